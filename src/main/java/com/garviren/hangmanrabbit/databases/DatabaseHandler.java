/*
 * Opens the SQLite database through SQLiteOpenHelper and reads word records from tables named by
 * the TABLES enum. getAllRecords builds one question per row, takes each column name from the enum
 * constant, and tags each question with the table name as its main category. onUpgrade drops every
 * enum table by name.
 */
package com.garviren.hangmanrabbit.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "hangman";

	public static final String TABLE_RANDOM = "random";
	// Random Table
	private static final String KEY_RANDOM_ID = "random_id";
	private static final String KEY_RANDOM_WORD = "random_word";
	private static final String KEY_RANDOM_CATEGORY = "random_category";
	private static final String KEY_RANDOM_HINTS = "random_hints";


	// Creating Table
	private static final String CREATE_TABLE_RANDOM = "CREATE TABLE "
			+ DATABASE_NAME + "(" + KEY_RANDOM_ID + " INTEGER PRIMARY KEY,"
			+ KEY_RANDOM_WORD + " TEXT," + KEY_RANDOM_CATEGORY + " TEXT,"
			+ KEY_RANDOM_HINTS + " TEXT" 
			+ ")";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables are not created here
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		for (TABLES table : TABLES.values()) {
			// Each TABLES constant's enum name is the table name dropped here, and onCreate then
			// adds no table back.
			db.execSQL("DROP TABLE IF EXISTS " + table.name());
		}
		// Call onCreate again
		onCreate(db);
	}


	public List<QuestionGettersSetters> getAllRecords(TABLES tableName) {
		List<QuestionGettersSetters> recordsList = new ArrayList<QuestionGettersSetters>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + tableName.name();

		SQLiteDatabase db = this.getReadableDatabase();
		// If the query returns no rows, moveToFirst is false and the empty list is returned.
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				String id = cursor.getString(cursor.getColumnIndex(tableName.getId()));
				String word = cursor.getString(cursor.getColumnIndex(tableName.getWord()));
				String category = cursor.getString(cursor.getColumnIndex(tableName.getCategory()));
				String hints = cursor.getString(cursor.getColumnIndex(tableName.getHints()));

				// The order matters: this pass turns "it' s" into "its" and the next turns "don't"
				// into "dont"; in the reverse order "it' s" would keep its space as "it s".
				word = word.replace("' ", "");
				word = word.replace("'", "");

				QuestionGettersSetters question = new QuestionGettersSetters(id, word, category, hints);

				question.setMainCategory(tableName.name());
				recordsList.add(question);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Closing here ends the connection opened above, so the next call opens it again through
		// getReadableDatabase.
		db.close();

		return recordsList;
	}
}
