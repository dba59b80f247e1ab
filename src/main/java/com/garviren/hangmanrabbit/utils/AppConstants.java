/*
 * Holds shared constants: the day names and the scoring figures used when a word is solved.
 */
package com.garviren.hangmanrabbit.utils;

public class AppConstants {

	/**
	 * Day names indexed by Calendar.DAY_OF_WEEK - 1, Sunday first. The daily rows store and query
	 * these names.
	 */
	public static final String[] days = { "Sunday", "Monday", "Tuesday",
			"Wednesday", "Thursday", "Friday", "Saturday" };

	/**
	 * A solved word has at most 8 wrong letters, so it scores at least
	 * 50 - 8 * 5 - 10 = 0.
	 */
	public static final int TOTAL_SCORES_PER_ANSWER = 50;
	/**
	 * Taken off for each wrong letter, e.g. one wrong letter turns 50 into 45, as the daily test
	 * expects.
	 */
	public static final int DEDUCTION_PER_INCORRECT = 5;
	public static final int DEDUCTION_PER_BULB_HINT = 10;
}
