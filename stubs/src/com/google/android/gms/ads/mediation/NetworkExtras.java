// Stand-in for Google Mobile Ads' NetworkExtras (ad service): a marker for per-network settings.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
