package com.garviren.hangmanrabbit.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.adapters.FacebookLeaderBoardAdapter;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.facebook_parse.ParseIntegration;
import com.garviren.hangmanrabbit.utils.CommonFunctions;
import com.garviren.hangmanrabbit.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to display the facebook leader board in the dialog.
 */
public class FacebookLeaderBoardDialog extends Dialog implements View.OnClickListener{
	Context mContext;
	Button btnHighestScores, btnTopScores;
	RelativeLayout rlHighestScores;
	ListView lvTopScores;
	String noInterneText = "";
	ParseIntegration parse;
	TextView tvHighestScore;
	DynamicDatabaseHandler ddbHandler;

	/* ----------- Objects used for set adapter and getting the facebook leaderboard details-------------- */
	List<ParseObject> queriedUsers;
	FacebookLeaderBoardAdapter adapter;
	List<ParseIntegration.ScoreLoad> Scoring;
	ProgressBar progressBar;


	/**
	 * Constructor for dialog FacebookLeaderBoardDialog
	 * 
	 * @param context
	 */
	public FacebookLeaderBoardDialog(Context context) {
		super(context);
		this.mContext = context;
		noInterneText = context.getString(R.string.text_no_internet);
		ddbHandler = DynamicDatabaseSingleton.getInstance(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		WindowManager.LayoutParams wmlp = getWindow().getAttributes();

		// Only horizontal centring is set; vertical placement is left to the window defaults.
		wmlp.gravity = Gravity.CENTER_HORIZONTAL;

		int[] widthHeigh = CommonFunctions.getScreeenWidthHeight(mContext);
		getWindow().setLayout(widthHeigh[0], widthHeigh[1]);
		getWindow().getAttributes().windowAnimations = R.style.FileDialogAnimation;
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.layout_facebook_leaderboard_dialog);
		initWidgets();

		btnHighestScores.setOnClickListener(this);
		btnTopScores.setOnClickListener(this);

		// The local highest score comes from the dynamic database and is shown at once, whether or
		// not there is a connection.
		tvHighestScore.setText(String.valueOf(getCurrentScores()));  // Set current user highest scores.
		
		// This must run before RemoteDataTask starts, because doInBackground creates each row with
		// parse.new ScoreLoad().
		parseSetup();               // Used to initialized the ParseIntegration class.

		// -------------------------------------------------------------------------------//
		// -------- To get the users details and highest platform scores from parse.com and then show it on listview.
		if (Util.isNetworkAvailable(mContext)) {

			// Without a connection no task runs, so lvTopScores never gets an adapter and stays
			// empty.
			new RemoteDataTask().execute();
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * This is method is used to initialized the ParseIntegration class.
	 */
	public void parseSetup(){
		// The cast requires the dialog to be built with an Activity context.
		parse = new ParseIntegration((Activity)mContext, mContext.getString(R.string.facebook_app_id), 
				mContext.getString(R.string.parse_app_id), mContext.getString(R.string.parse_client_key));
	}
	
	/**
	 * This method is used to get the current user highest score.
	 * @return int
	 */
	public int getCurrentScores(){
		return ddbHandler.getUserCurrentScores();
	}
	

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two buttons act as tabs. The disabled button marks the view that is currently
		// showing.
		case R.id.btnHighestScores:
			btnHighestScores.setEnabled(false);
			btnTopScores.setEnabled(true);
			lvTopScores.setVisibility(View.GONE);
			rlHighestScores.setVisibility(View.VISIBLE);
			break;

		case R.id.btnTopScores:
			btnHighestScores.setEnabled(true);
			btnTopScores.setEnabled(false);
			rlHighestScores.setVisibility(View.GONE);
			lvTopScores.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void dismiss() {
		// Closing the leaderboard also finishes the host Activity, so an Activity context is
		// required here too.
		super.dismiss();
		((Activity) mContext).finish();
	}

	/**
	 * This method initializes the all widgets of the layout.
	 */
	private void initWidgets() {
		btnHighestScores = (Button) findViewById(R.id.btnHighestScores);
		btnTopScores = (Button) findViewById(R.id.btnTopScores);
		rlHighestScores = (RelativeLayout) findViewById(R.id.rlHighestScores);
		lvTopScores = (ListView) findViewById(R.id.lvTopScores);
		tvHighestScore = (TextView) findViewById(R.id.tvHighestScore);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	/**
	 * This class is used to get the details from the parse.com
	 */
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
		ParseException loadError;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The list is replaced on every run. If the query throws, it stays empty, and
			// onPostExecute builds an adapter from it and tells the user the load failed.
			Scoring = new ArrayList<ParseIntegration.ScoreLoad>();
			try {
				// Users ordered by the "score" column, highest first
				ParseQuery<ParseObject> query = ParseQuery.getQuery("_User");

				// Rows arrive highest score first, so list position equals rank.
				query.orderByDescending("score");
				queriedUsers = query.find();

				// ---------- Here we are using our ScoreLoad class to get the
				// data stored
				// in the parseobject queriedUsers

				for (ParseObject user : queriedUsers) {

					ParseIntegration.ScoreLoad scoreLoad = parse.new ScoreLoad();

					// --------- All the fields used to set on custom listview row
					// --------------------//

					scoreLoad.setUsername((String) user.get("username"));
					// The score is turned into text because the adapter row takes a String.
					String scoreText = String.valueOf(user.getInt("score"));

					scoreLoad.setImg_Id((String) user.get("img_id"));

					scoreLoad.setScores(scoreText);

					Scoring.add(scoreLoad);
				}

			} catch (ParseException e) {
				loadError = e;
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Passing the scoring to our custom adapter class to show
			// on custom_listview_row

			adapter = new FacebookLeaderBoardAdapter(mContext, Scoring);

			// This runs on the main thread, which is why the list view and progress bar are
			// touched here and not in doInBackground.
			lvTopScores.setAdapter(adapter);
			System.out.println(adapter);
			progressBar.setVisibility(View.GONE);
			if (loadError != null) {
				Toast.makeText(mContext, R.string.leaderboard_load_failed, Toast.LENGTH_LONG).show();
			}

		}

	}

}
