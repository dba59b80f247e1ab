/*
 * Reacts to a broadcast, such as the alarm set by CommonFunctions.setNotificationAlarm, by showing
 * a short toast and then posting a status bar notification that opens LogingTypeActivity when
 * tapped.
 */
package com.garviren.hangmanrabbit.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garviren.hangmanrabbit.LogingTypeActivity;
import com.garviren.hangmanrabbit.R;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Here we can notify user
		Toast.makeText(context, "Notification Receiver is called!",
				Toast.LENGTH_SHORT).show();
		
		notify(context);
	}

	public void notify(Context context) {
		NotificationManager notifManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = new Notification(R.drawable.ic_launcher,
				context.getString(R.string.app_name),
				System.currentTimeMillis());
		// Auto-cancel removes the notification once the user taps it.
		note.flags |= Notification.FLAG_AUTO_CANCEL;

		// Request code 0 and no flags; tapping the notification starts LogingTypeActivity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, LogingTypeActivity.class), 0);

		// The notification is posted under the fixed id 1234, so each new one replaces the
		// previous one rather than stacking.
		note.setLatestEventInfo(context, context.getString(R.string.app_name),
				context.getString(R.string.notification_msg), pendingIntent);
		// Send the notification.
		notifManager.notify(1234, note);
	}
}
