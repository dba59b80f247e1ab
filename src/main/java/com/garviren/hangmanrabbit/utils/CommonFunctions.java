/*
 * Static helpers shared across screens: screen size in pixels and dp, today's day name, alarm
 * scheduling and banner ad loading. setWeeklyAlarm starts ScoreCalculateService every seven days.
 * setNotificationAlarm and cancelNotificationAlarm must build matching PendingIntents, or the
 * cancel misses the alarm. The screen and ad helpers cast the Context to Activity.
 */
package com.garviren.hangmanrabbit.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobfox.adapter.MobFoxExtras;
import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.receivers.NotificationReceiver;
import com.garviren.hangmanrabbit.services.ScoreCalculateService;

import java.util.Calendar;

public class CommonFunctions {
	
	/**
	 * This method provide screen width and height
	 * @param context
	 * @return
	 */
	@SuppressLint("NewApi")
	public static int[] getScreeenWidthHeight(Context context) { 
		int screenWidth, screeHeight;
		// Below API 13 the older Display getters are used; from API 13 on, getSize fills a Point
		// instead. Both branches return {width, height} in pixels.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			screenWidth = display.getWidth();
			screeHeight = display.getHeight();
		} else {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screeHeight = size.y;
		}
		return new int[] { screenWidth, screeHeight };
	}
	
	
	public static float getScreeenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * This method returns the screen width and height in dp: pixels divided by the
	 * display density, truncated to an integer
	 *
	 * @param context
	 * @return
	 */
	public static int[] getScreenWidthHeightDp(Context context) {
		// For a 720 px width, density 1.5 gives 480 and 0.75 gives 960.
		float density = getScreeenDensity(context);
		int width[] = getScreeenWidthHeight(context);
		width[0] = (int) (width[0] / density);
		width[1] = (int) (width[1] / density);
		return width;
	}
	
	/**
	 * This function return day name as a string
	 * @return
	 */
	public static String getTodayName() {
	     Calendar calendar = Calendar.getInstance();
	     int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
	     // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so days needs seven entries starting
	     // at Sunday. For example, Wednesday is 4 and reads days[3].
	     String dayName = AppConstants.days[dayOfWeek - 1];
	     return dayName;
	  }
	
	
	public static void setWeeklyAlarm(Context context) {
	    AlarmManager mgrAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    
	    Intent i = new Intent(context, ScoreCalculateService.class);
	    PendingIntent pendingIntent = PendingIntent.getService(context,123,i,0);
	    
	    
	    long repeat=AlarmManager.INTERVAL_DAY*7;
	    
	    
	    Calendar cal = Calendar.getInstance();
	    // Moves to Monday 00:00:00.000 of the current calendar week, which may already be past.
	    cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
	    cal.set(Calendar.HOUR_OF_DAY, 0);
	    cal.set(Calendar.MINUTE, 0);
	    cal.set(Calendar.SECOND, 0);
	    cal.set(Calendar.MILLISECOND, 0);
	    long timeToAlarm = cal.getTimeInMillis();
	    
	    // A past start is pushed a week ahead. Run on a Wednesday, this Monday has already passed,
	    // so the first alarm fires next Monday at midnight.
	    if (timeToAlarm < System.currentTimeMillis()) {
	        timeToAlarm += repeat;
	    }
	    
	    // RTC_WAKEUP wakes the device at the wall-clock time, and the alarm then repeats every
	    // seven days.
	    mgrAlarm.setRepeating(AlarmManager.RTC_WAKEUP, timeToAlarm,repeat, pendingIntent);
	}
	
	public static final int REQUEST_CODE_NOTIFICATION = 55;
	
	
	public static void setNotificationAlarm(Context context) {
	    AlarmManager mgrAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    
	    Intent i = new Intent(context, NotificationReceiver.class);
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,REQUEST_CODE_NOTIFICATION,i,0);
	    
	    Calendar cal = Calendar.getInstance();
	    // One-shot alarm for the same clock time tomorrow. Setting it again with the same
	    // PendingIntent replaces the earlier alarm rather than adding a second one.
	    cal.add(Calendar.DAY_OF_MONTH, 1);
	    mgrAlarm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),pendingIntent);

	}
	
	public static void cancelNotificationAlarm(Context context) {
	    AlarmManager mgrAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	   
	    Intent i = new Intent(context, NotificationReceiver.class);
	   
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,REQUEST_CODE_NOTIFICATION,i,0);
	    					  
        // The cancel matches on the rebuilt PendingIntent, so its target and request code must
        // stay in step with setNotificationAlarm.
        mgrAlarm.cancel(pendingIntent);
	}
	
	public static void loadAdd(Context context){
		
		MobFoxExtras mobFox = new MobFoxExtras();
		// The Activity's layout must contain R.id.adView.
		final AdView adView = (AdView) ((Activity) context)
				.findViewById(R.id.adView);
		// Adds MobFox network extras, and marks the emulator and the device id held in
		// R.string.testdevice as test devices.
		AdRequest adRequest = new AdRequest.Builder()
 .addNetworkExtras(mobFox)
		  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		  .addTestDevice(context.getString(R.string.testdevice))
		 .build();
		
		// Hides the banner when loading fails and shows it once an ad arrives, so an empty ad slot
		// takes no space.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		adView.loadAd(adRequest);
	
	}
	
}
