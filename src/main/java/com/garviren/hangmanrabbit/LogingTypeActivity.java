/*
 * Login choice screen. Play reuses or creates the offline user stored under the email
 * "dummy_value", saves its id and the PLAY login type, then opens the main menu. The Facebook and
 * Gmail buttons open their sign-in screens only when a network is available; otherwise they show a
 * toast. A static flag lets another screen ask this one to close itself on its next resume.
 */
package com.garviren.hangmanrabbit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.enums.LoginType;
import com.garviren.hangmanrabbit.gettersetters.UserModel;
import com.garviren.hangmanrabbit.utils.Util;

public class LogingTypeActivity extends Activity implements View.OnClickListener{

	/**
	 * Static, so it is shared across instances. This class only reads it, so once set every later
	 * resume finishes the activity.
	 */
	public static boolean FinishOnResume = false;
	
	Button btnLoginWithFacebook, btnLoginWithGmail, btnPlay;
	DynamicDatabaseHandler ddbHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login_type_activity);

		btnLoginWithFacebook = (Button)findViewById(R.id.btnLoginWithFacebook);
		btnLoginWithGmail = (Button)findViewById(R.id.btnLoginWithGmail);
		btnPlay = (Button)findViewById(R.id.btnPlay);

		btnLoginWithFacebook.setOnClickListener(this);
		btnLoginWithGmail.setOnClickListener(this);
		btnPlay.setOnClickListener(this);

		ddbHandler = DynamicDatabaseSingleton.getInstance(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(FinishOnResume) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPlay:
			
			// A result of 0 means there is no offline user yet. Repeated taps reuse the first row
			// instead of adding another.
			int userId = ddbHandler.isUserExists("dummy_value");

			if(userId == 0)
			{
				UserModel user = new UserModel();
				user.setLoginType(LoginType.PLAY.name());
				user.setUserScores(100);
				user.setUserEmail("dummy_value");
				user.setUserHints(10);
				
				// New offline players start with 100 scores and 10 hints, the same as Google
				// users.
				userId = (int) ddbHandler.addUser(user);
			}
			
			AppPrefrences prefs = PrefsSingleton.getInstances(this);
			
			Log.e("User id getted is ", String.valueOf(userId));
			
			prefs.saveIntegerPrefs("user_id", userId);
			prefs.saveStringPrefs("login_type", LoginType.PLAY.name());
			
			startActivity(new Intent(this, MainMenuActivity.class));
			// Finishing removes this screen from the back stack, so Back from the menu leaves the
			// app flow instead of returning here.
			finish();
			
			break;
		case R.id.btnLoginWithFacebook:
			
			// Checked before launching, so the sign-in screens are never opened offline.
			if(Util.isNetworkAvailable(this)) {
				startActivity(new Intent(this, FacebookLeaderBoardMenuActivity.class));
			}else {
				Toast.makeText(this, getString(R.string.text_no_internet), Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.btnLoginWithGmail:
			
			if(Util.isNetworkAvailable(this)) {
				startActivity(new Intent(this, GmailLeaderboardMenuActivity.class));
			}else {
				Toast.makeText(this, getString(R.string.text_no_internet), Toast.LENGTH_LONG).show();
			}
			
			break;
		default:
			break;
		}
	}

}
