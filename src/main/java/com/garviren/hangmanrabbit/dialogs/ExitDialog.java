/*
 * Builds a dialog with no title, a transparent background and a position at the top, from the exit
 * layout. Its Yes and No taps go to a listener set through a chaining setter. The dialog never
 * dismisses itself, so the listener decides what each answer does.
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

import com.garviren.hangmanrabbit.R;

/**
 * Asks whether to leave the game and reports the answer to the listener, which closes the dialog.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
	Button btnYes, btnNo;
	ExitDialogClickListener mExitDialogClickListener;

	public ExitDialog(Context context) {
		super(context);
	}

	/**
	 * Returns this so it can be chained after the constructor. It must be set before a button is
	 * tapped, because onClick calls the listener directly.
	 */
	public ExitDialog setExitDialogListener(
			ExitDialogClickListener exitDialogClickListener) {
		this.mExitDialogClickListener = exitDialogClickListener;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The window attributes are changed in place, placing the dialog at the top centre with
		// the file-dialog animation.
		getWindow().getAttributes().gravity = Gravity.TOP
				| Gravity.CENTER_HORIZONTAL;
		getWindow().getAttributes().windowAnimations = R.style.FileDialogAnimation;
		// A touch outside the dialog does not cancel it; only the two buttons lead anywhere.
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.layout_exit_dialog);
		btnYes = (Button) findViewById(R.id.btnYes);
		btnNo = (Button) findViewById(R.id.btnNo);
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id are ignored.
		switch (v.getId()) {
		case R.id.btnYes:
			mExitDialogClickListener.onYesClick(this);
			break;
		case R.id.btnNo:
			mExitDialogClickListener.onNoClick(this);
			break;
		}
	}

	public static interface ExitDialogClickListener {

		public void onYesClick(ExitDialog exitDialog);

		public void onNoClick(ExitDialog exitDialog);
	}
}
