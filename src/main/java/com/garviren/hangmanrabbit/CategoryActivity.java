/*
 * Lists word categories and starts the game screen for the chosen one. One shared click listener
 * maps each category row to a drawable id and a TABLES constant. It puts them in an Intent as the
 * "ImageId" and "table" extras for MainScreenActivity and launches it with a right-to-left slide.
 * The random row instead draws one index that picks a matching image and table from two parallel
 * sequences. onCreate obtains the font handler before calling initViews, because initViews sets
 * typefaces through it.
 */
package com.garviren.hangmanrabbit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.handler.FontHandler;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

import java.util.Random;

public class CategoryActivity extends Activity {
	TextView tvKidsTitle, tvKidsSummary, tvBusinessTitle, tvBusinessSummary, tvDictionaryTitle, tvDictionarySummary,
			tvJustFunTitle, tvJustFunSummary, tvPlacesTitle, tvPlacesSummary, tvPersonalityTitle, tvPersonalitySummary,
			tvSportsTitle, tvSportsSummary, tvRandomTitle, tvLetsCheckYourVocabolary;

	Button btnBack;
	ImageButton btnStart;

	RelativeLayout rlKids, rlBusiness, rlDictionary, rlJustFun, rlPlaces, rlPersonality, rlSports, rlRandom;

	FontHandler fontHandler;

	LinearLayout llMain, llDownbar;

	// Indexed in the same order as TABLES.values() for the random pick
	int[] categoryImages = {
			R.drawable.ic_personal,
			R.drawable.ic_supports,
			R.drawable.kids_ic,
			R.drawable.ic_dictionary,
			R.drawable.ic_fun,
			R.drawable.ic_places,
			R.drawable.ic_bar_chart
	};

