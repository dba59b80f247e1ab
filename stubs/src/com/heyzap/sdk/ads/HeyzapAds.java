// Stand-in for the Heyzap SDK's HeyzapAds (ad service): only records that it started.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
	private static boolean started;

	public static void start(String publisherId, Activity activity) {
		// Only sets a flag; both arguments are ignored.
		started = true;
	}
}
