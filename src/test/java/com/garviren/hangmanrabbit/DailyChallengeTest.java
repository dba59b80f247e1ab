/*
 * Tests the daily challenge: the menu's day list, playing both packs, the rows stored for each
 * word, the per-day results screen and the weekly score alarm. The helpers open each screen by
 * tapping, play words by pressing letter keys and run the alarm service's handler through
 * reflection. They read texts and icons from list rows. Within a test, the database singletons
 * carry each played word into the later assertions.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garviren.hangmanrabbit.databases.DatabaseSingleton;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.DailyGetterSetters;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;
import com.garviren.hangmanrabbit.gettersetters.UserModel;
import com.garviren.hangmanrabbit.services.ScoreCalculateService;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyChallengeTest {
	/**
	 * The day list's expected order, Monday first, unlike AppConstants.days, which starts on
	 * Sunday.
	 */
	static final List<String> WEEK = List.of("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
			"Sunday");
	/**
	 * Turns Calendar's numbering, where Sunday is 1, into a row index that starts on Monday.
	 * Monday (2) gives (2+5)%7 = 0 and Sunday (1) gives 6.
	 */
	static final int TODAY = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

	/** Menu > Daily: the week Monday first, today's two packs, each day row (not the footer), Back. */
	@Test
	public void selectDailyListsTheWeekAndOpensTodaysPacksAndEachDay() {
		SelectDailyActivity select = daily(Host.playLocal());
		String today = CommonFunctions.getTodayName();
		// Passing 0 as the icon makes rows return only the day names.
		assertEquals(WEEK, rows(select.findViewById(R.id.lvDailayDays), R.id.tvDayName, 0, 0));
		assertEquals(today.toUpperCase(), text(select, R.id.tvDayMixed));
		assertEquals(today.toUpperCase() + " VOCABULARY", text(select, R.id.tvDayVocabolary));
		assertEquals(TABLES.random, game(select, R.id.rlDayMixed).getIntent().getSerializableExtra("table"));
		assertEquals(TABLES.dictionary, game(select, R.id.rlDayVocabolary).getIntent().getSerializableExtra("table"));
		for (int row = 0; row < 7; row++) {
			assertEquals(WEEK.get(row), day(select, row).getIntent().getStringExtra("day"));
		}
		// Row 7 is the footer below the seven days; clicking it must start nothing.
		click(select, 7);
		assertNull(shadowOf(select).getNextStartedActivity());
		Host.tap(select, R.id.btnBack);
		assertTrue(select.isFinishing());
	}

	/** Today's packs ask the mixed pool / the dictionary and store each word won (points) or lost (0). */
	@Test
	public void dailyGameAsksItsPoolAndRecordsEveryWordWonOrLostForToday() {
		SelectDailyActivity select = daily(Host.playLocal());
		MainScreenDailyActivity mixed = game(select, R.id.rlDayMixed);
		assertEquals(words(DynamicDatabaseSingleton.getInstance(select).getAllRecordsFromRandom(TABLES.random)),
				words(mixed.questions));
		// The first mixed word is played with 1 wrong letter, the second with 9, which loses it.
		List<String> played = play(mixed, 1, 9);
		MainScreenDailyActivity vocabulary = game(select, R.id.rlDayVocabolary);
		assertEquals(words(DatabaseSingleton.getInstance(select).getAllRecords(TABLES.dictionary)),
				words(vocabulary.questions));
		played.addAll(play(vocabulary, 0));
		List<String> stored = new ArrayList<String>();
		for (TABLES type : new TABLES[] { TABLES.random, TABLES.dictionary }) {
			for (DailyGetterSetters row : DynamicDatabaseSingleton.getInstance(select)
					.getDayScore(CommonFunctions.getTodayName(), type.name())) {
				stored.add(row.getWord() + " " + type + " " + row.getScore() + " " + row.getIsCorrect());
			}
		}
		// One wrong letter costs 5, leaving 45. The lost word stores 0 points and "0", and the
		// vocabulary word with no wrong letters stores the full 50, in the order they were played.
		assertEquals(List.of(played.get(0) + " random 45 1", played.get(1) + " random 0 0",
				played.get(2) + " dictionary 50 1"), stored);
	}

	/** A day's results per tab: words, icons, points, sum, right answers; a day not played shows 0s. */
	@Test
	public void dailyResultsListTheDaysWordsOfTheTappedTabWithTotals() {
		SelectDailyActivity select = daily(Host.playLocal());
		// Mixed gets one perfect word and one lost word; vocabulary gets one word with two wrong
		// letters, worth 40.
		List<String> mixed = play(game(select, R.id.rlDayMixed), 0, 9);
		List<String> vocabulary = play(game(select, R.id.rlDayVocabolary), 2);
		DailyActivity day = day(select, TODAY);
		// A lost word shows an empty score, hence the double space in the expected row.
		assertEquals(List.of(mixed.get(0) + " 50 " + R.drawable.ic_correct, mixed.get(1) + "  " + R.drawable.ic_wrong),
				rows(day.lvDailyResult, R.id.tvWord, R.id.tvScore, R.id.ivAnswerIndicator));
		// 50 points from one right answer out of two; the highest and last-week figures stay 0
		// until the weekly alarm runs.
		assertEquals("50 1 0 0", figures(day));
		// Rebinding a recycled row from the correct word to the lost one must clear the score text
		// it showed before.
		View reused = day.lvDailyResult.getAdapter().getView(0, null, day.lvDailyResult);
		day.lvDailyResult.getAdapter().getView(1, reused, day.lvDailyResult);
		assertEquals("", text(reused, R.id.tvScore));
		Host.tap(day, R.id.tvVacabolary);
		assertEquals(List.of(vocabulary.get(0) + " 40 " + R.drawable.ic_correct),
				rows(day.lvDailyResult, R.id.tvWord, R.id.tvScore, R.id.ivAnswerIndicator));
		assertEquals("40 1 0 0", figures(day));
		assertEquals(R.drawable.ic_btn_category_selected, shadowOf(day.tvVacabolary.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ic_btn_category, shadowOf(day.tvMixed.getBackground()).getCreatedFromResId());

		// The next day, wrapping from Sunday to Monday, has no records, so its list is empty and
		// all four figures are 0.
		DailyActivity empty = day(select, (TODAY + 1) % 7);
		assertEquals(0, empty.lvDailyResult.getCount());
		assertEquals("0 0 0 0", figures(empty));
	}

	/** The weekly alarm: every user's last week, highs raised only when beaten, the week cleared. */
	@Test
	public void weeklyAlarmSetsEachUsersLastWeekRaisesOnlyBeatenHighsAndClearsTheWeek() throws Exception {
		LogingTypeActivity login = Host.start();
		Host.tap(login, R.id.btnLoginWithGmail);
		Activity gmail = Host.open(login, GmailLeaderboardMenuActivity.class);
		Host.tap(gmail, R.id.btn_sign_in);
		// The Gmail player plays two perfect mixed words, 100 points, before the local player
		// starts.
		play(game(daily(Host.open(gmail, MainMenuActivity.class)), R.id.rlDayMixed), 0, 0);
		Host.tap(login, R.id.btnPlay);
		SelectDailyActivity select = daily(Host.open(login, MainMenuActivity.class));
		play(game(select, R.id.rlDayMixed), 0, 0);
		play(game(select, R.id.rlDayVocabolary), 0);
		// Runs the weekly work: each user's week becomes last week, a high rises only if beaten,
		// and the week's rows are cleared.
		weeklyAlarm();
		// The day's rows are gone, so score and right answers read 0, while the mixed highest and
		// last week show the local player's 100.
		assertEquals("0 0 100 100", figures(day(select, TODAY)));
		List<String> users = new ArrayList<String>();
		for (UserModel user : DynamicDatabaseSingleton.getInstance(select).getAllUsers()) {
			users.add(user.getMixedLastWeekScores() + " " + user.getMixedHighestScores() + " "
					+ user.getVocabolaryLastWeekScores() + " " + user.getVocabolaryHighestScores());
		}
		// The Gmail player has 100 mixed and no vocabulary; the local player has 100 mixed and 50
		// vocabulary.
		assertEquals(List.of("100 100 0 0", "100 100 50 50"), users);

		// Second week: 50 mixed, below the high of 100, and 100 vocabulary, above the high of 50.
		play(game(select, R.id.rlDayMixed), 0);
		play(game(select, R.id.rlDayVocabolary), 0, 0);
		weeklyAlarm();
		DailyActivity day = day(select, TODAY);
		// The mixed high stays 100 while last week drops to 50.
		assertEquals("0 0 100 50", figures(day));
		Host.tap(day, R.id.tvVacabolary);
		assertEquals(0, day.lvDailyResult.getCount());
		// The vocabulary high rises to 100, and last week is 100.
		assertEquals("0 0 100 100", figures(day));

		DynamicDatabaseHandler db = DynamicDatabaseSingleton.getInstance(select);
		// Upgrading the schema from 1 to 2 must keep both users.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		assertEquals(2, db.getAllUsers().size());
	}

	static SelectDailyActivity daily(MainMenuActivity menu) {
		Host.tap(menu, R.id.btDaily);
		return Host.open(menu, SelectDailyActivity.class);
	}

	private static MainScreenDailyActivity game(SelectDailyActivity select, int pack) {
		Host.tap(select, pack);
		return Host.open(select, MainScreenDailyActivity.class);
	}

	static DailyActivity day(SelectDailyActivity select, int row) {
		click(select, row);
		return Host.open(select, DailyActivity.class);
	}

	private static void click(SelectDailyActivity select, int row) {
		ListView days = select.findViewById(R.id.lvDailayDays);
		// Builds the row view from the adapter and passes the row index as both position and id.
		days.performItemClick(days.getAdapter().getView(row, null, days), row, row);
	}

	/** Plays one word per entry: that many wrong letters, then the word's letters (9 loses it). */
	private static List<String> play(MainScreenDailyActivity game, int... wrongs) {
		List<String> words = new ArrayList<String>();
		for (int wrong : wrongs) {
			String word = game.questions.get(game.selectedIndex).getWord().toUpperCase();
			words.add(word);
			String keys = "";
			for (char c = 'A'; c <= 'Z'; c++) {
				// Takes the first letters of the alphabet that are not in the word, e.g. for CAT
				// with 2 wrongs, B and D.
				if (word.indexOf(c) < 0 && keys.length() < wrong) {
					keys += c;
				}
			}
			// Below 9 wrongs, the word's letters follow with spaces removed. At 9 none are added,
			// because the word is already lost.
			keys += wrong < 9 ? word.replace(" ", "") : "";
			for (char c : keys.toCharArray()) {
				View key = game.findViewById(game.getResources().getIdentifier("tv" + c, "id", game.getPackageName()));
				// A letter that appears twice in the word disables its key after the first tap, so
				// the repeat is skipped.
				if (key.isEnabled()) {
					Host.tap(game, key.getId());
				}
			}
			// Taps the result dialog to go on to the next word, then idles before the next round.
			ShadowDialog.getLatestDialog().findViewById(R.id.llMain).performClick();
			Host.idle();
		}
		return words;
	}

	private static void weeklyAlarm() throws Exception {
		// onHandleIntent is protected, so it is called through reflection on a created service
		// with an empty intent.
		Method run = ScoreCalculateService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		run.setAccessible(true);
		run.invoke(Robolectric.buildService(ScoreCalculateService.class).create().get(), new Intent());
	}

	private static List<String> rows(ListView list, int text, int score, int icon) {
		List<String> rows = new ArrayList<String>();
		// Footer views are left out of the count, so only data rows are read.
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			String line = text(row, text);
			if (icon != 0) {
				line += " " + text(row, score) + " "
						+ shadowOf(((ImageView) row.findViewById(icon)).getDrawable()).getCreatedFromResId();
			}
			rows.add(line);
		}
		return rows;
	}

	/** Day score, right answers, weekly highest, last week. */
	private static String figures(DailyActivity day) {
		return text(day, R.id.tvScore) + " " + text(day, R.id.tvCorrect) + " " + text(day, R.id.tvHighestScores)
				+ " " + text(day, R.id.tvLastWeekScores);
	}

	private static String text(Object from, int id) {
		// Accepts either an activity or a row view, whichever holds the id.
		View view = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/**
	 * A set, so order and duplicate words do not matter when two question pools are compared.
	 */
	private static HashSet<String> words(List<QuestionGettersSetters> questions) {
		HashSet<String> words = new HashSet<String>();
		for (QuestionGettersSetters q : questions) {
			words.add(q.getWord());
		}
		return words;
	}
}
