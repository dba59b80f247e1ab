/*
 * Settings screen with two checkboxes bound to the app_notification and app_sound preferences,
 * both defaulting to true. Each toggle saves at once. Turning notifications off also cancels the
 * notification alarm. Turning them on only saves the preference; the scheduling step shown for it
 * is in MainMenuActivity's onCreate.
 */
package com.garviren.hangmanrabbit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

public class SettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	CheckBox cbNotification, cbSounds;

	AppPrefrences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);

		prefs = PrefsSingleton.getInstances(this);

		cbNotification = (CheckBox) findViewById(R.id.cbNotification);
		cbSounds = (CheckBox) findViewById(R.id.cbSounds);

		// Listeners are attached before setChecked. A stored value that differs from the
		// checkbox's current state therefore fires onCheckedChanged once during setup and re-saves
		// that same value.
		cbNotification.setOnCheckedChangeListener(this);
		cbSounds.setOnCheckedChangeListener(this);

		boolean notification = prefs.getBoolean("app_notification", true);
		boolean sound = prefs.getBoolean("app_sound", true);

		cbNotification.setChecked(notification);
		cbSounds.setChecked(sound);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cbNotification:
			prefs.saveBoolean("app_notification", isChecked);
			// Only the off case acts on the alarm; turning notifications back on leaves scheduling
			// to the preference check elsewhere.
			if (!isChecked) {
				CommonFunctions.cancelNotificationAlarm(this);
			}
			break;
		case R.id.cbSounds:
			// MainMenuActivity reads this key in onResume, so its sound icon follows this checkbox
			// when the user returns.
			prefs.saveBoolean("app_sound", isChecked);
			break;
		default:
			break;
		}
	}

}
