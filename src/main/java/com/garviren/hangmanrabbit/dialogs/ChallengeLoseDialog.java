/*
 * Full-screen dialog centred on the screen that shows the answer the player missed, set in Arial
 * bold through FontHandler. A tap on the main layout dismisses it, and dismiss passes control back
 * through the NextQuestion listener. Unlike the challenge-complete dialog, it sets no window
 * animation.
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
import android.widget.TextView;

import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.handler.FontHandler;
import com.garviren.hangmanrabbit.listeners.NextQuestion;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

public class ChallengeLoseDialog extends Dialog implements View.OnClickListener {
	Context mContext;
	FontHandler fontHandler;
	String mAnswer;
	NextQuestion mNextQuestionListener;
	LinearLayout llMain;
	TextView tvAnswer;
	ImageView ivLose;

	public ChallengeLoseDialog(Context context,
			NextQuestion nextQuestionListener, String answer) {
		super(context);
		this.mContext = context;
		this.mNextQuestionListener = nextQuestionListener;
		this.mAnswer = answer;
		// Fetched once in the constructor so onCreate can style the answer text.
		fontHandler = FontHandler.getInstance(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		getWindow().getAttributes().gravity = Gravity.CENTER;

		int[] widthHeigh = CommonFunctions.getScreeenWidthHeight(mContext);
		getWindow().setLayout(widthHeigh[0], widthHeigh[1]);

		setCanceledOnTouchOutside(false);
		setContentView(R.layout.layout_challenge_lose);
		initWidgets();
		tvAnswer.setText(mAnswer);
		// The font is applied after the text is set, on the same view.
		fontHandler.setArialBold(tvAnswer);
		llMain.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llMain:
			dismiss();
			break;
		}
	}

	/**
	 * This method initializes the widgets of the layout.
	 */
	private void initWidgets() {
		llMain = (LinearLayout) findViewById(R.id.llMain);
		tvAnswer = (TextView) findViewById(R.id.tvAnswer);
		ivLose = (ImageView) findViewById(R.id.ivLose);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Every close, the back key included, reaches the listener, so the caller advances to the
		// next question however the dialog ends.
		mNextQuestionListener.nextQuestion();
	}
}
