/*
 * Checks that the settings check boxes show and store the sound and notification preferences, and
 * that unticking notifications cancels the reminder alarm. The menu's sound icon turns sound off
 * first, so the boxes open at notifications on, sound off, a state that differs from the defaults
 * in one box. A click on each box flips it and saves it, leaving only the ScoreCalculateService
 * alarm. A new launch through the splash screen then must schedule no reminder, and a fresh
 * settings screen must load the stored values.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;

import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.services.ScoreCalculateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void boxesShowAndStoreSettingsAndUntickingNotificationsCancelsReminder() {
		MainMenuActivity menu = Host.playLocal();
		// Turning sound off here gives the sound box a non-default value to show.
		Host.tap(menu, R.id.ivSound);
		Host.tap(menu, R.id.ivSettings);
		SettingsActivity settings = Host.open(menu, SettingsActivity.class);
		CheckBox notifications = (CheckBox) settings.findViewById(R.id.cbNotification);
		CheckBox sounds = (CheckBox) settings.findViewById(R.id.cbSounds);
		assertTrue(notifications.isChecked());
		assertFalse(sounds.isChecked());

		sounds.performClick();
		notifications.performClick();
		AppPrefrences prefs = PrefsSingleton.getInstances(settings);
		assertTrue(prefs.getBoolean("app_sound", false));
		assertFalse(prefs.getBoolean("app_notification", true));
		// After unticking notifications only the ScoreCalculateService alarm remains; the
		// reminder's alarm is gone.
		assertEquals(Set.of(ScoreCalculateService.class.getName()), alarms(settings));

		// A later start: the menu sets no reminder now, and settings show what was stored.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 2000 ms covers the splash delay, after which it opens the login type screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		LogingTypeActivity login = Host.open(splash, LogingTypeActivity.class);
		Host.tap(login, R.id.btnPlay);
		menu = Host.open(login, MainMenuActivity.class);
		// With notifications stored as off, building the menu again must not put the reminder
		// alarm back.
		assertEquals(Set.of(ScoreCalculateService.class.getName()), alarms(menu));
		Host.tap(menu, R.id.ivSettings);
		settings = Host.open(menu, SettingsActivity.class);
		assertFalse(((CheckBox) settings.findViewById(R.id.cbNotification)).isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.cbSounds)).isChecked());
	}

	private static Set<String> alarms(Context context) {
		Set<String> targets = new HashSet<String>();
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms()) {
			// Each alarm is recorded by the class its PendingIntent targets; a set makes
			// duplicates count once.
			targets.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		return targets;
	}
}
