/*
 * Keeps settings, login details and scores in one private SharedPreferences file through a lazily
 * created shared instance. Each save goes through one editor made in the constructor and commits
 * at once. Each read falls back to a default chosen by the getter used when the key is absent.
 */
package com.garviren.hangmanrabbit.databases;

import android.content.Context;
import android.content.SharedPreferences;

import com.garviren.hangmanrabbit.enums.LoginType;

public class AppPrefrences {

	/**
	 * Set by the first getInstance call and reused after that, so the Context passed on later
	 * calls is ignored.
	 */
	public static AppPrefrences mPrefs = null;

	SharedPreferences sharePrefs;
	/**
	 * One editor serves every save method; each commit writes synchronously and its boolean result
	 * is dropped.
	 */
	SharedPreferences.Editor editor;

	public static final String KEY_APP_NOTIFICATION = "app_notification";
	public static final String KEY_APP_SOUND = "app_sound";
	public static final String KEY_APP_ANIMATION = "app_animation";
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_LOGIN_TYPE = "login_type";
	public static final String KEY_HIGHEST_SCORE_WEEKLY_VOCABOLARY = "highest_score_vocabolary";
	public static final String KEY_HIGHEST_SCORE_WEEKLY_MIXED = "highest_score_mixed";
	public static final String KEY_LAST_WEEK_SCORE_VOCABOLARY = "last_week_score_vocabolary";
	public static final String KEY_LAST_WEEK_SCORE_MIXED = "last_week_score_mixed";
	public static final String KEY_USER_SCORES = "user_score";


	/**
	 * Field initializers run before the constructor body, so this name is already set when the
	 * constructor opens the preferences file named after the class.
	 */
	String prefsName = AppPrefrences.class.getSimpleName();

	public AppPrefrences(Context context) {
		sharePrefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		editor = sharePrefs.edit();
	}

	public static AppPrefrences getInstance(Context context) {
		if (mPrefs == null) {
			mPrefs = new AppPrefrences(context);
		}
		return mPrefs;
	}

	public void saveStringPrefs(String Key, String value) {
		editor.putString(Key, value);
		editor.commit();
	}

	public String getStringPrefs(String key) {
		return sharePrefs.getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		return sharePrefs.getString(key, defaultValue);
	}
	public void saveIntegerPrefs(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int getIntegerPrefs(String key) {
		// An absent key reads as -1, so a stored -1 cannot be told apart from no value.
		return sharePrefs.getInt(key, -1);
	}

	public int getInteger(String key, int defaultValues) {
		return sharePrefs.getInt(key, defaultValues);
	}
	public void saveBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBooleanDefaultTrue(String key) {
		return sharePrefs.getBoolean(key, true);
	}
	public boolean getBoolean(String key, boolean defaultValue) {
		return sharePrefs.getBoolean(key, defaultValue);
	}
	public boolean getBooleanDefaultFalse(String key) {
		return sharePrefs.getBoolean(key, false);
	}
	/**
	 * Writes with putInt just as saveIntegerPrefs does, so either integer getter reads the same
	 * key back, only with a different default.
	 */
	public void saveUserScore(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int getUserScore(String key) {
		// An absent score reads as 100, while getIntegerPrefs on the same key would return -1.
		return sharePrefs.getInt(key, 100);
	}
	/**
	 * Default Values
	 */

	public static class Defaults {
		public static final boolean APP_NOTIFICATION = true;
		public static final boolean APP_SOUND = true;
		public static final boolean APP_ANIMATION = true;
		public static final int USER_ID = 0;
		public static final String EMAIL = "dummy_value";
		public static final String LOGIN_TYPE = LoginType.PLAY.name();
	}
}
