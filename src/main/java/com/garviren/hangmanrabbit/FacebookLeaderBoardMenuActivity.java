/*
 * Signs the player in through Facebook, then sets up the local user before opening the main menu.
 * The base class FBIntegration is initialized with the login button and reports back through
 * loginStatus. On the first successful report, a Parse user is created and playGame runs, and
 * isActivityStarted stops later reports from repeating that. playGame either gives an existing
 * placeholder user the Facebook email, or finds or creates a user by that email and saves its id
 * and login type in prefs. In LOGIN mode playGame then opens MainMenuActivity, and this screen
 * finishes when that activity returns.
 */
package com.garviren.hangmanrabbit;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.enums.LoginType;
import com.garviren.hangmanrabbit.facebook_parse.FBIntegration;
import com.garviren.hangmanrabbit.facebook_parse.ParseIntegration;
import com.garviren.hangmanrabbit.gettersetters.UserModel;

public class FacebookLeaderBoardMenuActivity extends
		FBIntegration implements View.OnClickListener {
	public static ParseIntegration parse;
	FBIntegration facebook;
	FBMODE fbMode;
	boolean isActivityStarted = false;
	/**
	 * _MODE is the intent extra key for the FBMODE value; a caller that sends no extra gets LOGIN.
	 */
	public static final String _MODE = FBMODE.class.getName();
	public static final int REQUEST_FACEBOOK_LOGIN_GAME = 2;
	DynamicDatabaseHandler ddbHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ddbHandler = DynamicDatabaseSingleton.getInstance(this);

		setContentView(R.layout.layout_facebook_leaderboard_menu_activity);

		LoginButton btn_login_fb = (LoginButton) findViewById(R.id.fb_login_button);

		fbMode = (FBMODE) getIntent().getSerializableExtra(_MODE);
		if (fbMode == null) {
			fbMode = FBMODE.LOGIN;
		}
		super.init(this, btn_login_fb);
		facebook = new FBIntegration();

		btn_login_fb.setOnClickListener(this);

		// In hint mode start the Facebook login right away
		if (fbMode == FBMODE.HINT) {
			btn_login_fb.performClick();
		}

	}


	public void reset_fb() {


		try {
			// With no active session this call chain throws NullPointerException, which is caught
			// and printed instead of crashing.
			Session.getActiveSession().closeAndClearTokenInformation();

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void loginStatus(boolean flag) {
		if (flag && !isActivityStarted) {
			Parse_Setup();
			playGame();
			isActivityStarted = true;
		}
	}

	public void Parse_Setup() {
		parse = new ParseIntegration(this,
				getString(R.string.facebook_app_id), getString(R.string.parse_app_id),
				getString(R.string.parse_client_key));
		parse.createParseUser();
	}

	@Override
	public void onClick(View v) {

	}

	public enum FBMODE {
		HINT, LOGIN;
	}

	public void playGame() {
		AppPrefrences prefs = PrefsSingleton.getInstances(this);
		String email = prefs.getStringPrefs("email");

		// A placeholder user exists: attach the Facebook email to it
		int placeholderUserId = ddbHandler.isUserExists("dummy_value");
		if (placeholderUserId != 0) {
			ddbHandler.updateEmail("dummy_value", email);
			prefs.saveStringPrefs("login_type", LoginType.FACEBOOK.name());

			// HINT mode hands RESULT_OK back to whoever started this screen and finishes, instead
			// of opening the menu.
			if (fbMode == FBMODE.HINT) {
				setResult(RESULT_OK);
				finish();
			} else if (fbMode == FBMODE.LOGIN) {
				Intent playIntent = new Intent(this,
						MainMenuActivity.class);
				startActivityForResult(playIntent, REQUEST_FACEBOOK_LOGIN_GAME);
			}
		} else {
			int userId = ddbHandler.isUserExists(email);
			// isUserExists returns 0 when no user matches. A new Facebook user starts with a score
			// of 100 and 10 hints, and the long id from addUser is cast to int.
			if (userId == 0) {
				UserModel user = new UserModel();
				user.setLoginType(LoginType.FACEBOOK.name());
				user.setUserScores(100);
				user.setUserEmail(email);
				user.setUserHints(10);
				userId = (int) ddbHandler.addUser(user);

			}

			Log.e("User id getted is ", String.valueOf(userId));
			prefs.saveIntegerPrefs("user_id", userId);
			prefs.saveStringPrefs("login_type", LoginType.FACEBOOK.name());

			Intent playIntent = new Intent(this,
					MainMenuActivity.class);
			// This flag is set only on this branch, not on the placeholder branch above.
			LogingTypeActivity.FinishOnResume = true;
			startActivityForResult(playIntent, REQUEST_FACEBOOK_LOGIN_GAME);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The menu is started with REQUEST_FACEBOOK_LOGIN_GAME, so returning from it finishes this
		// screen as well.
		if (requestCode == REQUEST_FACEBOOK_LOGIN_GAME) {
			finish();
		}
	}
}
