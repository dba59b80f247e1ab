/*
 * Keeps the shared question database handler in a public static field, which getInstance fills on
 * its first call.
 */
package com.garviren.hangmanrabbit.databases;

import android.content.Context;

/**
 * Lazily creates one question database handler per process, from the first context passed in.
 */
public class DatabaseSingleton {
	public static DatabaseHandler databaseHandler;

	public static DatabaseHandler getInstance(Context context) {

		if (databaseHandler == null) {
			databaseHandler = new DatabaseHandler(context);
		}
		return databaseHandler;
	}

}
