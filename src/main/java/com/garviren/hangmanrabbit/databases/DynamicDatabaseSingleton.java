/*
 * Lazily creates one DynamicDatabaseHandler and hands the same instance to every later caller;
 * only the first caller's context is used to build it.
 */
package com.garviren.hangmanrabbit.databases;

import android.content.Context;

public class DynamicDatabaseSingleton {
 public static DynamicDatabaseHandler dynamicDatabaseHandler;

	public static DynamicDatabaseHandler getInstance(Context context) {

		if (dynamicDatabaseHandler == null) {
			dynamicDatabaseHandler = new DynamicDatabaseHandler(context);
		}
		return dynamicDatabaseHandler;
	}

}
