// Stand-in for the Facebook SDK's ProfilePictureView (sign-in service): a plain colour, no download.
package com.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProfilePictureView extends ImageView {
	private String profileId;

	public ProfilePictureView(Context context) {
		this(context, null);
	}

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setProfileId(null);
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
		// Null gives grey, any id one blue; the SDK shows a silhouette or the person's picture.
		setImageDrawable(new ColorDrawable(profileId != null ? 0xFF3B5998 : Color.GRAY));
	}

	public String getProfileId() {
		return profileId;
	}
}
