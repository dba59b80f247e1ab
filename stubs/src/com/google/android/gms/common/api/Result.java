// Stand-in for Google Play services' Result (sign-in service): marks a call's result.
package com.google.android.gms.common.api;

/**
 * Lacks getStatus(), which the Play services interface declares.
 */
public interface Result {
}
