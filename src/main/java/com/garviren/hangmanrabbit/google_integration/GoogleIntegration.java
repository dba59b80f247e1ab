/*
 * Base activity that builds a Google API client with the Games API in init and connects it when
 * the sign-in button is tapped. Once connected, it saves the account name as the email and calls
 * connected(true); a suspended connection simply reconnects. The client sits in a static field, so
 * the latest init replaces it, and achivements uses that same client.
 */
package com.garviren.hangmanrabbit.google_integration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;

/**
 * Google sign-in for Play Games. A screen extends this, hands its sign-in button to init and
 * overrides connected to go on once the player is signed in.
 */
public class GoogleIntegration extends Activity implements
		GoogleApiClient.ConnectionCallbacks {
	/**
	 * Shared with the game screen, which submits scores through it.
	 */
	public static GoogleApiClient mGoogleApiClient;

	public void init(Activity activity, SignInButton signInButton) {
		mGoogleApiClient = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(this).addApi(Games.API).build();
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGoogleApiClient.connect();
			}
		});
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// playGame looks the player up by this email.
		PrefsSingleton.getInstances(this).saveStringPrefs("email",
				Games.getCurrentAccountName(mGoogleApiClient));
		connected(true);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Requests the connection again after any suspension, whatever the cause.
		mGoogleApiClient.connect();
	}

	/**
	 * Called with true once the player is signed in and the email is saved.
	 */
	public void connected(boolean connected) {
	}

	public void achivements(int score) {
		// Unlocks the one configured achievement on every call, then submits the score to the
		// configured leaderboard.
		Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achivement_id));
		Games.Leaderboards.submitScoreImmediate(mGoogleApiClient,
				getString(R.string.Leader_Board), score);
	}
}
