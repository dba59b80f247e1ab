/*
 * Follows the reminder from alarm to notification: finds the alarm the main menu scheduled for
 * NotificationReceiver, delivers its saved intent by calling onReceive directly instead of waiting
 * for the alarm, then reads the posted notification back from the shadow NotificationManager. The
 * notification must show the app name and message, cancel itself when tapped and open
 * LogingTypeActivity.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garviren.hangmanrabbit.receivers.NotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

	/** The main menu sets the reminder alarm; when it fires, the reminder is posted and opens the login screen. */
	@Test
	public void reminderAlarmPostsAutoCancelNotificationOpeningLoginType() {
		MainMenuActivity menu = Host.playLocal();
		Intent alarm = null;
		for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(
				(AlarmManager) menu.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			Intent intent = shadowOf(scheduled.operation).getSavedIntent();
			// The menu schedules other alarms too, such as the ScoreCalculateService one, so only
			// the alarm aimed at NotificationReceiver is kept; with none, alarm stays null.
			if (NotificationReceiver.class.getName().equals(intent.getComponent().getClassName())) {
				alarm = intent;
			}
		}
		new NotificationReceiver().onReceive(menu.getApplicationContext(), alarm);

		Notification note = shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1234);
		assertEquals(menu.getString(R.string.app_name), shadowOf(note).getContentTitle());
		assertEquals(menu.getString(R.string.notification_msg), shadowOf(note).getContentText());
		// Masking with FLAG_AUTO_CANCEL tests that one bit and ignores any other flags set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, note.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(LogingTypeActivity.class.getName(),
				shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
