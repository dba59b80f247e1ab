// Stand-in for the AdSdk's Log (ad service): hands on to android.util.Log.
package com.adsdk.sdk;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
