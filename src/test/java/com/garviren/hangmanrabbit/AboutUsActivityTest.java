/*
 * Walks the about screen, opened from the main menu. Website must start a view intent for the web
 * link, and Contact us a chooser holding a mailto intent for the configured address. More apps
 * must prefer the store link once some app can open it. Both online buttons must show a toast and
 * start nothing when there is no network, and Back must finish the screen.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void linksOpenTheirPagesOrToastOfflineAndBackLeaves() {
		MainMenuActivity menu = Host.playLocal();
		Host.tap(menu, R.id.btnInfo);
		AboutUsActivity about = Host.open(menu, AboutUsActivity.class);

		Host.tap(about, R.id.btnWebsite);
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(about.getString(R.string.web_link), page.getDataString());
		Host.tap(about, R.id.btnContactUs);
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent is wrapped in a chooser and read back from its EXTRA_INTENT extra.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals(about.getString(R.string.send_email_id), mail.getData().getSchemeSpecificPart());

		// More apps: the store link when an app takes it, else the web link.
		shadowOf(about.getApplication()).checkActivities(true);
		// With activity checking on, starting an activity succeeds only for intents that a
		// registered app resolves, so handle decides which link More apps may open.
		String store = about.getString(R.string.allappslink);
		String web = about.getString(R.string.allappsweblink);
		// Registering the web link first and the store link second checks both branches. At first
		// only the web link resolves; once the store link resolves too, it wins.
		handle(about, web);
		Host.tap(about, R.id.btnMoreApps);
		assertEquals(web, shadowOf(about).getNextStartedActivity().getDataString());
		handle(about, store);
		Host.tap(about, R.id.btnMoreApps);
		assertEquals(store, shadowOf(about).getNextStartedActivity().getDataString());

		shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// Website and Contact us are checked offline. The toast is reset before each tap, so a
		// toast left from the other button cannot pass.
		for (int button : new int[] { R.id.btnWebsite, R.id.btnContactUs }) {
			ShadowToast.reset();
			Host.tap(about, button);
			assertEquals(about.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(about).getNextStartedActivity());
		}
		Host.tap(about, R.id.btnBack);
		assertTrue(about.isFinishing());
	}

	/** Installs an app that opens this link. */
	private static void handle(Context context, String link) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		// The package and activity name are built from the link's scheme, so links with different
		// schemes get separate app entries.
		app.activityInfo.packageName = app.activityInfo.name = "viewer." + Uri.parse(link).getScheme();
		shadowOf(context.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), app);
	}
}
