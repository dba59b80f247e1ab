/*
 * Shows a leaderboard of users ranked by score from the Parse backend. onCreate configures the
 * list, builds the ParseIntegration helper and then starts RemoteDataTask. That task shows a
 * progress dialog and queries the _User table in descending score order on a background thread. It
 * turns each row into a ScoreLoad, and back on the UI thread it hands the list to ListViewAdapter.
 * A ParseException is kept so that a toast can report the failure after the dialog closes.
 */
package com.garviren.hangmanrabbit.leaderboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.facebook_parse.ParseIntegration;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardActivity extends Activity {
	

	
	ListViewAdapter adapter;
	ListView listview;
	List<ParseIntegration.ScoreLoad> Scoring;
    List<ParseObject> queriedUsers;
    ProgressDialog mProgressDialog;
    ParseIntegration parse;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_facebook_leader_board_activity);
		listview = (ListView) findViewById(R.id.list_main);
		listview.setSelector(android.R.color.transparent);
		listview.setDivider(null);
		// Must run before the task starts, because doInBackground uses parse to create each
		// ScoreLoad.
		Parse_Setup();
		new RemoteDataTask().execute();
	}
	
	public void Parse_Setup(){
	     parse = new ParseIntegration(LeaderBoardActivity.this,
	        getString(R.string.facebook_app_id),getString(R.string.parse_app_id), getString(R.string.parse_client_key));
	    
	}
	
	
	
	
	// RemoteDataTask AsyncTask
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in doInBackground and read in onPostExecute; null means the query succeeded.
		 */
		ParseException loadError;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(
					LeaderBoardActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create the array
			Scoring = new ArrayList<ParseIntegration.ScoreLoad>();
			try {
				// Query the "_User" table, highest score first
				ParseQuery<ParseObject> query = ParseQuery
						.getQuery("_User");
				query.orderByDescending("score");
				// find() blocks until the server answers, which is why it runs in doInBackground
				// and not on the UI thread.
				queriedUsers = query.find();
		                for (ParseObject user : queriedUsers) {
		                // ScoreLoad is an inner class of ParseIntegration, so each instance needs
		                // parse as its enclosing object.
		                ParseIntegration.ScoreLoad scoreLoad = parse.new ScoreLoad();
				        scoreLoad.setUsername((String) user.get("username"));
				        // getInt yields 0 when a user has no score, so such users show 0.
				        String score = String.valueOf(user.getInt("score"));
				        scoreLoad.setImg_Id((String) user.get("img_id"));
				        scoreLoad.setScores(score);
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
			// Pass the results into ListViewAdapter.java
			adapter = new ListViewAdapter(LeaderBoardActivity.this,
					Scoring);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);
			
			System.out.println(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();
			// On failure the list is empty because find() threw before any row was added, and the
			// toast explains why.
			if (loadError != null) {
				Toast.makeText(LeaderBoardActivity.this, R.string.leaderboard_load_failed, Toast.LENGTH_LONG).show();
			}
		}
	}

}
