// Stand-in for Google Play services' Api (sign-in service): a token for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
