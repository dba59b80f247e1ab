/*
 * Offers two ways to get more hints, a coins option and an invite-friends option, and shows an
 * icon for the player's login type. setOnGetHintsDialogListener must be called before show,
 * because initWidgets reads loginType during onCreate. Each click goes to the listener along with
 * this dialog and the login type. The dialog never closes itself and leaves that to the listener.
 */
package com.garviren.hangmanrabbit.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.enums.LoginType;

/**
 * This class is used to get 100 coins
 */
public class GetHintsDialog extends Dialog implements View.OnClickListener {
	Context mContext;
	LinearLayout llInviteFriends, ll100Coins;
	ImageView ivSocialMediaIcon;
	onGetHintsDialogClickListener mOnHintDialogClick;
	/**
	 * Set only by setOnGetHintsDialogListener; if it is null when onCreate runs, initWidgets fails
	 * on loginType.name().
	 */
	LoginType loginType;

	/**
	 * Constructor for dialog GetHintsDialog
	 * 
	 * @param context
	 */
	public GetHintsDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public GetHintsDialog setOnGetHintsDialogListener(
			onGetHintsDialogClickListener hintDialogClickListener,
			LoginType loginType) {
		mOnHintDialogClick = hintDialogClickListener;
		this.loginType = loginType;
		// Returns this so the call can be chained, e.g. new
		// GetHintsDialog(ctx).setOnGetHintsDialogListener(l, LoginType.GOOGLE).show().
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		getWindow().getAttributes().gravity = Gravity.TOP
				| Gravity.CENTER_HORIZONTAL;
		getWindow().getAttributes().windowAnimations = R.style.FileDialogAnimation;
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.layout_get_hints_dialog);
		initWidgets();
		llInviteFriends.setOnClickListener(this);
		ll100Coins.setOnClickListener(this);
	}

	/**
	 * This method initializes the widgets of the layout.
	 */
	private void initWidgets() {
		llInviteFriends = (LinearLayout) findViewById(R.id.llInviteFriends);
		ll100Coins = (LinearLayout) findViewById(R.id.ll100Coins);
		ivSocialMediaIcon = (ImageView) findViewById(R.id.ivSocialMediaIcon);

		// Compares enum names: GOOGLE picks the Google Plus icon, and every other login type gets
		// the Facebook icon.
		int iconResId = loginType.name().equals(LoginType.GOOGLE.name()) ? R.drawable.ic_goole_plus_circle
				: R.drawable.ic_facebook_circle;
		ivSocialMediaIcon.setImageResource(iconResId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll100Coins:

			// With no listener the click does nothing and the dialog stays open.
			if (mOnHintDialogClick != null) {
				mOnHintDialogClick.on100CoinsClick(this, loginType);
			}
			break;


		case R.id.llInviteFriends:
			if (mOnHintDialogClick != null) {
				mOnHintDialogClick.onInviteFriendsClick(this, loginType);
			}
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public static interface onGetHintsDialogClickListener {

		/**
		 * The dialog is passed in so the listener can dismiss it, since the dialog does not close
		 * itself.
		 */
		public void on100CoinsClick(GetHintsDialog dialog, LoginType type);

		public void onInviteFriendsClick(GetHintsDialog dialog, LoginType type);
	}
}
