/*
 * Shows the player's stored score total in a title-less dialog near the top of the screen that
 * touches outside it cannot close. The quit button calls dismiss, which ends the host Activity,
 * and then finishes it again and sets a slide transition. The next-level button is hidden as soon
 * as the widgets are found.
 */
package com.garviren.hangmanrabbit.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;

/**
 * Shown when a category is finished. It displays the player's current total, and closing it always
 * finishes the host Activity.
 */
public class CategoryCompleteDialog extends Dialog implements View.OnClickListener {
	/**
	 * Must be an Activity, because dismiss casts it without a check.
	 */
	Context mContext;
	Button btnQuite, btnNextLevel;
	TextView tvScores;
	
	public CategoryCompleteDialog(Context context) {
		super(context);
		this.mContext = context;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the layout's own shapes show instead of the default
		// dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		getWindow().getAttributes().gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
	    
	    getWindow().getAttributes().windowAnimations=R.style.FileDialogAnimation;
	    setCanceledOnTouchOutside(false);
		setContentView(R.layout.layout_category_complete);
		// Must run after setContentView, because findViewById searches the inflated layout; called
		// earlier, the buttons would be null at the next lines.
		initWidgets();
		
		btnQuite.setOnClickListener(this);
		btnNextLevel.setOnClickListener(this);
		
		
		// The player's current total, kept in the user row of the dynamic database.
		int userScores = DynamicDatabaseSingleton.getInstance(mContext).getUserCurrentScores();
		tvScores.setText(String.valueOf(userScores));
	}

	private void initWidgets() {
		btnQuite = (Button) findViewById(R.id.btnQuite);
		tvScores = (TextView)findViewById(R.id.tvScores);
		btnNextLevel = (Button)findViewById(R.id.btnNextLevel);
		// Hidden at creation, so the next-level case in onClick is reached only if the button is
		// made visible again.
		btnNextLevel.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnQuite:
			dismiss();
			if (mContext instanceof Activity) {
				Activity mainScreen = (Activity) mContext;
				mainScreen.finish();
				// Called right after finish, so the Activity leaves with a slide from left to
				// right.
				mainScreen.overridePendingTransition(
						R.anim.slide_in_from_left,
						R.anim.slide_out_to_right);
			}
			break;
		case R.id.btnNextLevel:
			dismiss();
			break;
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		Activity mainScreen = (Activity) mContext;
		mainScreen.finish();
	}

}
