/*
 * Covers the app's launch screen. The first test compares the bundled question database with the
 * random table the first start fills: for every category table, its row count must equal the
 * number of random rows whose main category has that table's name. The second test saves each
 * login type in turn and starts a new splash, expecting nothing before 1900 ms and the screen for
 * that type by 2000 ms.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.enums.LoginType;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** The app's start, as the README runs it: a fresh install opens the login type screen. */
	@Test
	public void firstStartCopiesQuestionsFillsRandomTableAndOpensLoginType() {
		LogingTypeActivity next = Host.start();

		Map<String, Integer> assetWords = new HashMap<String, Integer>();
		SQLiteDatabase asset = SQLiteDatabase.openDatabase(
				next.getDatabasePath("hangman").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		int total = 0;
		for (TABLES table : TABLES.values()) {
			// random is the table being filled, so only the category tables are counted.
			if (table != TABLES.random) {
				int count = (int) android.database.DatabaseUtils.queryNumEntries(asset, table.name());
				assetWords.put(table.name(), count);
				total += count;
			}
		}
		asset.close();

		List<QuestionGettersSetters> random = DynamicDatabaseSingleton.getInstance(next)
				.getAllRecordsFromRandom(TABLES.random);
		Map<String, Integer> randomWords = new HashMap<String, Integer>();
		for (QuestionGettersSetters question : random) {
			// Counts random rows by main category; equal maps mean every category's words were
			// copied once each and no other category appears.
			randomWords.merge(question.getMainCategory(), 1, Integer::sum);
		}
		assertEquals(assetWords, randomWords);
		System.out.println("SplashActivity opened " + next.getClass().getSimpleName()
				+ "; the random table holds " + random.size() + " of the asset's " + total + " words");
	}

	@Test
	public void laterStartWaitsAndOpensTheScreenOfTheSavedLoginType() {
		Map<LoginType, Class<? extends Activity>> screens = new HashMap<LoginType, Class<? extends Activity>>();
		screens.put(LoginType.PLAY, LogingTypeActivity.class);
		screens.put(LoginType.FACEBOOK, FacebookLeaderBoardMenuActivity.class);
		screens.put(LoginType.GOOGLE, GmailLeaderboardMenuActivity.class);
		// Runs the first start once, so every splash in the loop is a later start reading the
		// saved type.
		Host.start();
		for (LoginType type : LoginType.values()) {
			PrefsSingleton.getInstances(RuntimeEnvironment.getApplication())
					.saveStringPrefs("login_type", type.name());
			Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// Nothing has started at 1900 ms and the next screen is there after 100 ms more, so
			// the delay lies between 1900 and 2000 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
			assertNull(shadowOf(splash).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Each splash has its own shadow, so this sees only the activity that splash started.
			assertEquals(screens.get(type).getName(),
					shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
