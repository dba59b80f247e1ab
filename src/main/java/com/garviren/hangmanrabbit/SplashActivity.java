/*
 * Runs the game's opening screen. It shows the splash layout and logs a digest of each signing
 * certificate, then either waits two seconds or prepares the question database before routing the
 * user. If the database file already exists, onCreate posts runnable with a 2000 ms delay.
 * Otherwise checkDB copies the bundled asset into place, and CopyTaskClass fills the random table
 * in the background. Both paths end in startActivities, which picks the next screen from the
 * stored login type and finishes the splash.
 */
package com.garviren.hangmanrabbit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviren.hangmanrabbit.databases.AppPrefrences;
import com.garviren.hangmanrabbit.databases.DatabaseHandler;
import com.garviren.hangmanrabbit.databases.DatabaseSingleton;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseHandler;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.enums.LoginType;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;
import com.garviren.hangmanrabbit.handler.FontHandler;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
 
	/**
	 * Names both the asset that CopyDB reads and the file under the app's database folder that
	 * isDBExist and checkDB look for.
	 */
	private static final String DATABASE_NAME = "hangman";
	DatabaseHandler databaseHandler;
	DynamicDatabaseHandler dynamicDatabaseHandler;
	Handler handler;
	RelativeLayout rlplashScreen;
	TextView tvPoweredBy;
	/**
	 * Delayed action for the path where the database already exists; kept as a field so
	 * onBackPressed can remove this same instance from handler.
	 */
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
		     startActivities();
		}
	};
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Removing the pending runnable stops it from opening the next screen after the user has
		// left the splash. Only the delayed path is cancelled; a running CopyTaskClass still calls
		// startActivities when it finishes.
		handler.removeCallbacks(runnable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash_screen);
		
		LogingTypeActivity.FinishOnResume = false;
		
		tvPoweredBy = (TextView)findViewById(R.id.tvPoweredBy);
		FontHandler.getInstance(this).setarial(tvPoweredBy);
		
		// Log the SHA hash of each signing certificate
		try {
		    PackageInfo info = getPackageManager().getPackageInfo(
		            "com.garviren.hangmanrabbit", 
		            PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) {
		        // The "SHA" algorithm name gives SHA-1 with the standard Java providers, and a
		        // fresh digest per signature keeps certificates from mixing. Both caught
		        // exceptions are ignored, so a failed lookup never stops the splash.
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        Log.e("Your Tag", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		        }
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
		databaseHandler = DatabaseSingleton.getInstance(this);
		dynamicDatabaseHandler = DynamicDatabaseSingleton.getInstance(this);
		rlplashScreen = (RelativeLayout)findViewById(R.id.rlplashScreen);
		handler = new Handler();
		Log.e("screen density is ", String.valueOf(CommonFunctions.getScreeenDensity(this)+"dpi"));
		// True once the question database has been copied on an earlier start.
		if(isDBExist())
		{
			handler.postDelayed(runnable, 2000);
		}
		else
		{
			checkDB();
		}
	}

	public boolean isDBExist() {

		boolean result = false;
		// Only the file's existence counts; its contents are not checked.
		final String fullPath = getDatabasePath(DATABASE_NAME).getPath();
		File outFile = new File(fullPath);

		if (outFile.exists()) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	public void checkDB() {
		// The parent folder is made first because FileOutputStream in CopyDB cannot create missing
		// directories and would throw FileNotFoundException.
		final String destPath = getDatabasePath(DATABASE_NAME).getParent();
		final String fullPath = getDatabasePath(DATABASE_NAME).getPath();
		try {
			File f = new File(destPath);
			File outFile = new File(fullPath);

			if (!f.exists()) {
				f.mkdirs();
				f.createNewFile();

			}
			if (!outFile.exists()) {

				// The copy runs on the main thread and must finish before CopyTaskClass starts,
				// since the task reads the copied tables. If it throws, the catch blocks finish
				// the activity and no next screen opens.
				CopyDB(fullPath);
				Log.e("data base does not exists", "yes");
				new CopyTaskClass().execute();

			} else {
				Log.e("data base exists", "yes");
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			finish();
		} catch (IOException e) {

			e.printStackTrace();
			finish();
		}

	}
	
	/**
	 * Builds the random table from every other table. It first reads each table's records through
	 * databaseHandler, then writes each list through dynamicDatabaseHandler.copyDataToRandom. If
	 * TABLES held three values including random, two lists would be read and copied; random is
	 * skipped so its rows are not copied back into it.
	 */
	public class CopyTaskClass extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params) {
			List<List<QuestionGettersSetters>> questionArray = new ArrayList<List<QuestionGettersSetters>>();
			for(TABLES tables : TABLES.values())
			{
				if(!tables.name().equals(TABLES.random.name()))
				{
					Log.e("table name is ", tables.name());
					List<QuestionGettersSetters> question = databaseHandler.getAllRecords(tables);
					Log.e("question size is", String.valueOf(question.size()));
					questionArray.add(question);
				}
			}
			
			for(int j=0 ;j<questionArray.size(); j++)
			{
				List<QuestionGettersSetters> question = questionArray.get(j);
				dynamicDatabaseHandler.copyDataToRandom(question);
			}
		
			
			List<QuestionGettersSetters> questions = dynamicDatabaseHandler.getAllRecordsFromRandom(TABLES.random);
			Log.i("questions in random tables are ", String.valueOf(questions.size()));
			Log.e("questions in random tables are ", String.valueOf(questions.size()));
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, so starting the next activity from here is
			// allowed.
			startActivities();
		}
		
	}

	/**
	 * Copies the asset named DATABASE_NAME byte for byte to path, replacing whatever file is
	 * already there. The bytes go to a temporary file that takes the name path only once complete,
	 * so an interrupted copy is made again on the next start. An IOException is passed on to
	 * checkDB, which closes the splash.
	 */
	public void CopyDB(String path) throws IOException {
		String outFileName = path + ".tmp";
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		
		InputStream myInput = getAssets().open(DATABASE_NAME);
		// read returns -1 at end of stream, and any count not above zero ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
			myOutput.flush();
		}
		// Close the streams
		myInput.close();
		myOutput.flush();
		myOutput.close();
		new File(outFileName).renameTo(new File(path));
	}

	public void startActivities() {
		AppPrefrences appPrefrences = PrefsSingleton.getInstances(this);
        // A missing login_type counts as PLAY, so a first start goes to LogingTypeActivity. A
        // stored value matching none of the three starts nothing, yet the splash still finishes.
        String loginType = appPrefrences.getString("login_type", LoginType.PLAY.name());
		    if(loginType.equals(LoginType.PLAY.name()))
               {
                  	Intent i = new Intent(SplashActivity.this, LogingTypeActivity.class);
             	    startActivity(i);
               }
             else if(loginType.equals(LoginType.FACEBOOK.name()))
               {
            	    Intent i = new Intent(this, FacebookLeaderBoardMenuActivity.class);
            	    startActivity(i);
               }
             else if(loginType.equals(LoginType.GOOGLE.name()))
               {
            	    Intent i = new Intent(this, GmailLeaderboardMenuActivity.class);
            	    startActivity(i);
               }
             overridePendingTransition(R.anim.slide_in_from_right,
		 			R.anim.slide_out_to_left);
		     finish();
	}
}
