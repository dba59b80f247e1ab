/*
 * Boots the app under Robolectric as a fresh install and moves between screens by reading the
 * intent each screen started, asserting its target class and building that activity. install must
 * run first. It sets a package signature and a media info provider, routes AsyncTask work to the
 * paused executor kept in background, and nulls the app's singleton fields so the next access
 * rebuilds them. idle then drains that executor and the main looper, and start, open, tap and
 * playLocal build on these steps.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import com.garviren.hangmanrabbit.databases.DatabaseSingleton;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.handler.FontHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app in Robolectric as a user would: an installed app (signature, playable media), a
 * fresh process (the app's singletons cleared), and screens opened from the intents the app starts.
 */
public class Host {
	/**
	 * Holds AsyncTask work until idle() runs it, so tests decide when background tasks finish;
	 * each install replaces it.
	 */
	public static PausedExecutorService background;

	public static void install() {
		Application app = RuntimeEnvironment.getApplication();
		// Sets the signatures the package manager reports for the app.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(new byte[] { 1, 2, 3, 4 }) };
		// Every media source reports a 200 ms duration with no preparation delay, so the app's
		// sounds can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Nulling these static fields makes each singleton load fresh on its next use, as in a new
		// process.
		PrefsSingleton.appPrefs = null;
		DynamicDatabaseSingleton.dynamicDatabaseHandler = null;
		DatabaseSingleton.databaseHandler = null;
		FontHandler.fontHandler = null;
	}

	/** Runs pending background tasks and main-thread work. */
	public static void idle() {
		// Background tasks run first, so the results they post to the main looper are handled by
		// the idle that follows.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app at SplashActivity on a fresh install and returns the first screen it opens. */
	public static LogingTypeActivity start() {
		install();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs the splash's pending background and main-looper work so it has started its next
		// screen before open reads it.
		idle();
		return open(splash, LogingTypeActivity.class);
	}

	/** Opens the screen that from started last, checking it is the expected one. */
	public static <T extends Activity> T open(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// If nothing was started, getNextStartedActivity returns null and this line throws; a
		// different target fails the assert.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The screen is built from the started intent, so it sees the extras its caller put there.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Taps the view of that id. */
	public static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Drains the main looper so the click's posted work and any started intent are in place
		// when tap returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** From the start, Play as the local player; returns the main menu. */
	public static MainMenuActivity playLocal() {
		LogingTypeActivity login = start();
		tap(login, R.id.btnPlay);
		return open(login, MainMenuActivity.class);
	}
}
