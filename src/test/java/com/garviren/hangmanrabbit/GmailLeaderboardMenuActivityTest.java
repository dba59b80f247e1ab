/*
 * Drives Google sign-in end to end through the login screen, the hint dialog and the game screen.
 * It then checks what lands in the user table, the preferences and the Games leaderboard and
 * achievement stores. clearPlayGames empties those stores by reflection and saves the default
 * network, so online() can toggle connectivity by swapping the active network info between that
 * network and null. The helpers chain screens through Host: signIn reaches the main menu, category
 * and game go deeper, and exit opens a kids game and quits it. Every test starts from Host.start
 * or Host.playLocal, which reset the app's singletons.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.gettersetters.UserModel;
import com.garviren.hangmanrabbit.google_integration.GoogleIntegration;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.List;

/** Google sign-in, Play Games leaderboard and achievements, invitations (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class GmailLeaderboardMenuActivityTest {
	/**
	 * The email every sign-in in these tests is expected to record, both in prefs and in the user
	 * row.
	 */
	static final String ACCOUNT = "player@example.com"; // the stand-in's account when google.account is unset
	/**
	 * Saved before any test turns the network off, so online(true) can restore it; it is static so
	 * the static helpers can reach it.
	 */
	static NetworkInfo network;

	@Before
	public void clearPlayGames() throws Exception {
		// Each pair names a Games object and the private field holding its data, so scores and
		// unlocks from an earlier test do not leak into this one.
		for (Object[] store : new Object[][] { { Games.Leaderboards, "best" }, { Games.Achievements, "unlocked" } }) {
			Field f = store[0].getClass().getDeclaredField((String) store[1]);
			f.setAccessible(true);
			Object kept = f.get(store[0]);
			// The field is cleared as a Collection if it is one, otherwise as a Map.
			if (kept instanceof Collection) ((Collection<?>) kept).clear(); else ((java.util.Map<?, ?>) kept).clear();
		}
		// Runs before any online(false), so this is the environment's default network.
		network = cm().getActiveNetworkInfo();
	}

	@Test
	public void gmailLoginCreatesGooglePlayerThenFindsItByEmailAfterRestart() {
		LogingTypeActivity login = Host.start();
		// Offline first: the Gmail button must only toast and must start no screen.
		online(false);
		Host.tap(login, R.id.btnLoginWithGmail);
		assertEquals(ctx().getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		online(true);
		Activity menu = signIn(login);
		List<UserModel> users = db().getAllUsers();
		assertEquals(1, users.size());
		assertEquals(ACCOUNT, users.get(0).getUserEmail());
		assertEquals("GOOGLE", users.get(0).getLoginType());
		// The user_id pref ties the session to the row just created.
		assertEquals(users.get(0).getUserId(), prefs().getIntegerPrefs("user_id"));
		// A new player starts with 100 points and 10 hints, the same values the local-player test
		// checks.
		assertEquals("100", ((TextView) menu.findViewById(R.id.tvScores)).getText().toString());
		assertEquals(10, db().getUserCurrentHints());

		Host.install(); // the app started again: back at the Gmail screen, the same player is found
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper 2000 ms so the splash's delayed step runs; this time it must
		// open the Gmail screen, as open asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Activity gmail = Host.open(splash, GmailLeaderboardMenuActivity.class);
		Host.tap(gmail, R.id.btn_sign_in);
		Host.open(gmail, MainMenuActivity.class);
		// Signing in with the same account again reuses the row: there is still one user, with the
		// same id.
		assertEquals(1, db().getAllUsers().size());
		assertEquals(users.get(0).getUserId(), prefs().getIntegerPrefs("user_id"));
	}

	@Test
	public void hintDialogGmailSignsLocalPlayerInAndReturnsOk() {
		MainScreenActivity game = game(Host.playLocal());
		// The local player's id is kept because a Gmail sign-in from the hint dialog must upgrade
		// this row, not add a second one.
		int localId = prefs().getIntegerPrefs("user_id");
		online(false);
		Host.tap(game, R.id.tvMoreHints);
		// dialogTap clicks inside the most recent dialog, which is the one the hints tap just
		// opened.
		dialogTap(R.id.btnLoginWithGmail);
		assertEquals(ctx().getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
		online(true);
		Host.tap(game, R.id.tvMoreHints);
		dialogTap(R.id.btnLoginWithGmail);
		Activity gmail = Host.open(game, GmailLeaderboardMenuActivity.class);
		// Opened from the game, the Gmail screen finishes with RESULT_OK after sign-in rather than
		// moving on to the menu.
		assertTrue(gmail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gmail).getResultCode());
		assertEquals(ACCOUNT, db().getAllUsers().get(0).getUserEmail());
		assertEquals(1, db().getAllUsers().size());
		// The single row now carries the Google email, and login_type switches to GOOGLE while
		// user_id stays the local player's.
		assertEquals(localId, prefs().getIntegerPrefs("user_id"));
		assertEquals("GOOGLE", prefs().getStringPrefs("login_type"));
	}

	@Test
	public void googleInviteAddsFifteenHintsOnlyWhenPlayersAreChosen() {
		MainScreenActivity game = game(signIn(Host.start()));
		// The player cancels the picker first and chooses players second; only the RESULT_OK round
		// may add hints.
		for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			Host.tap(game, R.id.tvMoreHints);
			ImageView icon = ShadowDialog.getLatestDialog().findViewById(R.id.ivSocialMediaIcon);
			// As a Google player, the hints dialog shows the Google icon.
			assertEquals(R.drawable.ic_goole_plus_circle, shadowOf(icon.getDrawable()).getCreatedFromResId());
			dialogTap(R.id.llInviteFriends);
			Intent picker = shadowOf(game).getNextStartedActivityForResult().intent;
			assertEquals("com.google.android.gms.games.SELECT_OPPONENTS", picker.getAction());
			// receiveResult delivers the picker outcome back to the game as its activity result.
			shadowOf(game).receiveResult(picker, result, null);
		}
		// 10 starting hints plus 15 from the single RESULT_OK invite gives 25; the canceled round
		// added none, and the label must show the same number.
		assertEquals(25, db().getUserCurrentHints());
		assertEquals(String.format(ctx().getString(R.string.number_of_hints), 25),
				((TextView) game.findViewById(R.id.tvNumberOfHints)).getText().toString());
	}

	@Test
	public void googleGameEndSubmitsScoreAndShowsLeaderboardOnlineEndsLocallyOffline() {
		Activity category = category(signIn(Host.start()));
		online(false);
		// Offline, leaving the game finishes it at once: no leaderboard screen is started and the
		// board still reads -1, as it did after clearPlayGames.
		MainScreenActivity game = exit(category);
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(-1, Games.Leaderboards.getSubmittedScore(ctx().getString(R.string.Leader_Board)));
		online(true);
		game = exit(category);
		assertTrue(Games.Achievements.isUnlocked(ctx().getString(R.string.achivement_id)));
		// Online, the player's 100 points are submitted and the achievement is unlocked.
		assertEquals(100, Games.Leaderboards.getSubmittedScore(ctx().getString(R.string.Leader_Board)));
		Intent board = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", board.getAction());
		// The game stays open while the leaderboard is shown and finishes only once that screen's
		// result comes back.
		assertFalse(game.isFinishing());
		shadowOf(game).receiveResult(board, Activity.RESULT_CANCELED, null);
		assertTrue(game.isFinishing());
		// With the client disconnected, the last exit finishes directly even though the network is
		// on.
		GoogleIntegration.mGoogleApiClient.disconnect();
		assertTrue(exit(category).isFinishing());
	}

	@Test
	public void postDialogSubmitsTypedNumberOnly() {
		LogingTypeActivity login = Host.start();
		Host.tap(login, R.id.btnLoginWithGmail);
		GmailLeaderboardMenuActivity gmail = Host.open(login, GmailLeaderboardMenuActivity.class);
		Host.tap(gmail, R.id.btn_sign_in);
		String board = ctx().getString(R.string.Leader_Board);
		// "lots" is not a number and must submit nothing; "250" then submits and unlocks.
		for (String typed : new String[] { "lots", "250" }) {
			gmail.show_PostDialog_save(); // nothing in the app opens this dialog
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(typed);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			if (typed.equals("lots")) {
				assertEquals(-1, Games.Leaderboards.getSubmittedScore(board));
				assertFalse(Games.Achievements.isUnlocked(ctx().getString(R.string.achivement_id)));
			}
		}
		assertEquals(250, Games.Leaderboards.getSubmittedScore(board));
		assertTrue(Games.Achievements.isUnlocked(ctx().getString(R.string.achivement_id)));
		// The toast text is the app's literal success message.
		assertEquals("Scores Successfully save", ShadowToast.getTextOfLatestToast());
	}

	/** From the login screen, Gmail and its sign-in button; returns the main menu it opens. */
	private static MainMenuActivity signIn(LogingTypeActivity login) {
		Host.tap(login, R.id.btnLoginWithGmail);
		Activity gmail = Host.open(login, GmailLeaderboardMenuActivity.class);
		Host.tap(gmail, R.id.btn_sign_in);
		// Sign-in stores the account email in prefs before it moves on to the menu.
		assertEquals(ACCOUNT, prefs().getStringPrefs("email"));
		return Host.open(gmail, MainMenuActivity.class);
	}

	/**
	 * Taps Play on the main menu and returns the category screen it opens.
	 */
	private static CategoryActivity category(Activity menu) {
		Host.tap(menu, R.id.btnPlay);
		return Host.open(menu, CategoryActivity.class);
	}

	/**
	 * Goes from the main menu through the kids category to a game screen.
	 */
	private static MainScreenActivity game(Activity menu) {
		Activity category = category(menu);
		Host.tap(category, R.id.rlKids);
		return Host.open(category, MainScreenActivity.class);
	}

	/** Opens a kids game from the category screen and leaves it: back, then Yes. */
	private static MainScreenActivity exit(Activity category) {
		// Every call starts a new game from the same category screen, so one test can exit several
		// games in turn.
		Host.tap(category, R.id.rlKids);
		MainScreenActivity game = Host.open(category, MainScreenActivity.class);
		Host.tap(game, R.id.btnBack);
		// The back tap opens a confirm dialog, and Yes is clicked there.
		dialogTap(R.id.btnYes);
		return game;
	}

	/**
	 * Clicks a view in the most recently shown dialog, then drains the main looper so the click's
	 * handlers run.
	 */
	private static void dialogTap(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void online(boolean on) {
		// A null active network is what the app reads as offline.
		shadowOf(cm()).setActiveNetworkInfo(on ? network : null);
	}

	private static ConnectivityManager cm() {
		return (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Returns the application context, so prefs() and db() reach the same singleton stores the
	 * screens use.
	 */
	private static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	private static AppPrefrences prefs() {
		return PrefsSingleton.getInstances(ctx());
	}

	private static DynamicDatabaseHandler db() {
		return DynamicDatabaseSingleton.getInstance(ctx());
	}
}
