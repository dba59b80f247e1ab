/*
 * Full-screen dialog near the top of the screen that shows a score string given by the caller. A
 * tap on the main layout closes it, and dismiss then asks the caller's NextQuestion listener to
 * move on. Because the callback sits in dismiss, any other way of closing it, the back key
 * included, also advances.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.listeners.NextQuestion;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

public class ChallengeCompleteDialog extends Dialog implements View.OnClickListener {
	Context mContext;
	/**
	 * Shown exactly as given, with no formatting.
	 */
	String mScore;
	/**
	 * Called from dismiss, so it must not be null.
	 */
	NextQuestion mNextQuestionListener;
	RelativeLayout rlChallengeComplete;
	TextView tvScore;
	LinearLayout llMain;

	public ChallengeCompleteDialog(Context context,
			NextQuestion nextQuestionListener, String mScore) {
		super(context);
		this.mContext = context;
		this.mNextQuestionListener = nextQuestionListener;
		this.mScore = mScore;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		getWindow().getAttributes().gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
	    
	    int[] widthHeigh=CommonFunctions.getScreeenWidthHeight(mContext);
	    // The returned array supplies the width at index 0 and the height at index 1.
	    getWindow().setLayout(widthHeigh[0], widthHeigh[1]);
	    
	    getWindow().getAttributes().windowAnimations=R.style.FileDialogAnimation;
	    setCanceledOnTouchOutside(false);
		setContentView(R.layout.layout_challenge_completed);
		initWidgets();
		tvScore.setText(mScore);
		llMain.setOnClickListener(this);
	}
	
	

	private void initWidgets() {
		llMain = (LinearLayout)findViewById(R.id.llMain);
		tvScore = (TextView)findViewById(R.id.tvScore);
		rlChallengeComplete = (RelativeLayout)findViewById(R.id.rlChallengeComplete);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llMain:
			dismiss();
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs after the window is removed, once for each dismiss call.
		mNextQuestionListener.nextQuestion();

	}
}
