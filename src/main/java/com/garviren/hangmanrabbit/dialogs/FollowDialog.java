/*
 * Offers two buttons that open the social pages whose links are kept in string resources, using a
 * view intent for each link. Each click first checks connectivity and shows a no-internet toast
 * when offline. In either case the dialog closes afterwards.
 */
package com.garviren.hangmanrabbit.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.utils.CommonFunctions;
import com.garviren.hangmanrabbit.utils.Util;

/**
 * This class is used to follow on facebook and twitter page.
 */
public class FollowDialog extends Dialog implements View.OnClickListener {
	Context mContext;
	Button btnFollowUs, btnBecomeAFan;
	/**
	 * Read once from resources in the constructor, so each offline click reuses it.
	 */
	String noInterneText = "";

	/**
	 * Constructor for dialog FollowDialog
	 * 
	 * @param context
	 */
	public FollowDialog(Context context) {
		super(context);
		this.mContext = context;
		noInterneText = context.getString(R.string.text_no_internet);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		getWindow().getAttributes().gravity = Gravity.TOP
				| Gravity.CENTER_HORIZONTAL;

		int[] widthHeigh = CommonFunctions.getScreeenWidthHeight(mContext);
		// Sized to the screen values from CommonFunctions: index 0 is the width, index 1 the
		// height.
		getWindow().setLayout(widthHeigh[0], widthHeigh[1]);
		getWindow().getAttributes().windowAnimations = R.style.FileDialogAnimation;
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.layout_follow_dialog);
		initWidgets();

		btnFollowUs.setOnClickListener(this);
		btnBecomeAFan.setOnClickListener(this);
	}

	/**
	 * This method initializes the widgets of the layout.
	 */
	private void initWidgets() {
		btnFollowUs = (Button) findViewById(R.id.btnFollowUs);
		btnBecomeAFan = (Button) findViewById(R.id.btnBecomeAFan);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFollowUs:
			// With no network the link is not opened and only the toast is shown.
			if (Util.isNetworkAvailable(mContext)) {

				Intent twitter_intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(mContext.getString(R.string.tiwiter_page_link)));
				// Started from the dialog's Context. The cast on the next line requires that
				// Context to be an Activity.
				mContext.startActivity(twitter_intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.slide_in_from_right,
						R.anim.slide_out_to_left);

			} else {

				Toast.makeText(mContext, noInterneText, Toast.LENGTH_LONG)
						.show();

			}

			break;

		case R.id.btnBecomeAFan:
			if (Util.isNetworkAvailable(mContext)) {

				Intent facebook_intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(mContext.getString(R.string.facebook_page_link)));
				// Same flow as the other button, with the Facebook link resource in place of the
				// Twitter one.
				mContext.startActivity(facebook_intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.slide_in_from_right,
						R.anim.slide_out_to_left);

			} else {

				Toast.makeText(mContext, noInterneText, Toast.LENGTH_LONG)
						.show();

			}

			break;
		}

		// Runs after the switch on every click, so the dialog closes whether the link opened or
		// the toast appeared.
		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
