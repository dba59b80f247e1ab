/*
 * Daily challenge picker. It lists the day names from R.array.days with a footer, puts today's
 * name on the mixed tile, and sets the vocabulary tile's title. A tap on a day opens
 * DailyActivity. A tap on the mixed or vocabulary tile opens MainScreenDailyActivity with
 * TABLES.random or TABLES.dictionary. onCreate converts Calendar's day number into a list
 * position. onItemClick converts a list position into an index of AppConstants.days.
 */
package com.garviren.hangmanrabbit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviren.hangmanrabbit.adapters.DayAdapter;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.handler.FontHandler;
import com.garviren.hangmanrabbit.utils.AppConstants;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.List;

public class SelectDailyActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView ivDictionary, ivFun;
	TextView tvDayMixed, tvDayMixedSummary;
	TextView tvDayVocabolary, tvDayVocabolarySummary;
	TextView tvDailyChallanges, tvOldpacks;
	Button btnBack;
	ListView lvDailayDays;
	LinearLayout llMain, llDownbar;
	RelativeLayout rlDayMixed, rlDayVocabolary;
	DayAdapter dayAdapter;
	FontHandler fontHandler;
	/**
	 * Copy of mDays in list form, handed to DayAdapter as its rows.
	 */
	List<String> days = new ArrayList<String>();
	String[] mDays;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_daily_select);

		tvDayMixed = (TextView)findViewById(R.id.tvDayMixed);
		tvDayMixedSummary = (TextView)findViewById(R.id.tvDayMixedSummary);
		tvDayVocabolary = (TextView)findViewById(R.id.tvDayVocabolary);
		tvDayVocabolarySummary = (TextView)findViewById(R.id.tvDayVocabolarySummary);
		tvDailyChallanges = (TextView)findViewById(R.id.tvDailyChalanges);
		tvOldpacks = (TextView)findViewById(R.id.tvOldPack);
		lvDailayDays = (ListView)findViewById(R.id.lvDailayDays);
		btnBack = (Button)findViewById(R.id.btnBack);
		rlDayMixed = (RelativeLayout)findViewById(R.id.rlDayMixed);
		rlDayVocabolary = (RelativeLayout)findViewById(R.id.rlDayVocabolary);
		llMain = (LinearLayout)findViewById(R.id.llMain);

		fontHandler = FontHandler.getInstance(this);

		fontHandler.setArialBold(tvDayMixed);
		fontHandler.setArialBold(tvDayVocabolary);
		fontHandler.setArialBold(tvOldpacks);

		fontHandler.setarial(tvDayMixedSummary);
		fontHandler.setarial(tvDayVocabolarySummary);
		fontHandler.setarial(tvDailyChallanges);

		rlDayMixed.setOnClickListener(this);
		rlDayVocabolary.setOnClickListener(this);
		lvDailayDays.setOnItemClickListener(this);
		btnBack.setOnClickListener(this);

		// Both day mappings index up to 6, so this array needs at least seven entries.
		mDays = getResources().getStringArray(R.array.days);

		for (int i = 0; i < mDays.length; i++) {
			days.add(mDays[i]);
		}

		dayAdapter = new DayAdapter(this, R.layout.layout_day_row, days);
		// The footer is added before setAdapter, because older Android versions reject footers
		// added once an adapter is set.
		addListFooter();
		lvDailayDays.setAdapter(dayAdapter);

		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

		Log.e("day value is ", day+" ");

		// Map Calendar's Sunday-first numbering to the Monday-first day list
		if(day == Calendar.SUNDAY)
			day = 6;
		else
			day = day - 2;

		// Worked example: Wednesday is Calendar value 4, which becomes 2, so mDays[2] is shown.
		// Saturday is 7, which becomes 5. Sunday is 1, which becomes 6.
		tvDayMixed.setText(mDays[day].toUpperCase(Locale.ENGLISH));
		tvDayVocabolary.setText((CommonFunctions.getTodayName() +  getString(R.string.vacabolary)).toUpperCase(Locale.ENGLISH));

		llDownbar = (LinearLayout)findViewById(R.id.llDownbar);
		CommonFunctions.loadAdd(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions above 6 are ignored, so the footer row that follows the days never starts a
		// challenge.
		if(position <= 6) {
			// Shifts the list position into AppConstants.days: position 6 becomes 0, and any other
			// position p becomes p+1 (for example, 2 becomes 3). The title still uses the
			// unshifted position.
			int dayIndex = position;
			if(dayIndex == 6)
				dayIndex = 0;
			else {
				dayIndex +=1; 
			}

			view.setSelected(true);

			Intent intent = new Intent(this, DailyActivity.class);
			intent.putExtra("day", AppConstants.days[dayIndex]);
			intent.putExtra("title", mDays[position]);

			startActivity(intent);

			overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.rlDayMixed:

			Intent mixedIntent = new Intent(this, MainScreenDailyActivity.class);
			// Both tiles pass the same image. Only the table extra tells MainScreenDailyActivity
			// which content to load.
			mixedIntent.putExtra("ImageId", R.drawable.ic_dictionary);
			mixedIntent.putExtra("table", TABLES.random);
			
			startActivity(mixedIntent);
			overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
			
			break;
		case R.id.rlDayVocabolary:

			Intent i = new Intent(this, MainScreenDailyActivity.class);
			i.putExtra("ImageId", R.drawable.ic_dictionary);
			i.putExtra("table", TABLES.dictionary);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reverse slide, mirroring the slide-in used when this screen opens the next one.
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void addListFooter() {
		LayoutInflater layoutInflater = (LayoutInflater) SelectDailyActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.layout_category_footer, null, false);
		// A non-selectable footer does not trigger onItemClick, and the position guard covers it
		// as well.
		lvDailayDays.addFooterView(view, null, false);
	}
}
