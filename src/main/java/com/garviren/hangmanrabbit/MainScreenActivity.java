/*
 * Runs one hangman round after another on a question list loaded from the table named in the
 * launching intent, and keeps score and hint counts in a stored database. Each letter tap goes
 * through setText, which fills matching word slots and reports whether the letter matched and
 * whether the word is done; the click listener then updates the wrong-letter count, hang image,
 * sound and score. Won or lost rounds open a dialog whose callback either starts the next random
 * question or, when the list is used up, submits the score to the Facebook or Google leaderboard
 * flow. Hints come from a scrolling hint text, from paid bulb reveals, or from trading score,
 * invites and logins.
 */
package com.garviren.hangmanrabbit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DatabaseHandler;
import com.garviren.hangmanrabbit.databases.DatabaseSingleton;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.dialogs.CategoryCompleteDialog;
import com.garviren.hangmanrabbit.dialogs.ChallengeCompleteDialog;
import com.garviren.hangmanrabbit.dialogs.ChallengeLoseDialog;
import com.garviren.hangmanrabbit.dialogs.ExitDialog;
import com.garviren.hangmanrabbit.dialogs.FacebookLeaderBoardDialog;
import com.garviren.hangmanrabbit.dialogs.GetHintsDialog;
import com.garviren.hangmanrabbit.dialogs.HintDialog;
import com.garviren.hangmanrabbit.enums.LoginType;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.facebook_parse.FBIntegration;
import com.garviren.hangmanrabbit.facebook_parse.ParseIntegration;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;
import com.garviren.hangmanrabbit.google_integration.GoogleIntegration;
import com.garviren.hangmanrabbit.googleanalytics.GoogleAnalyticsSample;
import com.garviren.hangmanrabbit.handlers.DownSampleHandler;
import com.garviren.hangmanrabbit.listeners.NextQuestion;
import com.garviren.hangmanrabbit.utils.AppConstants;
import com.garviren.hangmanrabbit.utils.CommonFunctions;
import com.garviren.hangmanrabbit.utils.Util;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Subclasses may hook onQuestionAnswered and getQuestions; the rest of the game flow lives here
 * and depends on the fields below staying in step.
 */
