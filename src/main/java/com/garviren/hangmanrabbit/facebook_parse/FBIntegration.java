/*
 * Base activity that gives a Facebook login button one status callback. When the session opens,
 * the callback fetches the signed-in user, saves that user's email in preferences and calls
 * loginStatus(true) for the subclass. init must run first, so that mActivity is set before the
 * callback writes the preference. onActivityResult passes login results back to the active
 * session. sendFBInvitation shows a request dialog whose success reaches the listener given to
 * setFacebookInvitation.
 */
package com.garviren.hangmanrabbit.facebook_parse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;

/**
 * Facebook login and app requests. A screen extends this, hands its login button to init and
 * overrides loginStatus to go on once the user is signed in.
 */
public class FBIntegration extends Activity {
	Activity mActivity;
	FacebookInvitationListener mInvitationListener;

	/**
	 * Runs on every session state change. States other than open do nothing, and a me-request that
	 * returns no user never calls loginStatus.
	 */
	Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {
				Request.newMeRequest(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						if (user != null) {
							// playGame looks the player up by this email.
							PrefsSingleton.getInstances(mActivity).saveStringPrefs("email",
									(String) user.getProperty("email"));
							loginStatus(true);
						}
					}
				}).executeAsync();
			}
		}
	};

	public void init(Activity activity, LoginButton loginButton) {
		mActivity = activity;
		loginButton.setSessionStatusCallback(statusCallback);
	}

	/**
	 * Called with true once the user is signed in and the email is saved.
	 */
	public void loginStatus(boolean flag) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The active session needs this result to finish a login started from this screen; without
		// it the callback never sees an opened session.
		super.onActivityResult(requestCode, resultCode, data);
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	public void setFacebookInvitation(FacebookInvitationListener invitationListener) {
		mInvitationListener = invitationListener;
	}

	/**
	 * Sends an app request with the message; the listener hears of it only once it is sent.
	 */
	public void sendFBInvitation(Activity activity, String message) {
		Bundle params = new Bundle();
		params.putString("message", message);
		new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params)
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					@Override
					public void onComplete(Bundle values, FacebookException error) {
						// The error is checked first, so values is read only when there is no
						// error. A result that carries no "request" id counts as not sent, the
						// same as an error.
						if (error != null || values.getString("request") == null) {
							Log.e("Facebook invitation", "not sent");
						} else if (mInvitationListener != null) {
							mInvitationListener.onInvitationSend();
						}
					}
				}).build().show();
	}

	public static interface FacebookInvitationListener {
		public void onInvitationSend();
	}
}
