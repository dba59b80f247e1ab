/*
 * Adds no behaviour to the Facebook SDK view. Its one constructor is the two-argument form that
 * inflating the view from a layout needs.
 */
package com.garviren.hangmanrabbit.facebook_parse;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Leaderboard picture of a Facebook user; the picture itself comes from the Facebook SDK's view.
 */
public class ProfilePictureView extends com.facebook.widget.ProfilePictureView {

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
