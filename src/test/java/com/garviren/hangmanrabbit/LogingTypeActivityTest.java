/*
 * Checks the login type screen. Play creates one local player with starting values and opens the
 * main menu, and a later start reuses that player. With no active network, the Facebook and Gmail
 * buttons only toast and the screen stays. Screens are reached through Host, which begins from a
 * fresh install, and results are read back from the dynamic database and the preferences
 * singletons.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.gettersetters.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogingTypeActivityTest {

	@Test
	public void playCreatesTheLocalPlayerOnceAndOpensMainMenu() {
		MainMenuActivity menu = Host.playLocal();
		AppPrefrences prefs = PrefsSingleton.getInstances(menu);
		List<UserModel> users = DynamicDatabaseSingleton.getInstance(menu).getAllUsers();
		assertEquals(1, users.size());
		UserModel user = users.get(0);
		// A local player carries the fixed email dummy_value and the login type PLAY.
		assertEquals("dummy_value", user.getUserEmail());
		assertEquals("PLAY", user.getLoginType());
		// A new player starts with 100 points and 10 hints.
		assertEquals(100, user.getUserScores());
		assertEquals(10, DynamicDatabaseSingleton.getInstance(menu).getUserCurrentHints());
		// The user_id pref ties the session to this row, and login_type records PLAY.
		assertEquals(user.getUserId(), prefs.getIntegerPrefs("user_id"));
		assertEquals("PLAY", prefs.getStringPrefs("login_type"));

		// A later start shows the login type screen again; Play reuses the player.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper 2000 ms so the splash's delayed step opens the login type
		// screen; install is not called, so the stored player and singletons remain.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		LogingTypeActivity login = Host.open(splash, LogingTypeActivity.class);
		Host.tap(login, R.id.btnPlay);
		Host.open(login, MainMenuActivity.class);
		// There is still one player with the same id, so Play found the stored one instead of
		// creating another.
		assertEquals(1, DynamicDatabaseSingleton.getInstance(menu).getAllUsers().size());
		assertEquals(user.getUserId(), prefs.getIntegerPrefs("user_id"));
	}

	@Test
	public void onlineLoginsWithoutNetworkToastAndStay() {
		LogingTypeActivity login = Host.start();
		// A null active network makes the app's connectivity check report offline.
		shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		for (int button : new int[] { R.id.btnLoginWithFacebook, R.id.btnLoginWithGmail }) {
			// Reset so the toast read below comes from this button only.
			ShadowToast.reset();
			Host.tap(login, button);
			assertEquals(login.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(login).getNextStartedActivity());
			// The screen stays open after the toast.
			assertFalse(login.isFinishing());
		}
	}
}
