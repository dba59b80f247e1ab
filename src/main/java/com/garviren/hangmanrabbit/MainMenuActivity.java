/*
 * Main menu that shows the current score and opens the category, daily, about and settings
 * screens. It also toggles the sound preference. onCreate schedules the weekly alarm, loads the
 * ad, and schedules the notification alarm only when app_notification is true, which is the
 * default. onResume rereads the score and the sound preference, so changes made on other screens
 * appear on return.
 */
package com.garviren.hangmanrabbit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.handler.FontHandler;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

public class MainMenuActivity extends Activity {

	Button btnPlay, btnDaily, btnInfo;
	TextView tvScores;
	ImageView ivSound, ivSettings;

	FontHandler fontHandler;
	DynamicDatabaseHandler ddHandler;
	AppPrefrences prefs;

	/**
	 * One listener serves all five views and dispatches on the view id.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnPlay:
				startActivity(new Intent(MainMenuActivity.this, CategoryActivity.class));
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;
			case R.id.btDaily:
				startActivity(new Intent(MainMenuActivity.this, SelectDailyActivity.class));
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;
			case R.id.btnInfo:
				startActivity(new Intent(MainMenuActivity.this, AboutUsActivity.class));
				break;
			case R.id.ivSound:

				// Toggle the sound setting
				boolean isOn = prefs.getBooleanDefaultTrue("app_sound");
				// setSoundImage both swaps the icon and saves the preference, so passing the
				// negated value flips the stored setting: on becomes off and off becomes on.
				setSoundImage(!isOn);

				break;
			case R.id.ivSettings:
				startActivity(new Intent(MainMenuActivity.this, SettingsActivity.class));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_menu);
		
		ddHandler = DynamicDatabaseSingleton.getInstance(this);
		fontHandler = FontHandler.getInstance(this);
		prefs = PrefsSingleton.getInstances(this);

		initViews();

		CommonFunctions.setWeeklyAlarm(this);
		
		// Defaults to true, so a fresh install gets notification alarms.
		boolean notification = prefs.getBoolean("app_notification", true);
		if (notification) {
			CommonFunctions.setNotificationAlarm(this);
		}
		CommonFunctions.loadAdd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloaded on every resume so the score reflects play done on screens opened from here.
		int userScores = ddHandler.getUserCurrentScores();
		tvScores.setText(String.valueOf(userScores));

		boolean isOn = prefs.getBooleanDefaultTrue("app_sound");
		// setSoundImage also saves, so this writes back the value just read and mainly refreshes
		// the icon.
		setSoundImage(isOn);

	}

	/**
	 * Must be called after setContentView, because every lookup here depends on the inflated
	 * layout.
	 */
	public void initViews() {
		tvScores = (TextView) findViewById(R.id.tvScores);

		btnPlay = (Button) findViewById(R.id.btnPlay);
		btnDaily = (Button) findViewById(R.id.btDaily);
		btnInfo = (Button) findViewById(R.id.btnInfo);

		ivSound = (ImageView) findViewById(R.id.ivSound);
		ivSettings = (ImageView) findViewById(R.id.ivSettings);

		fontHandler.setArialBold(tvScores);

		btnPlay.setOnClickListener(onClick);
		btnInfo.setOnClickListener(onClick);
		btnDaily.setOnClickListener(onClick);
		ivSound.setOnClickListener(onClick);
		ivSettings.setOnClickListener(onClick);

	}

	/**
	 * Keeps the icon and the stored app_sound value in step. MainMenuActivity changes the value
	 * only through this method.
	 */
	public void setSoundImage(boolean isOn) {
		int id = isOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off;
		ivSound.setImageResource(id);
		prefs.saveBoolean("app_sound", isOn);
	}
}
