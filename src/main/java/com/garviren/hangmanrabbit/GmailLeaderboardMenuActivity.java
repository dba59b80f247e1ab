/*
 * Signs the player in through the GoogleIntegration base class, then links or creates a local user
 * row for the signed-in email and opens the main menu. The email is read from the "email"
 * preference. The user id and the GOOGLE login type are written back to preferences. In HINT mode
 * the activity starts sign-in by itself on create. If an offline play user already exists, HINT
 * mode only attaches the email and returns RESULT_OK. When the main menu started from here
 * returns, onActivityResult finishes this activity too.
 */
package com.garviren.hangmanrabbit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.adsdk.sdk.Log;
import com.google.android.gms.common.SignInButton;
import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.enums.LoginType;
import com.garviren.hangmanrabbit.gettersetters.UserModel;
import com.garviren.hangmanrabbit.google_integration.GoogleIntegration;

public class GmailLeaderboardMenuActivity extends GoogleIntegration implements View.OnClickListener {

	/**
	 * Intent extra key that callers use to pass a GMMODE; it is built from the enum's class name.
	 */
	public static final String _MODE = GMMODE.class.getName();

	public enum GMMODE { HINT, LOGIN };

	/**
	 * Request code for launching MainMenuActivity. onActivityResult closes this screen when that
	 * request returns.
	 */
	public static final int REQUEST_GMAIL_LOGIN_GAME = 2;

	SignInButton btnSignIn;
	GoogleIntegration gmail;

	GMMODE gmMode;
	DynamicDatabaseHandler ddbHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ddbHandler = DynamicDatabaseSingleton.getInstance(this);
		
		setContentView(R.layout.layout_gmail_leaderboard_menu_activity);

		// A missing extra yields null, which falls back to LOGIN.
		gmMode = (GMMODE) getIntent().getSerializableExtra(_MODE);
		if(gmMode == null) {
			gmMode = GMMODE.LOGIN;
		}

		gmail = this;
		btnSignIn = (SignInButton) findViewById(R.id.btn_sign_in);
		// Must run after findViewById so that the base class gets the real sign-in button.
		super.init(this, btnSignIn);

		// HINT mode skips the user's tap by clicking the sign-in button programmatically.
		if(gmMode == GMMODE.HINT) {
			btnSignIn.performClick();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The flag is ignored, so every call goes straight to playGame.
	 */
	public void connected(boolean connected) {
		playGame();
	}

	public void playGame() {
		AppPrefrences prefs = PrefsSingleton.getInstances(this);
		String email = prefs.getStringPrefs("email");

		// isUserExists returns 0 when no row matches. A nonzero result here means an offline play
		// user exists, so that row is reused rather than creating a second user. The stored
		// user_id is left unchanged in this branch.
		if(ddbHandler.isUserExists("dummy_value") != 0 ){

			// Attach the Google account to the existing offline user
			ddbHandler.updateEmail("dummy_value" , email);
			
			prefs.saveStringPrefs("login_type", LoginType.GOOGLE.name());

			// In HINT mode the caller gets RESULT_OK and no menu is opened.
			if(gmMode == GMMODE.HINT) {
				setResult(RESULT_OK);
				finish();
			}
			else if(gmMode == GMMODE.LOGIN) {
				startActivityForResult(new Intent(this, MainMenuActivity.class), REQUEST_GMAIL_LOGIN_GAME);
			}
		}
		else{
		// No offline user exists, so look the user up by email. A result of 0 creates a Google
		// user starting with 100 scores and 10 hints. addUser's long id is narrowed to int.
		int userId = ddbHandler.isUserExists(email);
		if(userId == 0) {
			
			UserModel user = new UserModel();
			user.setLoginType(LoginType.GOOGLE.name());
			user.setUserScores(100);
			user.setUserEmail(email);
			user.setUserHints(10);
			
			userId = (int) ddbHandler.addUser(user);
		}

		Log.e("Email id getted is ", "Email " + email);
		Log.e("User id getted is ", String.valueOf(userId));

		prefs.saveIntegerPrefs("user_id", userId);
		prefs.saveStringPrefs("login_type", LoginType.GOOGLE.name());

		// Tells the login screen to finish on its next resume, so Back from the menu skips it.
		LogingTypeActivity.FinishOnResume = true;
		
		startActivityForResult(new Intent(this, MainMenuActivity.class), REQUEST_GMAIL_LOGIN_GAME);
			
		}
	}

	/**
	 * Only text that parses as an int reaches saveScore. Empty, non-numeric or out-of-range input
	 * prints the exception and toasts that nothing was saved.
	 */
	public void show_PostDialog_save(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		dialog.setView(input);
		dialog.setTitle("Confirmation").setMessage("Want to Share Scores on Facebook\nTo Beat your Scores")
		.setPositiveButton("Post", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try { 
					saveScore(Integer.parseInt(input.getText().toString()));
					Toast.makeText(GmailLeaderboardMenuActivity.this.getApplicationContext(), "Scores Successfully save", Toast.LENGTH_SHORT).show();

				} catch(NumberFormatException nfe) {
					System.out.println("Could not parse " + nfe);
					Toast.makeText(GmailLeaderboardMenuActivity.this.getApplicationContext(), "Scores not saved: enter a number", Toast.LENGTH_SHORT).show();
				}
			}
		});

		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setIcon(android.R.drawable.ic_dialog_alert)
		.show(); 
	}

	public void saveScore(int score){
		// Forwards the parsed score to the base class's achivements method.
		super.achivements(score);
	}

	//	---------------------------------------------------------------------------------------------------------------------------------
	//	For onAcitivityResult() of Different Activities Call
	//	---------------------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onActivityResult(int req, int res, Intent i) {
		super.onActivityResult(req, res, i);

		// Only the menu request is handled. Finishing here means leaving the main menu also closes
		// this screen rather than showing it again.
		switch (req) {
		case REQUEST_GMAIL_LOGIN_GAME:
			finish();
			break;
		}
	}
}
