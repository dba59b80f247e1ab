// Stand-in for the Heyzap SDK's InterstitialAd (ad service): no ad network, so nothing is shown.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
	/**
	 * Empty body, so no ad appears.
	 */
	public static void display(Activity activity) {
	}
}
