/*
 * Offers three choices, a coins option and login with Facebook or Gmail, and reports the chosen
 * one through onHintDialogClickListener. Each click first dismisses the dialog and then calls the
 * listener, so the listener always runs with the dialog already closed. The listener is optional,
 * and without one a click only closes the dialog.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.garviren.hangmanrabbit.R;

/**
 * This class is used to get 100 coins
 */
public class HintDialog extends Dialog implements View.OnClickListener {
	Context mContext;
	Button btnLoginWithFacebook, btnLoginWithGmail;
	LinearLayout ll100Coins;
	onHintDialogClickListener mOnHintDialogClick;

	/**
	 * Constructor for dialog HintDialog
	 * 
	 * @param context
	 */
	public HintDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public HintDialog setOnHintDialogListener(
			onHintDialogClickListener hintDialogClickListener) {
		this.mOnHintDialogClick = hintDialogClickListener;
		// Returned for chaining, so the listener can be set between construction and show.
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
		setContentView(R.layout.layout_more_hints_dialog);
		initWidgets();
		btnLoginWithFacebook.setOnClickListener(this);
		btnLoginWithGmail.setOnClickListener(this);
		ll100Coins.setOnClickListener(this);
	}

	/**
	 * This method initializes the widgets of the layout.
	 */
	private void initWidgets() {
		btnLoginWithFacebook = (Button) findViewById(R.id.btnLoginWithFacebook);
		btnLoginWithGmail = (Button) findViewById(R.id.btnLoginWithGmail);
		ll100Coins = (LinearLayout)findViewById(R.id.ll100Coins);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll100Coins:
			// For all three choices dismiss comes before the callback, so the listener's work
			// starts only after this dialog is gone.
			dismiss();
			// A null listener is skipped, which leaves closing the dialog as the click's only
			// effect.
			if (mOnHintDialogClick != null) {
				mOnHintDialogClick.on100CoinsClick();
			}
			break;

		case R.id.btnLoginWithFacebook:
			dismiss();
			if (mOnHintDialogClick != null) {
				mOnHintDialogClick.onFacebookClick();
			}
			break;

		case R.id.btnLoginWithGmail:
			dismiss();
			if (mOnHintDialogClick != null) {
				mOnHintDialogClick.onGmailClick();
			}
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * No method takes arguments, so the caller tells the choices apart only by which method is
	 * called.
	 */
	public static interface onHintDialogClickListener {

		public void on100CoinsClick();

		public void onFacebookClick();

		public void onGmailClick();
	}
}
