/*
 * Rolls the week's game scores into each user's stored totals. For every user it sums this week's
 * scores from the random and dictionary tables, saves them as last-week scores, raises the stored
 * highest scores where the week beat them, and writes the user back. The weekly records are
 * cleared only after the loop has saved every user. CommonFunctions.setWeeklyAlarm schedules this
 * IntentService.
 */
package com.garviren.hangmanrabbit.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.UserModel;

import java.util.List;

public class ScoreCalculateService extends IntentService {
   DynamicDatabaseHandler dynamicDatabaseHandler;

	public ScoreCalculateService() {
		super("ScoreCalculateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.e("intent service is called", "yes");
		dynamicDatabaseHandler=DynamicDatabaseSingleton.getInstance(this);

		// Fetch all record from Database
		
		List<UserModel> users= dynamicDatabaseHandler.getAllUsers();
		for (int i = 0; i < users.size(); i++) {
			UserModel user=users.get(i);
			
			//Weekly Score in random and dictionary
			int weeklyScoreMixed = Integer.parseInt(dynamicDatabaseHandler.getSumOfScoreInaWeek(TABLES.random.name(), user.getUserId()));
			// The sums come back as strings. A non-numeric value makes parseInt throw, which ends
			// the run before the clear below.
			int weeklyScoreDictionary = Integer.parseInt(dynamicDatabaseHandler.getSumOfScoreInaWeek(TABLES.dictionary.name(), user.getUserId()));
			
			int previousWeekHighestScoreMixed = user.getMixedHighestScores();
			int previousWeekHighestScorevocabolary = user.getVocabolaryHighestScores();

				user.setMixedLastWeekScores(weeklyScoreMixed);
				user.setVocabolaryLastWeekScores(weeklyScoreDictionary);

			// Only a strictly greater week replaces the highest score: with a highest of 40, a
			// week of 55 stores 55, while 40 or 30 leaves 40.
			if (weeklyScoreMixed > previousWeekHighestScoreMixed) {
				user.setMixedHighestScores(weeklyScoreMixed);	
			}
		
			if (weeklyScoreDictionary > previousWeekHighestScorevocabolary) {
				user.setVocabolaryHighestScores(weeklyScoreDictionary);
			}
			dynamicDatabaseHandler.updateUserScoresValues(user);
		}

		// CLear all records
		dynamicDatabaseHandler.clearAllRecordsInthisWeek();
	}

}
