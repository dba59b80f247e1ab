/*
 * Shows the player's score results for the day given in the "day" intent extra, split between a
 * mixed mode and a vocabulary mode. Choosing a mode highlights its tab and then reloads data from
 * the database handler. The reload covers the day's total score, the correct count and the
 * per-entry list, plus the highest and last-week scores for that mode. The screen opens in mixed
 * mode, which is queried under the random table name; the vocabulary mode uses the dictionary
 * table name.
 */
package com.garviren.hangmanrabbit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviren.hangmanrabbit.adapters.DailyAdapter;
import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.DailyGetterSetters;
import com.garviren.hangmanrabbit.handler.FontHandler;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

import java.util.List;

public class DailyActivity extends Activity implements View.OnClickListener {
	Button btnBack;
	FontHandler fontHandler;
	LinearLayout llMain, llDownbar;
	RelativeLayout rlDaily, rlWeekly;

	TextView tvMixed, tvVacabolary, tvHighestScores, tvLastWeekScores, tvDailyCategoryName, tvScore, tvCorrect, tvScoreTitle, tvCorrectTitle, tvWeeklyHighestScoreTitle
			, tvLastWeekScoreTitle;

	ListView lvDailyResult;

	List<DailyGetterSetters> dailies;

	DailyAdapter dailyAdapter;

	DynamicDatabaseHandler dynamicDatabaseHandler;
	AppPrefrences prefs;
	String mDay;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_daily);

		fontHandler = FontHandler.getInstance(this);
		tvMixed = (TextView) findViewById(R.id.tvMixed);
		tvVacabolary = (TextView) findViewById(R.id.tvVacabolary);
		rlDaily = (RelativeLayout) findViewById(R.id.rlDaily);
		rlWeekly = (RelativeLayout) findViewById(R.id.rlWeekly);

		// mDay stays fixed for the life of the activity, so both mode tabs query the same day.
		mDay = getIntent().getStringExtra("day");

		Log.e("day name is ", mDay);

		tvDailyCategoryName = (TextView) findViewById(R.id.tvDailyCategoryName);
		tvScoreTitle = (TextView) findViewById(R.id.tvScoreTitle);

		tvCorrectTitle = (TextView) findViewById(R.id.tvCorrectTitle);
		tvScore = (TextView) findViewById(R.id.tvScore);
		tvCorrect = (TextView) findViewById(R.id.tvCorrect);
		tvWeeklyHighestScoreTitle = (TextView) findViewById(R.id.tvWeeklyHighestScoreTitle);
		tvLastWeekScoreTitle = (TextView) findViewById(R.id.tvLastWeekScoreTitle);
		tvHighestScores = (TextView) findViewById(R.id.tvHighestScores);
		tvLastWeekScores = (TextView) findViewById(R.id.tvLastWeekScores);
		llDownbar = (LinearLayout) findViewById(R.id.llDownbar);

		dynamicDatabaseHandler = DynamicDatabaseSingleton.getInstance(this);
		prefs = PrefsSingleton.getInstances(this);
		btnBack = (Button) findViewById(R.id.btnBack);

		lvDailyResult = (ListView) findViewById(R.id.lvDailyResult);
		llMain = (LinearLayout) findViewById(R.id.llMain);

		btnBack.setOnClickListener(this);

		fontHandler.setArialBold(tvMixed);
		fontHandler.setArialBold(tvDailyCategoryName);
		fontHandler.setArialBold(tvVacabolary);

		fontHandler.setarial(tvScoreTitle);
		fontHandler.setarial(tvCorrectTitle);
		fontHandler.setarial(tvScore);
		fontHandler.setarial(tvCorrect);

		llDownbar = (LinearLayout) findViewById(R.id.llDownbar);

		tvMixed.setOnClickListener(this);
		tvVacabolary.setOnClickListener(this);

		Log.e("mDay: " + mDay, "Today: " + CommonFunctions.getTodayName());
		// The first load matches the mixed tab. No tab background is set here, so the layout's own
		// backgrounds show until a tab is clicked.
		setList(mDay, TABLES.random.name());
		setWeeklyScores(TABLES.random.name());
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btnBack:
				onBackPressed();
				break;
			case R.id.tvMixed:
				setBackgroundRes(tvMixed);
				setList(mDay, TABLES.random.name());
				setWeeklyScores(TABLES.random.name());
				break;
			case R.id.tvVacabolary:
				setBackgroundRes(tvVacabolary);
				setList(mDay, TABLES.dictionary.name());
				setWeeklyScores(TABLES.dictionary.name());
				break;

			default:
				break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	/**
	 * Resets both tabs to the unselected drawable before marking the given one, so exactly one tab
	 * looks selected. This holds only for tvMixed or tvVacabolary, since only those two are reset.
	 */
	public void setBackgroundRes(TextView tv) {
		tvMixed.setBackgroundResource(R.drawable.ic_btn_category);
		tvVacabolary.setBackgroundResource(R.drawable.ic_btn_category);

		tv.setBackgroundResource(R.drawable.ic_btn_category_selected);

	}

	/**
	 * Runs three queries for the same day and type. The summed score and the correct-answer count
	 * arrive as strings and go straight into the text views, and the list rows come from
	 * getDayScore. A new DailyAdapter is built on each call, so switching tabs replaces the whole
	 * list.
	 */
	public void setList(String day, String type) {


		String score = dynamicDatabaseHandler.getSumOfScoreInaDay(day, type);
		String correct = dynamicDatabaseHandler.getCorrectAnswersInaDay(day, type);
		dailies = dynamicDatabaseHandler.getDayScore(day, type);
		tvScore.setText(score);
		tvCorrect.setText(correct);
		dailyAdapter = new DailyAdapter(this, R.layout.layout_daily_row, dailies);
		lvDailyResult.setAdapter(dailyAdapter);


	}

	/**
	 * Any type other than the random or dictionary name leaves both values at 0, so the screen
	 * shows zeros.
	 */
	public void setWeeklyScores(String type) {
		int highestScores = 0, lastWeekScores = 0;

		if (type.equals(TABLES.random.name())) {
			highestScores = dynamicDatabaseHandler.getUserMixedHighestScores();
			lastWeekScores = dynamicDatabaseHandler.getUserMixedLastWeekScores();
		} else if (type.equals(TABLES.dictionary.name())) {
			highestScores = dynamicDatabaseHandler.getUserVocabolaryHighestScores();
			lastWeekScores = dynamicDatabaseHandler.getUserVocabolaryLastWeekScores();
		}

		// -1 means no score recorded
		if (highestScores == -1) {
			highestScores = 0;
		}
		if (lastWeekScores == -1) {
			lastWeekScores = 0;
		}
		// For example, a player with no recorded scores, for whom both calls return -1, sees 0 and
		// 0 instead of -1.
		tvHighestScores.setText(String.valueOf(highestScores));
		tvLastWeekScores.setText(String.valueOf(lastWeekScores));
	}

}
