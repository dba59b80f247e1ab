// Stand-in for the Facebook SDK's Request (sign-in service): no network; the "me" request answers at once.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {
	private final Session session;
	private final GraphUserCallback callback;

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	/**
	 * Calls back before returning, on the caller's thread; the Facebook SDK's executeAsync returns
	 * first.
	 */
	public void executeAsync() {
		GraphUser user = session != null && session.isOpened() ? new GraphUser() : null;
		if (callback != null)
			callback.onCompleted(user, new Response());
	}
}
