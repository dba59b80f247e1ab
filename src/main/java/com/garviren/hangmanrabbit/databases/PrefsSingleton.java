/*
 * Lazily builds one AppPrefrences instance and returns it on every later call, ignoring later
 * contexts.
 */
package com.garviren.hangmanrabbit.databases;

import android.content.Context;

public class PrefsSingleton {
	public static AppPrefrences appPrefs;

	public static AppPrefrences getInstances(Context context) {
		if (appPrefs == null) {
			appPrefs = new AppPrefrences(context);
		}
		return appPrefs;
	}

}
