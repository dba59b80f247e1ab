/*
 * Keeps the game's local SQLite data in three tables: a pool of random questions, daily answer
 * records for each user, and user accounts with score and hint counters. onCreate builds all three
 * tables, while onUpgrade rebuilds only the random table. Most per-user reads and writes do not
 * take a user argument. They use getUserId, which reads the "user_id" preference from the shared
 * AppPrefrences instance, so they act on whichever user row that preference points at. Daily rows
 * carry that id in user_id_fk, which is how the day and type queries separate one user's records
 * from another's.
 */
package com.garviren.hangmanrabbit.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.DailyGetterSetters;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;
import com.garviren.hangmanrabbit.gettersetters.UserModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicDatabaseHandler extends SQLiteOpenHelper{

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and that
	 * rebuilds only the random table.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "hangman_dynamic";

	/**
	 * These constants name the tables in inserts, updates and queries, but the CREATE statements
	 * spell the names differently: TABLES.random.name() for the random table and the literals
	 * "daily" and "user" for the others. Each constant must stay equal to the name actually
	 * created.
	 */
	public static final String TABLE_RANDOM="random";
	public static final String TABLE_DAILY="daily";
	public static final String TABLE_USER="user";

	private static final String KEY_RANDOM_ID="random_id";
	private static final String	KEY_RANDOM_WORD="random_word";
	private static final String	KEY_RANDOM_CATEGORY="random_category";
	private static final String	KEY_RANDOM_HINTS="random_hints";

	/**
	 * Unlike the other random-table columns, this column name is fixed here instead of coming from
	 * the TABLES enum, so any table read through getAllRecordsFromRandom needs a column with
	 * exactly this name.
	 */
	private static final String	KEY_RANDOM_MAIN_CATEGORY="random_main_category_name";

	private static final String KEY_DAILY_ID="daily_id";
	private static final String	KEY_DAILY_WORD="daily_word";
	private static final String	KEY_DAILY_CATEGORY="daily_category";
	private static final String	KEY_DAILY_HINTS="daily_hints";
	private static final String	KEY_DAILY_MAIN_CATEGORY="daily_main_category_name";
	private static final String	KEY_DAILY_DAY="daily_day";
	private static final String	KEY_DAILY_TYPE="daily_type";
	private static final String	KEY_DAILY_SCORE="daily_score";
	/**
	 * Stored as TEXT. getCorrectAnswersInaDay counts a row as correct only where this column
	 * compares equal to 1.
	 */
	private static final String	KEY_DAILY_CORRECT="daily_isCorrect";
	/**
	 * Links a daily row to user.user_id. No foreign-key constraint is declared, and addQuestion
	 * fills it from getUserId.
	 */
	private static final String	KEY_USER_ID_FK="user_id_fk";

	
	private static final String KEY_USER_ID="user_id";
	private static final String KEY_USER_EMAIL="user_email";
	private static final String KEY_USER_LOGIN_TYPE="user_login_type";
	private static final String KEY_USER_SCORES="user_scores";
	private static final String KEY_MIXED_LAST_WEEK_SCORES="mixed_last_week_scores";
	private static final String KEY_MIXED_HIGHEST_SCORES="mixed_highest_scores";
	private static final String KEY_VOCABOLARY_LAST_WEEK_SCORES="vocabolary_last_week_scores";
	private static final String KEY_VOCABOLARY_HIGHEST_SCORES="vocabolary_highest_scores";
	private static final String KEY_USER_HINTS="user_hints";

	/**
	 * Because the id is an INTEGER PRIMARY KEY, SQLite assigns a new id whenever an insert leaves
	 * it out, as copyDataToRandom does.
	 */
	private static final String CREATE_TABLE_RANDOM = "CREATE TABLE "
			+ TABLES.random.name() + 
			
			"(" + TABLES.random.getId() + " INTEGER PRIMARY KEY,"
			+ TABLES.random.getWord() + " TEXT,"
			+ TABLES.random.getCategory() + " TEXT," 
			+ TABLES.random.getHints()+ " TEXT,"+KEY_RANDOM_MAIN_CATEGORY+" TEXT)";
	/**
	 * The score is stored as TEXT. The sum() queries in getSumOfScoreInaDay and
	 * getSumOfScoreInaWeek still add these values numerically.
	 */
	private static final String CREATE_TABLE_DAILY = "CREATE TABLE "
			+ "daily" + 
			
			"(" + KEY_DAILY_ID + " INTEGER PRIMARY KEY,"+
			KEY_USER_ID_FK + " INTEGER,"
			+KEY_DAILY_WORD + " TEXT,"
			+KEY_DAILY_CATEGORY + " TEXT," 
			+KEY_DAILY_HINTS+ " TEXT,"
			+KEY_DAILY_DAY+" TEXT,"
			+KEY_DAILY_MAIN_CATEGORY+" TEXT,"
			+KEY_DAILY_TYPE+" TEXT,"
			+KEY_DAILY_SCORE+" TEXT,"
			+KEY_DAILY_CORRECT+" TEXT)";
	
	/**
	 * user_id is assigned by SQLite on insert and returned by addUser. The scores and hints are
	 * INTEGER columns that the update methods overwrite rather than add to.
	 */
	private static final String CREATE_TABLE_USER = "CREATE TABLE "
			+ "user" + 
			
			"(" + KEY_USER_ID + " INTEGER PRIMARY KEY,"
			+ KEY_USER_EMAIL + " TEXT,"
			+ KEY_USER_LOGIN_TYPE + " TEXT," 
			+ KEY_USER_SCORES+ " INTEGER,"
			+KEY_MIXED_LAST_WEEK_SCORES+ " INTEGER,"
			+KEY_MIXED_HIGHEST_SCORES+ " INTEGER,"
			+KEY_VOCABOLARY_LAST_WEEK_SCORES+ " INTEGER,"
			+KEY_VOCABOLARY_HIGHEST_SCORES+ " INTEGER,"
			+ KEY_USER_HINTS + " INTEGER)";
	
	/**
	 * Read only by getUserId to find the current user.
	 */
	AppPrefrences prefs;

	public DynamicDatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		prefs = PrefsSingleton.getInstances(context);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_RANDOM);
		db.execSQL(CREATE_TABLE_DAILY);
		db.execSQL(CREATE_TABLE_USER);
	}

	/**
	 * Only the random table is dropped and recreated. The daily and user tables keep their rows
	 * and their old columns, so a schema change to either of them would not reach installs that
	 * already exist.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RANDOM);
		db.execSQL(CREATE_TABLE_RANDOM);
	}
	
	/**
	 * Every column except the main category is looked up through the given enum constant's
	 * accessors. The table named by tableName must therefore also contain
	 * random_main_category_name, or getColumnIndex returns -1 and the read fails.
	 */
	public List<QuestionGettersSetters> getAllRecordsFromRandom(TABLES tableName) {
		List<QuestionGettersSetters> questions = new ArrayList<QuestionGettersSetters>();
		String selectQuery = "SELECT  * FROM " + tableName.name();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				String id=cursor.getString(cursor.getColumnIndex(tableName.getId()));
				String word=cursor.getString(cursor.getColumnIndex(tableName.getWord()));
				String category=cursor.getString(cursor.getColumnIndex( tableName.getCategory()));
				String hints=cursor.getString(cursor.getColumnIndex( tableName.getHints()));
				String main_category=cursor.getString(cursor.getColumnIndex(KEY_RANDOM_MAIN_CATEGORY));

				// Removes an apostrophe followed by a space first, then any remaining apostrophes.
				// For example, "o' clock" becomes "oclock" and "don't" becomes "dont". The word
				// column must not be null here.
				word=word.replace("' ", "").replace("'", "");
				QuestionGettersSetters question = new QuestionGettersSetters(
						id,word,category,hints);
				question.setMainCategory(main_category);
				questions.add(question);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return questions;
	}
	
	/**
	 * Appends every question in list order without clearing the table, so copying the same list
	 * twice stores each word twice, under new ids. The ids carried by the questions are not
	 * written.
	 */
	public void copyDataToRandom(List<QuestionGettersSetters>list){
		SQLiteDatabase db = this.getWritableDatabase();
		for(int i=0;i<list.size();i++){
			QuestionGettersSetters question = list.get(i);
			ContentValues values = new ContentValues();
			values.put(TABLES.random.getWord(), question.getWord());
			values.put(TABLES.random.getCategory(),question.getCategory());
			values.put(TABLES.random.getHints(),question.getHints());
			values.put(KEY_RANDOM_MAIN_CATEGORY,question.getMainCategory());
			Log.e("main category name is", question.getMainCategory());
			// Inserting Row
			db.insert(TABLE_RANDOM, null, values);
		}
		db.close(); // Closing database connection
	}
	
	/**
	 * Inserts one daily record and stamps it with the current user id from the preferences, so it
	 * belongs to whoever getUserId names at the moment of the call.
	 */
	public void addQuestion(DailyGetterSetters dailyGetterSetters) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_DAILY_WORD, dailyGetterSetters.getWord());
		values.put(KEY_DAILY_CATEGORY, dailyGetterSetters.getCategory());
		values.put(KEY_DAILY_HINTS, dailyGetterSetters.getHints());
		values.put(KEY_DAILY_MAIN_CATEGORY, dailyGetterSetters.getMainCategory());
		values.put(KEY_DAILY_DAY,dailyGetterSetters.getDay());
		values.put(KEY_DAILY_TYPE, dailyGetterSetters.getType());
		values.put(KEY_DAILY_SCORE, dailyGetterSetters.getScore());
		values.put(KEY_DAILY_CORRECT, dailyGetterSetters.getIsCorrect());
		values.put(KEY_USER_ID_FK, getUserId());


		
	// Inserting Row
		db.insert(TABLE_DAILY, null, values);
		db.close(); // Closing database connection

	}
	
	/**
	 * Returns the new row's user_id, which SQLiteDatabase.insert reports as -1 if the insert
	 * fails. No check for an existing email is made; isUserExists serves that purpose.
	 */
	public long addUser(UserModel user){
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_USER_EMAIL, user.getUserEmail());
		values.put(KEY_USER_LOGIN_TYPE, user.getLoginType());
		values.put(KEY_USER_SCORES, user.getUserScores());
		values.put(KEY_MIXED_LAST_WEEK_SCORES, user.getMixedLastWeekScores());
		values.put(KEY_MIXED_HIGHEST_SCORES, user.getMixedHighestScores());
		values.put(KEY_VOCABOLARY_LAST_WEEK_SCORES, user.getVocabolaryLastWeekScores());
		values.put(KEY_VOCABOLARY_HIGHEST_SCORES, user.getVocabolaryHighestScores());
		values.put(KEY_USER_HINTS, user.getUserHints());
	
		long user_id = db.insert(TABLE_USER, null, values);
		db.close(); // Closing database connection
		return user_id;

	}

	
	/**
	 * Returns the user_id of the first row whose email matches, or 0 when there is none. The email
	 * is passed as a bound argument. String.valueOf turns a null email into the text "null", so a
	 * null argument matches only a stored "null".
	 */
	public int isUserExists(String email){
		int userId=0;

		String selectQuery="SELECT  * FROM "+TABLE_USER+" where "+KEY_USER_EMAIL+"=?";
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(email)});

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			userId=cursor.getInt(cursor
				            .getColumnIndex(KEY_USER_ID));
				    
		}
		cursor.close();
		return userId;
		
	}
	/**
	 * Reads one column of the current user's row. The int id is concatenated into the SQL, and the
	 * method returns 0 both when no row matches and when the stored score is 0.
	 */
	public int getUserCurrentScores(){
		int score=0;

		String selectQuery="SELECT  * FROM "+TABLE_USER+" where "+KEY_USER_ID+"="+getUserId();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			score=cursor.getInt(cursor
				            .getColumnIndex(KEY_USER_SCORES));
				    
		}
		cursor.close();
		return score;
		
	}
	/**
	 * Same single-row lookup as getUserCurrentScores, reading user_hints. It also returns 0 when
	 * getUserId matches no row.
	 */
	public int getUserCurrentHints(){
		int hints=0;

		String selectQuery="SELECT  * FROM "+TABLE_USER+" where "+KEY_USER_ID+"="+getUserId();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			hints=cursor.getInt(cursor
				            .getColumnIndex(KEY_USER_HINTS));
				    
		}
		cursor.close();
		return hints;
		
	}
	/**
	 * Despite the local variable's name, this reads the mixed highest-score column of the current
	 * user. It returns 0 if no row matches.
	 */
	public int getUserMixedHighestScores(){
		int userWeeklyMixedScores=0;

		String selectQuery="SELECT  * FROM "+TABLE_USER+" where "+KEY_USER_ID+"="+getUserId();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			userWeeklyMixedScores=cursor.getInt(cursor.getColumnIndex(KEY_MIXED_HIGHEST_SCORES));
				    
		}
		cursor.close();
		return userWeeklyMixedScores;
		
	}
	/**
	 * Reads the mixed last-week column of the current user's row, with the same 0 fallback.
	 */
	public int getUserMixedLastWeekScores(){
		int userLastWeekScoresMixed=0;

		String selectQuery="SELECT  * FROM "+TABLE_USER+" where "+KEY_USER_ID+"="+getUserId();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			userLastWeekScoresMixed = cursor.getInt(cursor.getColumnIndex(KEY_MIXED_LAST_WEEK_SCORES));
				    
		}
		cursor.close();
		return userLastWeekScoresMixed;
		
	}
	/**
	 * Reads the vocabolary highest-score column of the current user's row, with the same 0
	 * fallback.
	 */
	public int getUserVocabolaryHighestScores(){
		int vocabolaryHighetScores=0;

		String selectQuery="SELECT  * FROM "+TABLE_USER+" where "+KEY_USER_ID+"="+getUserId();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			vocabolaryHighetScores = cursor.getInt(cursor.getColumnIndex(KEY_VOCABOLARY_HIGHEST_SCORES));
				    
		}
		cursor.close();
		return vocabolaryHighetScores;
		
	}
	/**
	 * Reads the vocabolary last-week column of the current user's row, with the same 0 fallback.
	 */
	public int getUserVocabolaryLastWeekScores(){
		int vocabolaryLastWeekScores=0;

		String selectQuery="SELECT  * FROM "+TABLE_USER+" where "+KEY_USER_ID+"="+getUserId();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			vocabolaryLastWeekScores = cursor.getInt(cursor.getColumnIndex(KEY_VOCABOLARY_LAST_WEEK_SCORES));
				    
		}
		cursor.close();
		return vocabolaryLastWeekScores;
		
	}
	/**
	 * Overwrites the current user's stored total with the given score; it does not add to it.
	 * Nothing changes if getUserId matches no row.
	 */
	public void updateScores(int score){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_USER_SCORES, score);

				
		db.update(TABLE_USER, values, KEY_USER_ID+"=?", new String[]{String.valueOf(getUserId())});
		db.close();
	}
	
	/**
	 * Matches rows by the old email, not by user id, so every row holding oldEmail receives
	 * newEmail.
	 */
	public void updateEmail(String oldEmail, String newEmail){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_USER_EMAIL, newEmail);


		db.update(TABLE_USER, values, KEY_USER_EMAIL+"=?", new String[]{oldEmail});
		db.close();
	}
	
	/**
	 * Replaces the current user's stored hint count with the given value.
	 */
	public void updateHints(int hints){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values = new ContentValues();

		Log.e(" hint initial value is ", String.valueOf(hints));
		values.put(KEY_USER_HINTS, hints);

				
		// The number of rows changed, not the hint count. It is 0 when the stored id matches no row.
		int rowsUpdated=db.update(TABLE_USER, values, KEY_USER_ID+"=?", new String[]{String.valueOf(getUserId())});
		Log.e("Updated hint value is ", String.valueOf(rowsUpdated));
		db.close();
	}
	
	/**
	 * Targets the id carried by the model rather than getUserId, so it can update any user. Only
	 * the four weekly and highest columns are written; user_scores and user_hints keep their
	 * values.
	 */
	public void updateUserScoresValues(UserModel user){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(KEY_MIXED_LAST_WEEK_SCORES, user.getMixedLastWeekScores());
		values.put(KEY_MIXED_HIGHEST_SCORES, user.getMixedHighestScores());
		values.put(KEY_VOCABOLARY_LAST_WEEK_SCORES, user.getVocabolaryLastWeekScores());
		values.put(KEY_VOCABOLARY_HIGHEST_SCORES, user.getVocabolaryHighestScores());

				
		db.update(TABLE_USER, values, KEY_USER_ID+"=?", new String[]{String.valueOf(user.getUserId())});
		db.close();
	}
	

	
	
	/**
	 * 0 (Defaults.USER_ID) is the default when no id has been saved. No row ever has that id, so
	 * per-user queries then match nothing.
	 */
	public int getUserId(){
		return prefs.getInteger("user_id",AppPrefrences.Defaults.USER_ID);

	}
	/**
	 * Day and type are bound as arguments, and the current user id is concatenated in. This
	 * returns all of that user's records for the day and type, with score and correctness kept as
	 * the stored strings.
	 */
	public List<DailyGetterSetters> getDayScore(String day, String type) {
		List<DailyGetterSetters> list_daily = new ArrayList<DailyGetterSetters>();
		String selectQuery = "SELECT  * FROM " + TABLE_DAILY + " where "
				+ KEY_DAILY_DAY + "=? and " + KEY_DAILY_TYPE + "=? and "
				+KEY_USER_ID_FK+"="+getUserId();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(day), String.valueOf(type)});
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				String id = cursor.getString(cursor
						.getColumnIndex(KEY_DAILY_ID));
				String word = cursor.getString(cursor
						.getColumnIndex(KEY_DAILY_WORD));
				String category = cursor.getString(cursor
						.getColumnIndex(KEY_DAILY_CATEGORY));
				String hints = cursor.getString(cursor
						.getColumnIndex(KEY_DAILY_HINTS));
				String daily_main_category=cursor.getString(cursor.getColumnIndex(KEY_DAILY_MAIN_CATEGORY));
				String daily_day=cursor.getString(cursor.getColumnIndex(KEY_DAILY_DAY));
				String daily_type=cursor.getString(cursor.getColumnIndex(KEY_DAILY_TYPE));
				String daily_score=cursor.getString(cursor.getColumnIndex(KEY_DAILY_SCORE));
				String daily_is_correct=cursor.getString(cursor.getColumnIndex(KEY_DAILY_CORRECT));
				Log.e("daily score is", daily_score+" score");

				// Applies the same apostrophe stripping as getAllRecordsFromRandom, so words read
				// from either table come back in the same form.
				word = word.replace("' ", "").replace("'", "");
				DailyGetterSetters dailyGetterSetters = new DailyGetterSetters(
						id, word, category, hints);
				dailyGetterSetters.setMainCategory(daily_main_category);
				dailyGetterSetters.setDay(daily_day);
				dailyGetterSetters.setType(daily_type);
				dailyGetterSetters.setScore(daily_score);
				dailyGetterSetters.setIsCorrect(daily_is_correct);

				list_daily.add(dailyGetterSetters);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list_daily;
	}
	
	/**
	 * Builds one UserModel per row in cursor order. The hint column is not read, so the returned
	 * models do not carry the stored hint counts.
	 */
	public List<UserModel> getAllUsers() {
		List<UserModel> users = new ArrayList<UserModel>();
		String selectQuery = "SELECT  * FROM " + TABLE_USER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				
				int user_id=cursor.getInt(cursor.getColumnIndex(KEY_USER_ID));
			String email=cursor.getString(cursor.getColumnIndex(KEY_USER_EMAIL));
			String login_type=cursor.getString(cursor.getColumnIndex(KEY_USER_LOGIN_TYPE));
				int scores=cursor.getInt(cursor.getColumnIndex(KEY_USER_SCORES));
				int mixed_last_week_scores=cursor.getInt(cursor.getColumnIndex(KEY_MIXED_LAST_WEEK_SCORES));
				int mixed_highest_scores=cursor.getInt(cursor.getColumnIndex(KEY_MIXED_HIGHEST_SCORES));

				int vocabolary_last_week_scores=cursor.getInt(cursor.getColumnIndex(KEY_VOCABOLARY_LAST_WEEK_SCORES));
				int vocabolary_highest_scores=cursor.getInt(cursor.getColumnIndex(KEY_VOCABOLARY_HIGHEST_SCORES));


				UserModel user = new UserModel();
				user.setUserId(user_id);
				user.setUserEmail(email);
				user.setLoginType(login_type);
				user.setUserScores(scores);
				user.setMixedLastWeekScores(mixed_last_week_scores);
				user.setMixedHighestScores(mixed_highest_scores);
				user.setVocabolaryHighestScores(vocabolary_highest_scores);
				user.setVocabolaryLastWeekScores(vocabolary_last_week_scores);

				users.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return users;
	}
	/**
	 * An aggregate query always returns one row. When no records match, sum() yields NULL, which
	 * becomes "0" here. For example, two matching rows with scores 10 and 5 give a sum of 15.
	 */
	public String getSumOfScoreInaDay(String day, String type) {
		SQLiteDatabase db = this.getReadableDatabase();String sum="0";
		String selectQuery="SELECT   sum(" + KEY_DAILY_SCORE + ") FROM " + TABLE_DAILY + " where "
				+ KEY_DAILY_DAY + "=? and " + KEY_DAILY_TYPE + "=? and "
				+KEY_USER_ID_FK+"="+getUserId();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(day), String.valueOf(type)});

		if(cursor.moveToFirst()&&cursor.getCount()>0){
			sum=cursor.getString(0);
			if(sum==null){
				sum="0";
			}
		}
		cursor.close();
		
		Log.e("sum value is ", sum+" summm");
		return sum;
	}
	
	
	/**
	 * Has no day filter, so it adds every stored daily score of this type for the given user,
	 * across all days still in the table. The user id is passed in rather than read from the
	 * preferences.
	 */
	public String getSumOfScoreInaWeek( String type,int userId) {
		SQLiteDatabase db = this.getReadableDatabase();String sum="0";
		String selectQuery="SELECT   sum(" + KEY_DAILY_SCORE + ") FROM " + TABLE_DAILY + " where "
				+ KEY_DAILY_TYPE + "=? and "+KEY_USER_ID_FK+"="+userId;
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

		if(cursor.moveToFirst()&&cursor.getCount()>0){
			sum=cursor.getString(0);
			if(sum==null){
				sum="0";
			}
		}
		cursor.close();
		
		Log.e("sum value is ", sum+" summm");
		return sum;
	}
	
	/**
	 * Returns how many of the current user's records for this day and type are marked correct, as
	 * a string. It returns "0" when none match; for example, three matching rows give "3".
	 */
	public String getCorrectAnswersInaDay(String day, String type) {
		SQLiteDatabase db = this.getReadableDatabase();String sum="0";
		String selectQuery="SELECT  * FROM " + TABLE_DAILY + " where "
				+ KEY_DAILY_DAY + "=? and " + KEY_DAILY_TYPE + "=? and "
				+KEY_DAILY_CORRECT+"=1"+" and "+KEY_USER_ID_FK+"="+getUserId();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(day), String.valueOf(type)});

		if(cursor.moveToFirst()){
			sum=cursor.getCount()+"";
	}
		cursor.close();
		return sum;
	}
	/**
	 * Deletes every daily row for every user, whatever its day, which resets all day and week sums
	 * to "0".
	 */
	public void clearAllRecordsInthisWeek(){
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_DAILY, null, null);
	}
}