public class MainScreenActivity extends GoogleAnalyticsSample implements
		OnClickListener {
	DatabaseHandler databaseHandler;
	List<QuestionGettersSetters> questions;

	DownSampleHandler downSampleHandler;

	public static final int REQUEST_LEADERBOARD = 5;
	public static final int RC_SELECT_PLAYERS = 6;
	public static final int REQUEST_GMAIL_LOGIN = 7;
	public static final int REQUEST_FACEBOOK_LOGIN = 8;
	Random randomGenerator, randomLetterGenerator;
	/**
	 * Index into questions of the word being played; -1 means no round has started, so
	 * initGameView removes nothing on its first call.
	 */
	int selectedIndex = -1;

	TextView tvLetter1, tvLetter2, tvLetter3, tvLetter4, tvLetter5, tvLetter6,
			tvLetter7, tvLetter8, tvLetter9, tvLetter10, tvLetter11,
			tvLetter12, tvLetter13, tvLetter14, tvLetter15, tvLetter16,
			tvLetter17, tvLetter18;
	TextView tvA, tvB, tvC, tvD, tvE, tvF, tvG, tvH, tvI, tvJ, tvK, tvL, tvM,
			tvN, tvO, tvP, tvQ, tvR, tvS, tvT, tvU, tvV, tvW, tvX, tvY, tvZ;

	Button btnHint, btnBack;

	Drawable defaultButtonDrawable;
	MediaPlayer mPlayer;
	AppPrefrences prefs;
	int imageId;

	LinearLayout llDownbar, llHintsBar;
	TextView tvHint, tvTapHereForHints, tvNumberOfHints, tvMoreHints,
			tvCategoryName;
	ImageView ivBulbHint, ivCategory, ivSound, ivAnimation;
	int[] hangImages = { R.drawable.anim01, R.drawable.anim01,
			R.drawable.anim02, R.drawable.anim03, R.drawable.anim04,
			R.drawable.anim05, R.drawable.anim06, R.drawable.anim07,
			R.drawable.anim08, R.drawable.anim09 };
	boolean isSound;
	Animation animation;
	/**
	 * One slot per character of the current word, so a word may be at most 18 characters long or
	 * showLetterFields and setText index past the array.
	 */
	TextView[] tvLetters = new TextView[18];
	/**
	 * Keyboard buttons in A to Z order; resetAphabets walks this array to re-enable and restyle
	 * them all.
	 */
	TextView[] tvAlphabets = new TextView[26];
	Bitmap animationPerviewBitmap = null;
	/**
	 * Set when the scrolling text hint is opened; it makes the winning score lose the hint
	 * deduction and is cleared per round by resetViews.
	 */
	boolean isHint = false;

	int numberOfBulpHints = 0;

	/**
	 * Count of wrong guesses in this round, from 0 to 9; it also indexes hangImages, and reaching
	 * 9 loses the round.
	 */
	public int wrongLetters = 0;
	/**
	 * Index of the hang image now on screen, so setHangImage only decodes a new bitmap when
	 * wrongLetters has moved; -1 forces a load.
	 */
	int hangImagesposition = -1;

	DynamicDatabaseHandler ddbHandler;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_screen);
		// Forces the music stream to full volume each time the screen opens, so the game sounds
		// are heard.
		AudioManager am = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC,
				am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

		// Starts the ad SDK with the app's id before asking it to show an interstitial on this
		// screen.
		HeyzapAds.start(getString(R.string.heyzap_ads_id), this);
		InterstitialAd.display(this);

		ddbHandler = DynamicDatabaseSingleton.getInstance(this);

		randomGenerator = new Random();
		randomLetterGenerator = new Random();

		databaseHandler = DatabaseSingleton.getInstance(this);
		prefs = PrefsSingleton.getInstances(this);

		// The caller must pass the table to play in the "table" extra; its records become the list
		// of questions for the whole session.
		TABLES tables = (TABLES) getIntent().getSerializableExtra("table");
		questions = getQuestions(tables);
		setAnalytics();
		ivSound = (ImageView) findViewById(R.id.ivSound);
		ivSound.setOnClickListener(this);
		btnHint = (Button) findViewById(R.id.btnHint);

		ivBulbHint = (ImageView) findViewById(R.id.ivBulbHint);
		btnBack = (Button) findViewById(R.id.btnBack);
		ivCategory = (ImageView) findViewById(R.id.ivCategory);

		ivAnimation = (ImageView) findViewById(R.id.ivAnimation);
		tvNumberOfHints = (TextView) findViewById(R.id.tvNumberOfHints);
		tvMoreHints = (TextView) findViewById(R.id.tvMoreHints);
		// The hint counter is read from the stored database, so it carries across sessions and
		// screens.
		int numberOfHints = ddbHandler.getUserCurrentHints();
		tvNumberOfHints.setText(String.format(
				getString(R.string.number_of_hints), numberOfHints));
		tvMoreHints.setOnClickListener(this);

		downSampleHandler = new DownSampleHandler(this);
		// Loads the first hang image now; wrongLetters is 0 and hangImagesposition is -1, so
		// hangImages[0] is decoded.
		setHangImage();
		tvHint = (TextView) findViewById(R.id.tvHint);
		tvTapHereForHints = (TextView) findViewById(R.id.tvTapHereForHints);
		tvCategoryName = (TextView) findViewById(R.id.tvCategoryName);

		btnHint.setOnClickListener(this);
		ivBulbHint.setOnClickListener(this);

		btnBack.setOnClickListener(this);
		tvTapHereForHints.setOnClickListener(this);
		imageId = getIntent().getIntExtra("ImageId", R.drawable.ic_fun);
		tvLetter1 = (TextView) findViewById(R.id.tvLetter1);
		tvLetter2 = (TextView) findViewById(R.id.tvLetter2);
		tvLetter3 = (TextView) findViewById(R.id.tvLetter3);
		tvLetter4 = (TextView) findViewById(R.id.tvLetter4);
		tvLetter5 = (TextView) findViewById(R.id.tvLetter5);
		tvLetter6 = (TextView) findViewById(R.id.tvLetter6);
		tvLetter7 = (TextView) findViewById(R.id.tvLetter7);
		tvLetter8 = (TextView) findViewById(R.id.tvLetter8);
		tvLetter9 = (TextView) findViewById(R.id.tvLetter9);
		tvLetter10 = (TextView) findViewById(R.id.tvLetter10);
		tvLetter11 = (TextView) findViewById(R.id.tvLetter11);
		tvLetter12 = (TextView) findViewById(R.id.tvLetter12);
		tvLetter13 = (TextView) findViewById(R.id.tvLetter13);
		tvLetter14 = (TextView) findViewById(R.id.tvLetter14);
		tvLetter15 = (TextView) findViewById(R.id.tvLetter15);
		tvLetter16 = (TextView) findViewById(R.id.tvLetter16);
		tvLetter17 = (TextView) findViewById(R.id.tvLetter17);
		tvLetter18 = (TextView) findViewById(R.id.tvLetter18);

		tvA = (TextView) findViewById(R.id.tvA);
		tvB = (TextView) findViewById(R.id.tvB);
		tvC = (TextView) findViewById(R.id.tvC);
		tvD = (TextView) findViewById(R.id.tvD);
		tvE = (TextView) findViewById(R.id.tvE);
		tvF = (TextView) findViewById(R.id.tvF);
		tvG = (TextView) findViewById(R.id.tvG);
		tvH = (TextView) findViewById(R.id.tvH);
		tvI = (TextView) findViewById(R.id.tvI);
		tvJ = (TextView) findViewById(R.id.tvJ);
		tvK = (TextView) findViewById(R.id.tvK);
		tvL = (TextView) findViewById(R.id.tvL);
		tvM = (TextView) findViewById(R.id.tvM);
		tvN = (TextView) findViewById(R.id.tvN);
		tvO = (TextView) findViewById(R.id.tvO);
		tvP = (TextView) findViewById(R.id.tvP);
		tvQ = (TextView) findViewById(R.id.tvQ);
		tvR = (TextView) findViewById(R.id.tvR);
		tvS = (TextView) findViewById(R.id.tvS);
		tvT = (TextView) findViewById(R.id.tvT);
		tvU = (TextView) findViewById(R.id.tvU);
		tvV = (TextView) findViewById(R.id.tvV);
		tvW = (TextView) findViewById(R.id.tvW);
		tvX = (TextView) findViewById(R.id.tvX);
		tvY = (TextView) findViewById(R.id.tvY);
		tvZ = (TextView) findViewById(R.id.tvZ);
		tvA.setOnClickListener(alphabeticClickListener);
		tvB.setOnClickListener(alphabeticClickListener);
		tvC.setOnClickListener(alphabeticClickListener);
		tvD.setOnClickListener(alphabeticClickListener);
		tvE.setOnClickListener(alphabeticClickListener);
		tvF.setOnClickListener(alphabeticClickListener);
		tvG.setOnClickListener(alphabeticClickListener);
		tvH.setOnClickListener(alphabeticClickListener);
		tvI.setOnClickListener(alphabeticClickListener);
		tvJ.setOnClickListener(alphabeticClickListener);
		tvK.setOnClickListener(alphabeticClickListener);
		tvL.setOnClickListener(alphabeticClickListener);
		tvM.setOnClickListener(alphabeticClickListener);
		tvN.setOnClickListener(alphabeticClickListener);
		tvO.setOnClickListener(alphabeticClickListener);
		tvP.setOnClickListener(alphabeticClickListener);
		tvQ.setOnClickListener(alphabeticClickListener);
		tvR.setOnClickListener(alphabeticClickListener);
		tvS.setOnClickListener(alphabeticClickListener);
		tvT.setOnClickListener(alphabeticClickListener);
		tvU.setOnClickListener(alphabeticClickListener);
		tvV.setOnClickListener(alphabeticClickListener);
		tvW.setOnClickListener(alphabeticClickListener);
		tvX.setOnClickListener(alphabeticClickListener);
		tvY.setOnClickListener(alphabeticClickListener);
		tvZ.setOnClickListener(alphabeticClickListener);

		ivCategory.setImageResource(imageId);

		tvLetters[0] = tvLetter1;
		tvLetters[1] = tvLetter2;
		tvLetters[2] = tvLetter3;
		tvLetters[3] = tvLetter4;
		tvLetters[4] = tvLetter5;
		tvLetters[5] = tvLetter6;
		tvLetters[6] = tvLetter7;
		tvLetters[7] = tvLetter8;
		tvLetters[8] = tvLetter9;
		tvLetters[9] = tvLetter10;
		tvLetters[10] = tvLetter11;
		tvLetters[11] = tvLetter12;
		tvLetters[12] = tvLetter13;
		tvLetters[13] = tvLetter14;
		tvLetters[14] = tvLetter15;
		tvLetters[15] = tvLetter16;
		tvLetters[16] = tvLetter17;
		tvLetters[17] = tvLetter18;

		tvAlphabets[0] = tvA;
		tvAlphabets[1] = tvB;
		tvAlphabets[2] = tvC;
		tvAlphabets[3] = tvD;
		tvAlphabets[4] = tvE;
		tvAlphabets[5] = tvF;
		tvAlphabets[6] = tvG;
		tvAlphabets[7] = tvH;
		tvAlphabets[8] = tvI;
		tvAlphabets[9] = tvJ;
		tvAlphabets[10] = tvK;
		tvAlphabets[11] = tvL;
		tvAlphabets[12] = tvM;
		tvAlphabets[13] = tvN;
		tvAlphabets[14] = tvO;
		tvAlphabets[15] = tvP;
		tvAlphabets[16] = tvQ;
		tvAlphabets[17] = tvR;
		tvAlphabets[18] = tvS;
		tvAlphabets[19] = tvT;
		tvAlphabets[20] = tvU;
		tvAlphabets[21] = tvV;
		tvAlphabets[22] = tvW;
		tvAlphabets[23] = tvX;
		tvAlphabets[24] = tvY;
		tvAlphabets[25] = tvZ;
		isSound = prefs.getBooleanDefaultTrue("app_sound");

		llHintsBar = (LinearLayout) findViewById(R.id.llHintsBar);
		int hintBarWidth = getResources().getDimensionPixelSize(
				R.dimen.hint_bar_width);
		// Bars are decoded downsampled to their drawn width, here the hint bar dimension and below
		// the screen width, to keep bitmap memory low.
		Drawable hintbarDrawable = downSampleHandler.getDownSampleDrawables(
				R.drawable.ic_hints_bar, hintBarWidth);
		llDownbar = (LinearLayout) findViewById(R.id.llDownbar);

		int screenWidth = CommonFunctions.getScreeenWidthHeight(this)[0];
		Drawable downBarDrawable = downSampleHandler.getDownSampleDrawables(
				R.drawable.ic_downbar, screenWidth);

		// setBackground only exists from Jelly Bean, so older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			llDownbar.setBackgroundDrawable(downBarDrawable);
			llHintsBar.setBackgroundDrawable(hintbarDrawable);
		} else {
			llDownbar.setBackground(downBarDrawable);
			llHintsBar.setBackground(hintbarDrawable);
		}

		boolean isOn = prefs.getBooleanDefaultTrue("app_sound");
		setSoundImage(isOn);

		CommonFunctions.loadAdd(this);

		// The first question is laid out before the keyboard is reset, so all 26 letter buttons
		// start enabled with the default background.
		initGameView();
		resetAphabets();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// View widths are only known after layout, so the marquee is rebuilt here once the window
		// has focus and the hint views have been measured.
		super.onWindowFocusChanged(hasFocus);
		initAnimation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		// The text hint and its tap-here label share one path: hide the label, mark the round as
		// hinted, rebuild the animation from current widths and start it.
		case R.id.btnHint:
		case R.id.tvTapHereForHints:
			tvTapHereForHints.setVisibility(View.GONE);
			isHint = true;
			initAnimation();
			startHorizontalTextMovement();
			break;
		case R.id.ivSound:
			// Flips the stored sound setting; setSoundImage saves the new value and updates both
			// the icon and isSound.
			boolean isOn = prefs.getBooleanDefaultTrue("app_sound");
			setSoundImage(isOn ? false : true);
			break;
		case R.id.ivBulbHint:
			int hintsAvailable = ddbHandler.getUserCurrentHints();
			Log.e("Number of hints available ", String.valueOf(hintsAvailable));
			// A bulb hint costs one stored hint: it reveals a letter first, then writes the
			// decremented count, so with 3 hints the store ends at 2 and the label shows 2; at 0
			// only a toast is shown and the label stays at 0.
			if (hintsAvailable > 0) {
				numberOfBulpHints++;
				revealRandomLetter();
				ddbHandler.updateHints(--hintsAvailable);
			} else {
				Toast.makeText(this,
						getString(R.string.no_hint_available),
						Toast.LENGTH_SHORT).show();
			}
			tvNumberOfHints.setText(String.format(
					getString(R.string.number_of_hints), hintsAvailable));
			break;
		case R.id.tvMoreHints:
			performHint();
			break;
		default:
			break;
		}
	}

	/**
	 * Reveals one hidden letter by pressing its keyboard button, so scoring, sounds and the win
	 * check run the same as a player tap.
	 */
	public void revealRandomLetter() {
		QuestionGettersSetters question = questions.get(selectedIndex);
		String word = question.getWord();
		int randomLetterIndex = randomLetterGenerator.nextInt(word.length());
		// If the random slot is already filled, it scans the word's slots for any empty one and
		// retries with a new random index; when every slot is filled it returns without revealing.
		if (tvLetters[randomLetterIndex].getText().toString().length() > 0) {
			// picked an already revealed letter; retry while any field is still empty
			boolean isAnyEmpty = false;
			int length = word.toCharArray().length;
			for (int i = 0; i < length; i++) {
				String letter = tvLetters[i].getText().toString().trim();
				if (letter.length() == 0) {
					isAnyEmpty = true;
					break;
				}
			}
			if (isAnyEmpty) {
				revealRandomLetter();
			}
			return;
		}
		char letter = word.toUpperCase(Locale.ENGLISH).charAt(randomLetterIndex);
		Log.e("Letter is ", letter + "");

		// Maps the upper-case letter to the keyboard view id tv plus that letter, for example E to
		// tvE, and clicks it.
		int resID = getResources().getIdentifier("tv" + letter, "id",
				getPackageName());
		TextView tv = (TextView) findViewById(resID);
		tv.setOnClickListener(alphabeticClickListener);
		tv.performClick();
	}

	OnClickListener alphabeticClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Taps are ignored once 9 wrong letters have been made, so the lost round cannot be
			// played on under the lose dialog.
			if (wrongLetters < 9) {
				TextView tv = (TextView) v;
				String letter = (String) tv.getTag();
				// response[0] is whether the letter occurs in the word, response[1] whether every
				// slot is now filled.
				boolean[] response = setText(letter.charAt(0));
				// The pressed key is disabled so the same letter cannot be counted twice in a
				// round.
				v.setEnabled(false);
				int resId = response[0] ? R.drawable.ic_btn_correct
						: R.drawable.ic_btn_wrong;

				wrongLetters = response[0] ? wrongLetters : wrongLetters + 1;
				tv.setBackgroundResource(resId);

				if (response[1]) {
					// The win score starts from the per-answer total, loses a fixed amount per
					// wrong letter and a further fixed amount if the text hint was opened; with 2
					// wrong letters and the hint it is total minus twice the per-wrong deduction
					// minus the hint deduction.
					int hintDeduction = (isHint) ? AppConstants.DEDUCTION_PER_BULB_HINT : 0;
					int scoreObtains = AppConstants.TOTAL_SCORES_PER_ANSWER
							- (AppConstants.DEDUCTION_PER_INCORRECT * wrongLetters)
							- (hintDeduction);
					// The points are added to the stored running score before the win dialog shows
					// them.
					setCurrentScores(getCurrentScores() + scoreObtains);
					onQuestionAnswered(scoreObtains, true);
					mPlayer = getMediaPlayer(R.raw.victory);
					startPlayer();

					new ChallengeCompleteDialog(MainScreenActivity.this,
							nextQuestionListener, String
									.valueOf(scoreObtains)).show();
				}

				if (!response[0]) {

					mPlayer = getMediaPlayer(R.raw.wrong_press);
					startPlayer();
					// Only wrong guesses change the hang image, to the picture indexed by the new
					// wrongLetters count.
					setHangImage();
				} else {
					mPlayer = getMediaPlayer(R.raw.right_press);
					startPlayer();
				}

				// The ninth wrong letter loses the round with 0 points and shows the word in the
				// lose dialog.
				if (wrongLetters == 9) {
					onQuestionAnswered(0, false);
					mPlayer = getMediaPlayer(R.raw.cut);
					startPlayer();
					new ChallengeLoseDialog(
							MainScreenActivity.this,
							nextQuestionListener,
							questions.get(selectedIndex)
									.getWord()).show();
				}
			}
		}
	};

	/**
	 * Called from the win and lose dialogs. initGameView removes the finished question, so more
	 * rounds are only possible while more than one question is left; with 3 questions the rounds
	 * go 3 to 2 to 1, and the third finish goes to the leaderboard as a finished category.
	 */
	NextQuestion nextQuestionListener = new NextQuestion() {
		@Override
		public void nextQuestion() {
			if (questions.size() > 1) {
				resetViews();
				initGameView();
			} else {
				displayLeaderBoard(true);
			}
		}
	};

	/**
	 * Shown when no Facebook or Google login is stored; each login choice opens that service's
	 * leaderboard menu in hint mode, but only with a network connection.
	 */
	HintDialog.onHintDialogClickListener onHintDialogClickListener = new HintDialog.onHintDialogClickListener() {

		@Override
		public void onGmailClick() {
			if (Util.isNetworkAvailable(MainScreenActivity.this)) {
				Intent gmailIntent = new Intent(MainScreenActivity.this,
						GmailLeaderboardMenuActivity.class);
				gmailIntent.putExtra(GmailLeaderboardMenuActivity._MODE,
						GmailLeaderboardMenuActivity.GMMODE.HINT);
				startActivityForResult(gmailIntent, REQUEST_GMAIL_LOGIN);
			} else {
				Toast.makeText(MainScreenActivity.this,
						getString(R.string.text_no_internet),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFacebookClick() {
			if (Util.isNetworkAvailable(MainScreenActivity.this)) {
				Intent fbIntent = new Intent(MainScreenActivity.this,
						FacebookLeaderBoardMenuActivity.class);
				fbIntent.putExtra(
						FacebookLeaderBoardMenuActivity._MODE,
						FacebookLeaderBoardMenuActivity.FBMODE.HINT);
				startActivityForResult(fbIntent, REQUEST_FACEBOOK_LOGIN);
			} else {
				Toast.makeText(MainScreenActivity.this,
						getString(R.string.text_no_internet),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void on100CoinsClick() {
			getHintsOn100Coins();
		}

	};

	/**
	 * Back always asks for confirmation; Yes leaves through displayLeaderBoard with
	 * categoryComplete false, so the score is still submitted when a login is stored.
	 */
	@Override
	public void onBackPressed() {
		new ExitDialog(MainScreenActivity.this)
				.setExitDialogListener(new ExitDialog.ExitDialogClickListener() {
					@Override
					public void onYesClick(ExitDialog exitDialog) {
						exitDialog.dismiss();
						displayLeaderBoard(false);
					}

					@Override
					public void onNoClick(ExitDialog exitDialog) {
						exitDialog.dismiss();
					}
				}).show();

	}

	/**
	 * Drops the question just played, then picks a random one from those left; the list must not
	 * be empty here, since nextInt needs a size above 0.
	 */
	public void initGameView() {
		if (selectedIndex != -1) {
			questions.remove(selectedIndex);
		}
		selectedIndex = randomGenerator.nextInt(questions.size());
		Log.e("selected index is", selectedIndex + "");
		Log.e("row count is", questions.size() + "");
		QuestionGettersSetters question = questions.get(selectedIndex);
		tvHint.setText((question.getHints()));
		showLetterFields(question.getWord());
		tvCategoryName.setText(question.getCategory());
	}

	/**
	 * Returns the board to the start of a round: empty hidden slots, enabled keys, zero wrong
	 * letters and hints, the first hang image, and a stopped, hidden text hint.
	 */
	public void resetViews() {
		resetLetters();
		resetAphabets();
		isHint = false;
		numberOfBulpHints = 0;
		wrongLetters = 0;
		hangImagesposition = -1;
		tvTapHereForHints.setVisibility(View.VISIBLE);
		tvHint.setVisibility(View.GONE);
		tvHint.setAnimation(null);
		setHangImage();
		if (animation != null && animation.isInitialized()) {
			animation.cancel();
		}
	}

	public void resetLetters() {
		int letterSize = tvLetters.length;
		for (int i = 0; i < letterSize; i++) {
			tvLetters[i].setText("");
			tvLetters[i].setVisibility(View.GONE);
		}
	}

	/**
	 * One downsampled default drawable is decoded and shared by all 26 keys.
	 */
	public void resetAphabets() {
		int alphabetSize = tvAlphabets.length;
		int alphabetWidth = getResources().getDimensionPixelSize(
				R.dimen.alphabet_width);
		Drawable alphabetDefaultDrawable = downSampleHandler
				.getDownSampleDrawables(R.drawable.ic_btn_default,
						alphabetWidth);

		for (int i = 0; i < alphabetSize; i++) {
			tvAlphabets[i].setEnabled(true);
			tvAlphabets[i].setBackgroundDrawable(alphabetDefaultDrawable);
		}
	}

	public void startHorizontalTextMovement() {
		tvHint.setVisibility(View.VISIBLE);
		// Sets and restarts the marquee built by initAnimation; that animation must exist before
		// this is called.
		tvHint.setAnimation(animation);
		animation.reset();
	}

	/**
	 * Shows one slot per character; spaces are pre-filled with a dash so they count as revealed in
	 * setText's completion check, for example "ice cream" starts with slot 3 showing "-".
	 */
	public void showLetterFields(String word) {
		char[] charArray = word.toCharArray();
		int length = charArray.length;
		String hintWord = "";
		for (int i = 0; i < length; i++) {
			tvLetters[i].setVisibility(View.VISIBLE);

			if (charArray[i] == ' ') {
				tvLetters[i].setText("-");
			}

			if (i == 0 || i == length - 1) {
				hintWord += charArray[i];
			} else {
				hintWord += " - ";
			}
		}

		ivBulbHint.setVisibility(View.VISIBLE);
	}

	/**
	 * The word is trimmed and lower-cased, so the tapped letter must be lower case to match; each
	 * matching slot gets the upper-case letter.
	 */
	public boolean[] setText(char letter) {
		String word = questions
				.get(selectedIndex).getWord()
				.trim().toLowerCase(Locale.ENGLISH);
		Log.e("word is", word);
		char[] charArray = word.toCharArray();
		boolean isMatched = false;
		boolean isCompleted = true;
		Log.e("char array size is ", String.valueOf(charArray.length));
		for (int i = 0, length = charArray.length; i < length; i++) {
			if (charArray[i] == letter) {
				tvLetters[i].setText(String.valueOf(letter).toUpperCase(Locale.ENGLISH));
				isMatched = true;
			}
			// Every slot of the word is checked after the match pass, so completion also counts
			// letters filled in earlier taps.
			if (tvLetters[i].getText().toString().equals("")) {
				isCompleted = false;
			}
		}

		return new boolean[] { isMatched, isCompleted };
	}

	/**
	 * Offline, with the games client not connected for Google, or when no Facebook or Google login
	 * type is stored, it ends locally. A finished category shows CategoryCompleteDialog; otherwise
	 * the screen closes through the superclass back handling, skipping the exit dialog above.
	 */
	public void displayLeaderBoard(final boolean categoryComplete) {
		// The login type stored in preferences picks the leaderboard service.
		String loginType = prefs.getStringPrefs("login_type");
		if (loginType.equals(LoginType.FACEBOOK.name())) {
			// Uses the shared integration object held statically by the Facebook leaderboard menu;
			// the leaderboard dialog only opens once the score save reports back.
			ParseIntegration parse = FacebookLeaderBoardMenuActivity.parse;
			Log.e("Current scores getted are ", "current scores: "
					+ getCurrentScores());
			if (Util.isNetworkAvailable(this)) {
				Toast.makeText(MainScreenActivity.this,
						getString(R.string.wait_loading_leaderboard),
						Toast.LENGTH_LONG).show();
				parse.setScoreSubmittedListener(new ParseIntegration.FacebookScoreSubmittedListener() {
					@Override
					public void onScoreSubmitted() {
						new FacebookLeaderBoardDialog(MainScreenActivity.this)
								.show();
					}
				});
				parse.SaveScores_Parse(getCurrentScores());
			} else {
				if (categoryComplete) {
					new CategoryCompleteDialog(MainScreenActivity.this).show();
				} else {
					super.onBackPressed();
				}
			}
		} else if (loginType.equals(LoginType.GOOGLE.name())) {
			if (Util.isNetworkAvailable(this) && GoogleIntegration.mGoogleApiClient.isConnected()) {
				Toast.makeText(MainScreenActivity.this,
						getString(R.string.wait_loading_leaderboard),
						Toast.LENGTH_LONG).show();
				final GoogleApiClient mGoogleApiClient = GoogleIntegration.mGoogleApiClient;
				// Unlocks the game's achievement, then submits the stored score and opens the
				// leaderboard when the submit result arrives; its return is handled in
				// onActivityResult, which closes this screen.
				Games.Achievements.unlock(mGoogleApiClient,
						getString(R.string.achivement_id));
				Games.Leaderboards
						.submitScoreImmediate(
								mGoogleApiClient,
								(getString(R.string.Leader_Board)),
								getCurrentScores())
						.setResultCallback(
								new ResultCallback<Leaderboards.SubmitScoreResult>() {
									@Override
									public void onResult(
											Leaderboards.SubmitScoreResult result) {
										MainScreenActivity.this
												.startActivityForResult(
														Games.Leaderboards
																.getLeaderboardIntent(
																		mGoogleApiClient,
																		getString(R.string.Leader_Board)),
														REQUEST_LEADERBOARD);
									}
								});
			} else {
				if (categoryComplete) {
					new CategoryCompleteDialog(MainScreenActivity.this).show();
				} else {
					super.onBackPressed();
				}
			}
		} else {
			if (categoryComplete) {
				new CategoryCompleteDialog(MainScreenActivity.this).show();
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Questions of the given table; the daily game takes its mixed pack elsewhere.
	 */
	public List<QuestionGettersSetters> getQuestions(TABLES tables) {
		return databaseHandler.getAllRecords(tables);
	}

	/**
	 * Called once per question when it is won (with the points it earned) or lost (with 0).
	 */
	public void onQuestionAnswered(int score, boolean isCorrect) {
	}

	/**
	 * Score is held in the stored database, not in a field, so each read and write goes through
	 * ddbHandler.
	 */
	public int getCurrentScores() {
		return ddbHandler.getUserCurrentScores();
	}

	public void setCurrentScores(int scores) {
		ddbHandler.updateScores(scores);
	}

	public void setHangImage() {
		// The previous bitmap is recycled before a new one is decoded, and the image is decoded at
		// a third above the screen width, for example 1080 plus 360 is 1440 pixels.
		if (hangImagesposition != wrongLetters) {
			if (animationPerviewBitmap != null) {
				animationPerviewBitmap.recycle();
			}
			int screenWidth = CommonFunctions
					.getScreeenWidthHeight(MainScreenActivity.this)[0];
			animationPerviewBitmap = downSampleHandler.getDownSampleBitmap(
					hangImages[wrongLetters], screenWidth
							+ (screenWidth / 3));
			ivAnimation.setImageBitmap(animationPerviewBitmap);
			hangImagesposition = wrongLetters;
		}
	}

	/**
	 * Builds a translate in absolute pixels lasting 10 seconds that restarts forever and keeps its
	 * end position, used as the scrolling hint marquee.
	 */
	public Animation getRightToLeftAnimation(final int fromXDelta,
			final int toXDelta, final int fromYDelta, final int toYDelta) {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.ABSOLUTE, fromXDelta, Animation.ABSOLUTE,
				toXDelta, Animation.ABSOLUTE, fromYDelta,
				Animation.ABSOLUTE, toYDelta);
		anim.setDuration(10000);
		anim.setRepeatCount(TranslateAnimation.INFINITE);
		anim.setRepeatMode(TranslateAnimation.RESTART);
		anim.setFillAfter(true);
		return anim;
	}

	/**
	 * Each sound gets a fresh player that frees itself when playback completes; the caller stores
	 * it in mPlayer and must call startPlayer so it is either played or released.
	 */
	public MediaPlayer getMediaPlayer(int soundResId) {
		MediaPlayer mPlayer = MediaPlayer.create(this, soundResId);
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		return mPlayer;
	}

	/**
	 * When sound is off, the player is released without being started.
	 */
	public void startPlayer() {
		if (isSound) {
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mPlayer.start();
		} else {
			mPlayer.release();
		}
	}

	/**
	 * The marquee starts at the tap-here label's width and ends at minus the hint text's width,
	 * both times the density truncated to an int; with widths 300 and 500 at density 2.625 it runs
	 * from 600 to -1000.
	 */
	public void initAnimation() {
		float density = getResources().getDisplayMetrics().density;
		int[] point = new int[2];
		tvTapHereForHints.getLocationOnScreen(point);
		animation = getRightToLeftAnimation(tvTapHereForHints.getWidth()
				* (int) density, -tvHint.getWidth() * (int) density,
				0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Keeps the isSound flag, the icon and the stored "app_sound" setting in step; startPlayer
	 * reads only the flag.
	 */
	public void setSoundImage(boolean isOn) {
		int iconResId = isOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off;
		isSound = isOn;
		ivSound.setImageResource(iconResId);
		prefs.saveBoolean("app_sound", isOn);
	}

	/**
	 * Starts the superclass analytics and logs this screen view under a fixed name.
	 */
	public void setAnalytics() {
		// Initialize
		super.init(this);
		// Screen View
		super.setScreenView("Category Based Game Screen");
	}

	/**
	 * Adds to the stored hint count and shows the new total; invites and opponent selection call
	 * it with 15.
	 */
	public void awardHints(int numberOfHints) {
		int hints = ddbHandler.getUserCurrentHints();
		ddbHandler.updateHints(hints + numberOfHints);
		tvNumberOfHints.setText(String.format(
				getString(R.string.number_of_hints), hints + numberOfHints));
	}

	/**
	 * Trades 100 score for 2 hints; with 250 the player ends with 150 and 2 more hints, and below
	 * 100 only a toast is shown.
	 */
	public void getHintsOn100Coins() {
		int userCurrentScores = ddbHandler.getUserCurrentScores();
		if (userCurrentScores >= 100) {
			awardHints(2);
			userCurrentScores = userCurrentScores - 100;
			ddbHandler.updateScores(userCurrentScores);
		} else {
			Toast.makeText(MainScreenActivity.this, "No enough coins",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A missing login type counts as PLAY, which shows the login-based HintDialog; Facebook and
	 * Google users get the invite or coins dialog instead.
	 */
	public void performHint() {
		String loginType = prefs.getString(
				"login_type", LoginType.PLAY.name());
		if (loginType.equals(LoginType.FACEBOOK.name())) {
			new GetHintsDialog(MainScreenActivity.this)
					.setOnGetHintsDialogListener(getHintsDialogClickListener,
							LoginType.FACEBOOK).show();
		} else if (loginType.equals(LoginType.GOOGLE.name())) {
			new GetHintsDialog(MainScreenActivity.this)
					.setOnGetHintsDialogListener(getHintsDialogClickListener,
							LoginType.GOOGLE).show();
		} else {
			new HintDialog(MainScreenActivity.this)
					.setOnHintDialogListener(onHintDialogClickListener).show();
		}
	}

	/**
	 * Dismisses the dialog first; a Facebook invite awards hints once the send callback fires,
	 * while Google opens an opponent picker for 1 to 7 players whose result is handled in
	 * onActivityResult.
	 */
	GetHintsDialog.onGetHintsDialogClickListener getHintsDialogClickListener = new GetHintsDialog.onGetHintsDialogClickListener() {

		@Override
		public void onInviteFriendsClick(GetHintsDialog getHintDialog,
				LoginType loginType) {
			getHintDialog.dismiss();
			if (loginType == LoginType.FACEBOOK) {
				// Facebook
				if (Util.isNetworkAvailable(MainScreenActivity.this)) {
					FBIntegration facebook = new FBIntegration();
					facebook.setFacebookInvitation(new FBIntegration.FacebookInvitationListener() {
						@Override
						public void onInvitationSend() {
							awardHints(15);
						}
					});
					facebook.sendFBInvitation(MainScreenActivity.this,
							"Hi use this");
				} else {
					Toast.makeText(MainScreenActivity.this,
							getString(R.string.text_no_internet),
							Toast.LENGTH_LONG).show();
				}
			} else if (loginType == LoginType.GOOGLE) {
				// Google
				if (Util.isNetworkAvailable(MainScreenActivity.this)) {
					final GoogleApiClient mGoogleApiClient = GoogleIntegration.mGoogleApiClient;
					Intent intent = Games.TurnBasedMultiplayer
							.getSelectOpponentsIntent(mGoogleApiClient, 1, 7,
									true);
					MainScreenActivity.this.startActivityForResult(intent,
							RC_SELECT_PLAYERS);

				} else {
					Toast.makeText(MainScreenActivity.this,
							getString(R.string.text_no_internet),
							Toast.LENGTH_LONG).show();
				}
			}
		}

		@Override
		public void on100CoinsClick(GetHintsDialog getHintDialog,
				LoginType loginType) {
			getHintDialog.dismiss();
			getHintsOn100Coins();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only two request codes act here: leaving the Google leaderboard closes the screen, and a
		// confirmed opponent selection awards 15 hints.
		if (requestCode == REQUEST_LEADERBOARD) {
			finish();
		} else if (requestCode == RC_SELECT_PLAYERS) {
			if (resultCode == RESULT_OK) {
				awardHints(15);
			}
		}
	}
}
