// Stand-in for the Facebook SDK's LoginButton (sign-in service): a click opens a session at once, no login UI.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

public class LoginButton extends Button {
	private Session.StatusCallback callback;
	private OnClickListener outer;

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The label never changes; the Facebook SDK's button switches to log out.
		setText("Log in with Facebook");
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Session.openActiveSession((Activity) getContext(), true, callback);
				if (outer != null)
					outer.onClick(v);
			}
		});
	}

	public void setSessionStatusCallback(Session.StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		outer = listener;
	}
}