	ImageView iv_banner, ivPersonal, ivSport, ivKids, ivDictionary, ivFun, ivPlaces, ivBusiness;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_category);
		fontHandler = FontHandler.getInstance(this);
		initViews();

		CommonFunctions.loadAdd(this);

	}

	@SuppressLint("NewApi")
	public void initViews() {
		llMain = (LinearLayout) findViewById(R.id.llMain);
		tvBusinessTitle = (TextView) findViewById(R.id.tvBusinessTitle);

		tvKidsTitle = (TextView) findViewById(R.id.tvKidsTitle);

		tvDictionaryTitle = (TextView) findViewById(R.id.tvDictionaryTitle);

		tvJustFunTitle = (TextView) findViewById(R.id.tvJustFunTitle);

		tvPlacesTitle = (TextView) findViewById(R.id.tvPlacesTitle);

		tvPersonalityTitle = (TextView) findViewById(R.id.tvPersonalityTitle);

		tvLetsCheckYourVocabolary = (TextView) findViewById(R.id.tvLetsCheckYourVocabolary);

		tvSportsTitle = (TextView) findViewById(R.id.tvSportsTitle);

		tvRandomTitle = (TextView) findViewById(R.id.tvRandomTitle);

		btnBack = (Button) findViewById(R.id.btnBack);

		rlBusiness = (RelativeLayout) findViewById(R.id.rlBusiness);

		rlKids = (RelativeLayout) findViewById(R.id.rlKids);

		rlDictionary = (RelativeLayout) findViewById(R.id.rlDictionary);

		// The view id here is R.id.rlJusFun, and the click switch matches on that same id, so both
		// must change together.
		rlJustFun = (RelativeLayout) findViewById(R.id.rlJusFun);
		rlPlaces = (RelativeLayout) findViewById(R.id.rlPlaces);

		rlPersonality = (RelativeLayout) findViewById(R.id.rlPersonality);

		rlSports = (RelativeLayout) findViewById(R.id.rlSports);

		rlRandom = (RelativeLayout) findViewById(R.id.rlRandom);

		llDownbar = (LinearLayout) findViewById(R.id.llDownbar);

		ivPersonal = (ImageView) findViewById(R.id.ivPersonal);
		ivSport = (ImageView) findViewById(R.id.ivSport);
		ivKids = (ImageView) findViewById(R.id.ivKids);
		ivDictionary = (ImageView) findViewById(R.id.ivDictionary);
		ivFun = (ImageView) findViewById(R.id.ivFun);
		ivPlaces = (ImageView) findViewById(R.id.ivPlaces);
		ivBusiness = (ImageView) findViewById(R.id.ivBusiness);

		btnBack.setOnClickListener(onClickListener);

		rlBusiness.setOnClickListener(onClickListener);

		rlKids.setOnClickListener(onClickListener);

		rlDictionary.setOnClickListener(onClickListener);

		rlJustFun.setOnClickListener(onClickListener);
		rlPlaces.setOnClickListener(onClickListener);

		rlPersonality.setOnClickListener(onClickListener);

		rlSports.setOnClickListener(onClickListener);

		rlRandom.setOnClickListener(onClickListener);

		fontHandler.setArialBold(tvBusinessTitle);
		fontHandler.setArialBold(tvKidsTitle);
		fontHandler.setArialBold(tvDictionaryTitle);
		fontHandler.setArialBold(tvJustFunTitle);
		fontHandler.setArialBold(tvPlacesTitle);
		fontHandler.setArialBold(tvPersonalityTitle);
		fontHandler.setArialBold(tvSportsTitle);
		fontHandler.setArialBold(tvRandomTitle);
		fontHandler.setarial(tvLetsCheckYourVocabolary);

	}

	/**
	 * overridePendingTransition acts on the transition started just before it, so it has to follow
	 * startActivity directly to get the slide-in-from-right effect.
	 */
	public void startCustomActivity(Intent i) {
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reverses the forward slide when leaving this screen.
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	/**
	 * This is a field initializer, so the listener already exists by the time onCreate calls
	 * initViews to register it.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The intent is built before the switch with ic_fun as a default image. Each category
			// case overwrites ImageId and adds its table, while btnBack and rlRandom never use
			// this intent.
			Intent i = new Intent(CategoryActivity.this, MainScreenActivity.class);
			i.putExtra("ImageId", R.drawable.ic_fun);
			switch (v.getId()) {

				case R.id.btnBack:
					onBackPressed();
					break;
				case R.id.rlRandom:
					// The random row launches its own intent from getRandomIntent, then applies
					// the same forward slide that startCustomActivity would.
					startActivity(getRandomIntent());
					overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
					break;
				case R.id.rlPersonality:
					i.putExtra("ImageId", R.drawable.ic_personal);
					i.putExtra("table", TABLES.personalities);
					startCustomActivity(i);
					break;
				case R.id.rlSports:
					i.putExtra("ImageId", R.drawable.ic_supports);
					i.putExtra("table", TABLES.sports);
					startCustomActivity(i);
					break;
				case R.id.rlKids:
					i.putExtra("ImageId", R.drawable.kids_ic);
					i.putExtra("table", TABLES.kids);
					startCustomActivity(i);
					break;
				case R.id.rlDictionary:
					i.putExtra("ImageId", R.drawable.ic_dictionary);
					i.putExtra("table", TABLES.dictionary);
					startCustomActivity(i);
					break;
				case R.id.rlJusFun:
					i.putExtra("ImageId", R.drawable.ic_fun);
					i.putExtra("table", TABLES.justfun);
					startCustomActivity(i);
					break;
				case R.id.rlPlaces:
					i.putExtra("ImageId", R.drawable.ic_places);
					i.putExtra("table", TABLES.palces);
					startCustomActivity(i);
					break;
				case R.id.rlBusiness:
					i.putExtra("ImageId", R.drawable.ic_bar_chart);
					i.putExtra("table", TABLES.business);
					startCustomActivity(i);
					break;

				// Ids with no case do nothing, so a view given this listener but missing from the
				// switch ignores clicks.
				default:
					break;
			}
		}
	};

	/**
	 * Returns an intent that has not been started; the caller launches it and applies the
	 * transition.
	 */
	public Intent getRandomIntent() {
		// The index (0 to 6) picks from both categoryImages (7 entries) and TABLES.values(). For
		// example, index 2 pairs kids_ic with the third TABLES constant. The two orders must stay
		// aligned, and TABLES must have at least 7 constants.
		int selectedIndex = new Random().nextInt(categoryImages.length);
		Intent i = new Intent(this, MainScreenActivity.class);
		i.putExtra("ImageId", categoryImages[selectedIndex]);
		i.putExtra("table", TABLES.values()[selectedIndex]);
		return i;
	}
}
