/*
 * Integration tests of Facebook login and the Parse leaderboard. Each test takes a fresh account
 * from the facebook.name, facebook.id and facebook.email system properties, keyed on
 * System.nanoTime, so server users left by earlier runs never clash. After each test, reset
 * restores the properties and logs out the Parse user. It also destroys Parse, clears the Facebook
 * session and resets two static fields. Server round trips are polled with await, and results are
 * checked both on screen and on the server through ParseUser queries.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.dialogs.FacebookLeaderBoardDialog;
import com.garviren.hangmanrabbit.facebook_parse.ProfilePictureView;
import com.garviren.hangmanrabbit.leaderboard.LeaderBoardActivity;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Facebook login (stand-in) and the Parse leaderboard on the local parse-server. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLeaderboardTest {
	private static final String[] KEYS = { "facebook.name", "facebook.id", "facebook.email" };
	/**
	 * The values the properties had before the test, null when unset, so reset can restore them.
	 */
	private final String[] saved = new String[3];
	private String id, name, email;

	@Before
	public void account() {
		id = String.valueOf(System.nanoTime());
		name = "Player " + id;
		email = id + "@example.com";
		String[] values = { name, id, email };
		for (int i = 0; i < 3; i++) {
			saved[i] = System.setProperty(KEYS[i], values[i]);
		}
		// Network permissions are granted in every test, since each one may reach the Parse
		// server.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_NETWORK_STATE);
	}

	@After
	public void reset() throws Exception {
		for (int i = 0; i < 3; i++) {
			// An unset property is cleared rather than set to null, because setProperty rejects
			// null.
			if (saved[i] == null) System.clearProperty(KEYS[i]); else System.setProperty(KEYS[i], saved[i]);
		}
		ParseUser.logOut();
		// Parse.destroy is not public. Calling it lets the next test initialize Parse again
		// instead of hitting the already-initialized case.
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
		if (Session.getActiveSession() != null) Session.getActiveSession().closeAndClearTokenInformation();
		LogingTypeActivity.FinishOnResume = false;
		FacebookLeaderBoardMenuActivity.parse = null;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms for up to 20 seconds, calling Host.idle between checks, and fails with
		// "timed out" after that.
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Host.idle();
		}
	}

	/** This test's Facebook account's Parse user as the server has it. */
	private ParseUser serverUser() {
		try {
			List<ParseUser> users = ParseUser.getQuery().whereEqualTo("img_id", id).find();
			// At most one Parse user may carry this Facebook id; a second one means a duplicate
			// account was made.
			assertTrue(users.size() <= 1);
			return users.isEmpty() ? null : users.get(0);
		} catch (ParseException e) {
			throw new AssertionError(e);
		}
	}

	private static NetworkInfo network(Context context, NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo before = cm.getActiveNetworkInfo();
		// Passing null here means offline. The old info is returned so the test can restore it
		// afterwards.
		shadowOf(cm).setActiveNetworkInfo(info);
		return before;
	}

	private MainMenuActivity loginWithFacebook(LogingTypeActivity login) throws InterruptedException {
		Host.tap(login, R.id.btnLoginWithFacebook);
		FacebookLeaderBoardMenuActivity fb = Host.open(login, FacebookLeaderBoardMenuActivity.class);
		Host.tap(fb, R.id.fb_login_button);
		// Waits for the asynchronous Parse user creation, so later checks find the user on the
		// server.
		await(() -> serverUser() != null);
		return Host.open(fb, MainMenuActivity.class);
	}

	private static MainScreenActivity game(Activity menu) {
		Host.tap(menu, R.id.btnPlay);
		CategoryActivity categories = Host.open(menu, CategoryActivity.class);
		Host.tap(categories, R.id.rlKids);
		return Host.open(categories, MainScreenActivity.class);
	}

	private static void tapInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Every Parse user, highest score first; this account's row with its points and picture. */
	private void assertRanking(ListView list, int nameId, int scoreId, int pictureId, int score) throws ParseException {
		// The list must hold every Parse user on the server.
		assertEquals(ParseUser.getQuery().count(), list.getAdapter().getCount());
		// last starts at the largest int, so the first row always passes the descending check;
		// found counts the rows carrying this account's name.
		int last = Integer.MAX_VALUE, found = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			int points = Integer.parseInt(text(row, scoreId));
			assertTrue(points <= last);
			last = points;
			if (name.equals(text(row, nameId))) {
				assertEquals(score, points);
				// The picture view is given the Facebook id, the same value kept in img_id.
				assertEquals(id, ((ProfilePictureView) row.findViewById(pictureId)).getProfileId());
				found++;
			}
		}
		assertEquals(1, found);
	}

	/** The board, once the points are saved; closing it leaves the game. */
	private void assertBoardThenClose(MainScreenActivity game) throws Exception {
		// The loading toast comes first; the board appears only after the save and the query
		// finish.
		assertEquals(game.getString(R.string.wait_loading_leaderboard), ShadowToast.getTextOfLatestToast());
		await(() -> ShadowDialog.getLatestDialog() instanceof FacebookLeaderBoardDialog);
		Dialog board = ShadowDialog.getLatestDialog();
		ListView list = board.findViewById(R.id.lvTopScores);
		await(() -> list.getAdapter() != null);
		// The points on the server and on the board must both equal the local player's current
		// score.
		int points = DynamicDatabaseSingleton.getInstance(game).getUserCurrentScores();
		assertEquals(points, serverUser().getInt("score"));
		assertEquals(String.valueOf(points), text(board.getWindow().getDecorView(), R.id.tvHighestScore));
		board.findViewById(R.id.btnTopScores).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertRanking(list, R.id.tvUserName, R.id.tvScores, R.id.ivUserImage, points);
		board.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void loginWithFacebookCreatesParseUserAndFacebookPlayerAndOpensMainMenu() throws Exception {
		MainMenuActivity menu = loginWithFacebook(Host.start());
		assertEquals(name, serverUser().getUsername());
		// createParseUser starts a new Parse user at 0 points.
		assertEquals(0, serverUser().getNumber("score").intValue());
		DynamicDatabaseHandler db = DynamicDatabaseSingleton.getInstance(menu);
		// The saved user_id must be the local player row found by the Facebook email.
		assertEquals(db.isUserExists(email), PrefsSingleton.getInstances(menu).getInteger("user_id", 0));
		assertEquals("FACEBOOK", PrefsSingleton.getInstances(menu).getStringPrefs("login_type"));
		// A new player starts with 100 points on the menu and 10 hints.
		assertEquals("100", text(menu.getWindow().getDecorView(), R.id.tvScores));
		assertEquals(10, db.getUserCurrentHints());
	}

	@Test
	public void loginIsRefusedOfflineAndALaterLoginFindsTheSamePlayer() throws Exception {
		LogingTypeActivity login = Host.start();
		// Offline first: the Facebook button must only show a toast and start nothing.
		NetworkInfo online = network(login, null);
		Host.tap(login, R.id.btnLoginWithFacebook);
		assertEquals(login.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		network(login, online);
		int player = PrefsSingleton.getInstances(loginWithFacebook(login)).getInteger("user_id", 0);

		// A fresh launch from the splash screen, which opens the Facebook menu after its 2 second
		// delay.
		Host.install();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		FacebookLeaderBoardMenuActivity fb = Host.open(splash, FacebookLeaderBoardMenuActivity.class);
		Host.tap(fb, R.id.fb_login_button);
		MainMenuActivity menu = Host.open(fb, MainMenuActivity.class);
		// Logging in again finds the existing player by email instead of adding one, so there is
		// still only one user.
		assertEquals(player, PrefsSingleton.getInstances(menu).getInteger("user_id", 0));
		assertEquals(1, DynamicDatabaseSingleton.getInstance(menu).getAllUsers().size());
	}

	@Test
	public void hintModeLogsInAtOnceMakesTheLocalPlayerFacebookAndReturnsOk() throws Exception {
		// Starts as a local player and logs in from the more-hints dialog in the middle of a game.
		MainScreenActivity game = game(Host.playLocal());
		AppPrefrences prefs = PrefsSingleton.getInstances(game);
		int player = prefs.getInteger("user_id", 0);
		Host.tap(game, R.id.tvMoreHints);
		tapInDialog(R.id.btnLoginWithFacebook);
		FacebookLeaderBoardMenuActivity fb = Host.open(game, FacebookLeaderBoardMenuActivity.class);
		// The Facebook screen finishes at once with RESULT_OK and returns to the game.
		assertTrue(fb.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(fb).getResultCode());
		// isUserExists gives the row id for an email and 0 when none matches. The local player's
		// row now carries the Facebook email, and no row keeps "dummy_value".
		assertEquals(player, DynamicDatabaseSingleton.getInstance(game).isUserExists(email));
		assertEquals(0, DynamicDatabaseSingleton.getInstance(game).isUserExists("dummy_value"));
		assertEquals("FACEBOOK", prefs.getStringPrefs("login_type"));
		await(() -> serverUser() != null);
		assertEquals(name, serverUser().getUsername());
	}

	@Test
	public void backThenYesSavesThePointsOnParseAndShowsTheLeaderboard() throws Exception {
		MainScreenActivity game = game(loginWithFacebook(Host.start()));
		// Back, then Yes in the exit dialog, leads to the score save and the board.
		Host.tap(game, R.id.btnBack);
		tapInDialog(R.id.btnYes);
		assertBoardThenClose(game);
	}

	@Test
	public void lastWordOnlineShowsTheLeaderboardAndOfflineBackEndsAsLocal() throws Exception {
		MainMenuActivity menu = loginWithFacebook(Host.start());
		MainScreenActivity game = game(menu);
		// Solves every word in the kids pack perfectly and taps the result dialog after each one;
		// the last word brings up the board.
		for (int left = game.questions.size(); left > 0; left--) {
			String word = game.questions.get(game.selectedIndex).getWord().replace(" ", "").toUpperCase();
			for (char c : word.toCharArray()) {
				View key = game.findViewById(game.getResources().getIdentifier("tv" + c, "id", game.getPackageName()));
				if (key.isEnabled()) key.performClick();
			}
			tapInDialog(R.id.llMain);
		}
		assertBoardThenClose(game);

		game = game(menu);
		// Offline, leaving the game must finish it without a leaderboard.
		network(game, null);
		Host.tap(game, R.id.btnBack);
		tapInDialog(R.id.btnYes);
		assertTrue(game.isFinishing());
		Host.idle();
		assertFalse(ShadowDialog.getLatestDialog() instanceof FacebookLeaderBoardDialog);
	}

	@Test
	public void inviteFriendsSendsTheAppRequestThenAddsFifteenHints() throws Exception {
		MainScreenActivity game = game(loginWithFacebook(Host.start()));
		Host.tap(game, R.id.tvMoreHints);
		ImageView icon = ShadowDialog.getLatestDialog().findViewById(R.id.ivSocialMediaIcon);
		assertEquals(R.drawable.ic_facebook_circle, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Counts the requests WebDialog has recorded before the invite, so exactly one new request
		// can be checked.
		int sent = WebDialog.sentRequests.size();
		tapInDialog(R.id.llInviteFriends);
		assertEquals(sent + 1, WebDialog.sentRequests.size());
		// A sent invite adds 15 hints to the starting 10, giving 25, both stored and shown.
		assertEquals(25, DynamicDatabaseSingleton.getInstance(game).getUserCurrentHints());
		assertEquals(game.getString(R.string.number_of_hints, 25), text(game.getWindow().getDecorView(), R.id.tvNumberOfHints));
	}

	@Test
	public void moreHintsOfflineInviteShowsNoInternetAndHundredCoinsBuyTwoHints() throws Exception {
		MainScreenActivity game = game(loginWithFacebook(Host.start()));
		// Offline, the invite only shows a toast, while the 100-coin option still works without
		// the network.
		network(game, null);
		Host.tap(game, R.id.tvMoreHints);
		tapInDialog(R.id.llInviteFriends);
		assertEquals(game.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
		Host.tap(game, R.id.tvMoreHints);
		tapInDialog(R.id.ll100Coins);
		// Spending all 100 points buys 2 hints: 10 becomes 12 and the score drops to 0.
		assertEquals(12, DynamicDatabaseSingleton.getInstance(game).getUserCurrentHints());
		assertEquals(0, DynamicDatabaseSingleton.getInstance(game).getUserCurrentScores());
	}

	/** Nothing in the app opens LeaderBoardActivity yet. */
	@Test
	public void leaderBoardActivityListsTheParseUsersHighestScoreFirst() throws Exception {
		Host.install();
		LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
		// Signs up two users scoring 7 and 9. This account's user is the one with 7, so it must
		// rank below the other.
		for (int score = 7; score <= 9; score += 2) {
			ParseUser user = new ParseUser();
			user.setUsername(score == 7 ? name : name + "+");
			user.setPassword("secret");
			user.put("img_id", score == 7 ? id : id + "+");
			user.put("score", score);
			// Each signUp makes the new user the current Parse user; reset logs out afterwards.
			user.signUp();
		}
		ListView list = board.findViewById(R.id.list_main);
		await(() -> list.getAdapter() != null);
		assertRanking(list, R.id.rank, R.id.country, R.id.flag, 7);
	}
}
