/*
 * Shows an about screen whose four buttons open an app-listing link, a website, an email composer,
 * or go back. The activity itself is the one click listener, and it dispatches on the clicked
 * view's id. The website and contact actions first check network availability and show a toast
 * when there is none. Forward navigation slides in from the right, and going back reverses the
 * slide.
 */
package com.garviren.hangmanrabbit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garviren.hangmanrabbit.utils.Util;

public class AboutUsActivity extends Activity implements View.OnClickListener {

	Button btnMoreApps, btnBack, btnContactUs, btnWebsite;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_us);

		btnMoreApps = (Button) findViewById(R.id.btnMoreApps);
		btnWebsite = (Button) findViewById(R.id.btnWebsite);
		btnContactUs = (Button) findViewById(R.id.btnContactUs);
		btnBack = (Button) findViewById(R.id.btnBack);
		// Registering this activity on every button routes all four clicks through the single
		// switch in onClick.
		btnMoreApps.setOnClickListener(this);
		btnWebsite.setOnClickListener(this);
		btnContactUs.setOnClickListener(this);
		btnBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btnMoreApps:
				try {
					// The store-style link is tried first; if no installed app handles it,
					// startActivity throws ActivityNotFoundException and the catch retries with
					// the web link.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.allappslink))));
				} catch (ActivityNotFoundException e) {
					// Fall back to the web page when no store app can handle the link
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.allappsweblink))));
				}

				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

				break;
			case R.id.btnWebsite:

				if (Util.isNetworkAvailable(this)) {
					Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_link)));
					startActivity(websiteIntent);
					overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

				} else {
					Toast.makeText(this, getString(R.string.text_no_internet), Toast.LENGTH_LONG).show();

				}

				break;
			case R.id.btnContactUs:

				if (Util.isNetworkAvailable(this)) {
					// ACTION_SENDTO with a mailto URI built from the configured address limits
					// handlers to email apps, and the chooser lets the user pick one.
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.send_email_id), null));

					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");

					startActivity(Intent.createChooser(emailIntent, "Send email..."));
					overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

				} else {
					Toast.makeText(this, getString(R.string.text_no_internet), Toast.LENGTH_LONG).show();

				}

				break;
			case R.id.btnBack:

				// Delegating to onBackPressed gives the button and the system back key the same
				// reverse slide.
				onBackPressed();
				break;

			default:
				break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This is called right after super.onBackPressed finishes the activity, so this
		// left-to-right animation replaces the default exit transition.
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

	}

}
