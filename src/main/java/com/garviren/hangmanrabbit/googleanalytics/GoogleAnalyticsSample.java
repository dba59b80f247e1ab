/*
 * Base activity holding one Analytics tracker, built in init from the tracking id resource.
 * setScreenView sets the screen name and sends a screen-view hit, so init must run before it.
 */
package com.garviren.hangmanrabbit.googleanalytics;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garviren.hangmanrabbit.R;

/**
 * Base screen that reports screen views to Google Analytics.
 */
public class GoogleAnalyticsSample extends Activity {
	Tracker mTracker;

	public void init(Activity activity) {
		mTracker = GoogleAnalytics.getInstance(activity).newTracker(
				activity.getString(R.string.ga_tracking_id));
	}

	public void setScreenView(String screenName) {
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
