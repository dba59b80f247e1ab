/*
 * Links the Facebook session to a Parse user and saves scores on that user. The constructor starts
 * Parse with the given keys and the server URL from resources. createParseUser asks Facebook for
 * the current user and logs in a new anonymous Parse user only when the current one is missing or
 * holds a different img_id. SaveScores_Parse writes the score on whichever Parse user is current
 * and then reports to the listener set by setScoreSubmittedListener.
 */
package com.garviren.hangmanrabbit.facebook_parse;

import android.app.Activity;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.parse.LogInCallback;
import com.parse.Parse;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.garviren.hangmanrabbit.R;

/**
 * Keeps the Facebook player's score on Parse, where the leaderboards read every user by score.
 * The Parse user is anonymous and carries the Facebook name as username and the Facebook id as
 * img_id, since checking a Facebook login would need Facebook's own server.
 */
public class ParseIntegration {
	FacebookScoreSubmittedListener mScoreSubmittedListener;

	public ParseIntegration(Activity activity, String facebookAppId,
			String parseAppId, String parseClientKey) {
		try {
			// The server address always comes from the parse_server_url resource, not from the
			// arguments.
			Parse.initialize(new Parse.Configuration.Builder(activity.getApplicationContext())
					.applicationId(parseAppId).clientKey(parseClientKey)
					.server(activity.getString(R.string.parse_server_url)).build());
		} catch (IllegalStateException e) {
			// Parse starts once per process; later screens reuse it.
			Log.e("Parse", "already initialized");
		}
	}

	/**
	 * Keeps the current Parse user when it already belongs to this Facebook account, else logs in
	 * a new one for it.
	 */
	public void createParseUser() {
		Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {
			@Override
			public void onCompleted(final GraphUser fbUser, Response response) {
				ParseUser currentUser = ParseUser.getCurrentUser();
				// Returns early when Facebook gives no user or the current Parse user already
				// holds this Facebook id, so logging in again does not add a second Parse user. A
				// different id, e.g. another account on the same device, gets a new user.
				if (fbUser == null || (currentUser != null
						&& fbUser.getId().equals(currentUser.getString("img_id")))) {
					return;
				}
				ParseAnonymousUtils.logIn(new LogInCallback() {
					@Override
					public void done(ParseUser user, ParseException e) {
						if (e != null) {
							Log.e("Parse login failed", e.getMessage());
							return;
						}
						user.setUsername(fbUser.getName());
						user.put("img_id", fbUser.getId());
						// A new user starts at 0 points. saveInBackground is called with no
						// callback, so nothing waits for this save to finish.
						user.put("score", 0);
						user.saveInBackground();
					}
				});
			}
		}).executeAsync();
	}

	public void setScoreSubmittedListener(FacebookScoreSubmittedListener scoreSubmittedListener) {
		mScoreSubmittedListener = scoreSubmittedListener;
	}

	/**
	 * Saves the score on the current Parse user, then tells the listener, saved or not (also when
	 * no Parse user could be made at login).
	 */
	public void SaveScores_Parse(int score) {
		SaveCallback callback = new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e != null) {
					Log.e("Parse score not saved", e.getMessage());
				}
				if (mScoreSubmittedListener != null) {
					mScoreSubmittedListener.onScoreSubmitted();
				}
			}
		};
		ParseUser user = ParseUser.getCurrentUser();
		// Calling the callback directly keeps a single completion path. Here the listener fires
		// synchronously; otherwise it fires from the save's callback.
		if (user == null) {
			callback.done(null);
			return;
		}
		// Replaces the stored score rather than adding to it, e.g. 120 overwrites 80.
		user.put("score", score);
		user.saveInBackground(callback);
	}

	public static interface FacebookScoreSubmittedListener {
		public void onScoreSubmitted();
	}

	/**
	 * One leaderboard row.
	 */
	public class ScoreLoad {
		/**
		 * Plain strings filled through the setters; scores is held as text, not as a number.
		 */
		String username, scores, img_Id;

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getScores() {
			return scores;
		}

		public void setScores(String scores) {
			this.scores = scores;
		}

		public String getImg_Id() {
			return img_Id;
		}

		public void setImg_Id(String img_Id) {
			this.img_Id = img_Id;
		}
	}
}
