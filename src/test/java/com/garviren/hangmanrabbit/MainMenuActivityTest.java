/*
 * Checks the main menu a new local player lands on: the points shown, the hidden ad view, the
 * sound toggle flipping both its pref and its icon, the alarms the menu schedules, and the screen
 * each button starts. Alarms are read from the shadow AlarmManager and keyed by the target class
 * of each alarm's PendingIntent.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.receivers.NotificationReceiver;
import com.garviren.hangmanrabbit.services.ScoreCalculateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void menuShowsPointsTogglesSoundSetsAlarmsAndOpensItsScreens() {
		MainMenuActivity menu = Host.playLocal();
		assertEquals("100", ((TextView) menu.findViewById(R.id.tvScores)).getText().toString());
		assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());

		ImageView sound = (ImageView) menu.findViewById(R.id.ivSound);
		// Sound starts on, so the first tap turns it off and the second turns it back on; each
		// time the pref and the icon must agree.
		for (boolean on : new boolean[] { false, true }) {
			Host.tap(menu, R.id.ivSound);
			assertEquals(on, PrefsSingleton.getInstances(menu).getBooleanDefaultTrue("app_sound"));
			assertEquals(on ? R.drawable.ic_sound_on : R.drawable.ic_sound_off,
					shadowOf(sound.getDrawable()).getCreatedFromResId());
		}

		Map<String, Long> alarms = new HashMap<String, Long>();
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms()) {
			// Keyed by the component class, so each target appears once, mapped to its repeat
			// interval.
			alarms.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.interval);
		}
		// Exactly two targets: the score service repeating every 7 days, and the notification
		// receiver, whose interval is not checked.
		assertEquals(2, alarms.size());
		assertEquals(7 * AlarmManager.INTERVAL_DAY, (long) alarms.get(ScoreCalculateService.class.getName()));
		assertTrue(alarms.containsKey(NotificationReceiver.class.getName()));

		Map<Integer, Class<?>> screens = new HashMap<Integer, Class<?>>();
		screens.put(R.id.btnPlay, CategoryActivity.class);
		screens.put(R.id.btDaily, SelectDailyActivity.class);
		screens.put(R.id.btnInfo, AboutUsActivity.class);
		screens.put(R.id.ivSettings, SettingsActivity.class);
		// HashMap order is unspecified, so each tap is checked on its own against the intent it
		// just started.
		for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
			Host.tap(menu, screen.getKey());
			assertEquals(screen.getValue().getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
