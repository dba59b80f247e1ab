// Stand-in for the Facebook SDK's Session (sign-in service): no network or login UI; opening always succeeds.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
	private static Session active;
	private SessionState state = SessionState.OPENING;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return active;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		session.state = SessionState.OPENED;
		active = session;
		if (callback != null)
			callback.call(session, SessionState.OPENED, null);
		return session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public SessionState getState() {
		return state;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		active = null;
	}

	/**
	 * Ignores its arguments and reports handled; the Facebook SDK feeds the login result to the
	 * session.
	 */
	public boolean onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
		return true;
	}
}
