// Stand-in for the Facebook SDK's WebDialog (sign-in service): no web page; app requests count as sent at once.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

public class WebDialog {
	public static List<String> sentRequests = new ArrayList<String>();
	private static int lastId;
	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener);
		}
	}

	private WebDialog(Session session, Bundle parameters, OnCompleteListener listener) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show() {
		if (session == null || !session.isOpened()) {
			if (listener != null)
				listener.onComplete(null, new FacebookException("No open session"));
			return;
		}
		sentRequests.add(parameters == null ? null : parameters.getString("message"));
		Bundle values = new Bundle();
		values.putString("request", String.valueOf(++lastId));
		// No recipients: "to" is always empty, while the Facebook SDK returns each chosen friend's
		// id under to[0], to[1] and so on.
		values.putString("to", "");
		if (listener != null)
			listener.onComplete(values, null);
	}
}
