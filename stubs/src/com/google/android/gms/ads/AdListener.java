// Stand-in for Google Mobile Ads' AdListener (ad service): hears how an ad load went.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
