/*
 * Checks that both buttons of the follow dialog, shown over a local player's main menu, close it
 * and then do one of two things. Online, they start a view intent for their page link; with no
 * active network, they toast the no-internet text and start nothing. Each test walks BUTTON_LINK
 * and uses tap to show a fresh dialog, click and drain the main looper before it reads what the
 * menu started.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garviren.hangmanrabbit.dialogs.FollowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Nothing in the app opens FollowDialog yet; shown here over the main menu. */
@RunWith(RobolectricTestRunner.class)
public class FollowDialogTest {
	/**
	 * Index 0 is the button clicked, index 1 the string resource its expected page link is read
	 * from.
	 */
	private static final int[][] BUTTON_LINK = { { R.id.btnFollowUs, R.string.tiwiter_page_link },
			{ R.id.btnBecomeAFan, R.string.facebook_page_link } };

	/**
	 * A new dialog is built on every call because the click dismisses it; idling the main looper
	 * runs the posted click work so isShowing and the started intent reflect it.
	 */
	private static FollowDialog tap(MainMenuActivity menu, int button) {
		FollowDialog dialog = new FollowDialog(menu);
		dialog.show();
		dialog.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void followUsAndBecomeAFanOpenTheirPagesAndClose() {
		MainMenuActivity menu = Host.playLocal();
		for (int[] buttonLink : BUTTON_LINK) {
			tap(menu, buttonLink[0]);
			// getNextStartedActivity consumes the intent, so each iteration sees only its own
			// button's page.
			Intent page = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(menu.getString(buttonLink[1]), page.getDataString());
		}
	}

	@Test
	public void offlineBothButtonsShowNoInternetAndClose() {
		MainMenuActivity menu = Host.playLocal();
		// With the active network info set to null, the app's connectivity check reports offline
		// for the rest of this test.
		shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (int[] buttonLink : BUTTON_LINK) {
			// Reset so the toast read below comes from this button, not the previous one.
			ShadowToast.reset();
			tap(menu, buttonLink[0]);
			assertEquals(menu.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(menu).getNextStartedActivity());
		}
	}
}
