/*
 * Static helpers for an Android radio player: read asset files into strings, schedule or cancel
 * one-shot wake-up alarms for three broadcast receivers, and toggle stream playback.
 * setPlayPauseStreaming is the main path. It lazily fills the wake lock, notification manager and
 * notification in SharedData, then flips the shared stream between paused and playing. It shows or
 * cancels the notification through showNotification, and finally sets or removes the auto-stop
 * alarm to match the new state. Each alarm helper cancels first, so a repeated call replaces the
 * alarm instead of adding one.
 */
package com.lanletro.amyhopefm434;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.PowerManager;
import android.util.Log;

import com.lanletro.amyhopefm434.data.SharedData;
import com.lanletro.amyhopefm434.data.StreamingData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class Utils {
	private static final String TAG = "Utils";

	/**
	 * Returns the whole asset decoded with the platform default charset, or null when opening or
	 * reading throws IOException; the finally block closes the stream even when reading fails.
	 */
	public static String getStringFromAssetFile(Context ctx, String filePath) {
		String content = null;

		try {
			AssetManager am = ctx.getAssets();
			InputStream is = am.open(filePath);

			try {
				content = new String(ReadBytes(is));
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return content;
	}

	/**
	 * Sizes the buffer from available() and keeps calling read until that many bytes have been
	 * counted, so the result holds what available() reported at the start; an IOException yields
	 * null.
	 */
	public static byte[] ReadBytes(InputStream inputStream) {

		byte[] result = null;

		try {
		    int bytesAvailable = inputStream.available();
		    result = new byte[bytesAvailable];
		    int totalBytesRead = 0, byteSize;
		    
		    do{
		         byteSize = inputStream.read(result, totalBytesRead, bytesAvailable);
		         totalBytesRead += byteSize;
		         bytesAvailable -= byteSize;
		    } while(bytesAvailable > 0);
		} catch (IOException ex) {
			ex.printStackTrace();
			result = null;
		}
	    
		return result;
	}

	/**
	 * With isSetOrRemove false only the cancel runs. With true it schedules a SleepAlarmReceiver
	 * broadcast minutes from now, e.g. 30 gives now plus 1,800,000 ms, and RTC_WAKEUP lets it fire
	 * while the device sleeps.
	 */
	public static void launchSleepAlarm(Context context, boolean isSetOrRemove, int minutes) {

		Log.d(TAG, "launchSleepAlarm " + minutes + " minutes");

		Intent intent = new Intent(context, SleepAlarmReceiver.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 1323,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// All three alarm helpers use request code 1323 but target different receiver classes, and
		// PendingIntent matching includes the component, so this cancel touches only this
		// receiver's alarm.
		alarmManager.cancel(pIntent);

		if (isSetOrRemove) {
			Log.d(TAG, "launchSleepAlarm SET");

			alarmManager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + minutes * 60 * 1000),
					pIntent);
		}
	}
	
	/**
	 * Same cancel-then-set pattern, but the trigger is the absolute wall-clock time in cal rather
	 * than an offset from now.
	 */
	public static void launchAwakeAlarm(Context context, boolean isSetOrRemove, Calendar cal) {

		Log.d(TAG, "launchAwakeAlarm ");

		Intent intent = new Intent(context, AwakeAlarmReceiver.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 1323,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		alarmManager.cancel(pIntent);

		if (isSetOrRemove) {
			Log.d(TAG, "launchAwakeAlarm SET");

			alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
					pIntent);
		}
	}

	/**
	 * SharedData.msAudioStreaming and msStationSettings must already be set. Pausing releases the
	 * wake lock and removes the notification. Resuming posts the notification first, then resumes
	 * and acquires the lock, so each release pairs with an earlier acquire made here.
	 */
	public static void setPlayPauseStreaming(Context ctx, StreamingData currStreamingData) {
		Log.d(TAG, "setPlayPauseStreaming");
		
		if(SharedData.mWakeLock == null) {
			PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
			SharedData.mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ctx.getString(R.string.app_name));
		}
		
		if(SharedData.mNotificationManager == null) {
			SharedData.mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		
		if(SharedData.mNotification == null) {
			//Define the silent notification
			int icon = R.drawable.icon;
	        CharSequence tickerText = null;
	        long when = System.currentTimeMillis();
	        SharedData.mNotification = new Notification(icon, tickerText, when);
	        SharedData.mNotification.sound = null;
	        SharedData.mNotification.vibrate = null;
	        SharedData.mNotification.ledOnMS = 0;
	        SharedData.mNotification.ledOffMS = 0;
		}

		Intent actionIntent = new Intent(ctx, Main.class);
	    actionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    // Rebuilt on every call and stored before showNotification reads it.
	    SharedData.mPendingIntent = PendingIntent.getActivity(ctx, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		boolean isPlaying = SharedData.msAudioStreaming.isPlaying();
		
		if(isPlaying) {
			SharedData.msAudioStreaming.pauseStreaming();
			SharedData.mWakeLock.release();
			SharedData.mNotificationManager.cancel(SharedData.NOTIFICATION_ID);
		} else {
			showNotification(ctx, currStreamingData);
			SharedData.msAudioStreaming.resumeStreaming();
			SharedData.mWakeLock.acquire();
		}

        // isPlaying now holds the state after the toggle, so the auto-stop alarm is set when
        // playback starts and removed when it pauses.
        if(!isPlaying) {
        	isPlaying = true;
        } else {
        	isPlaying = false;
        }
        
        //launch auto stop timer
        if(SharedData.msStationSettings.mIsAutoStop) {
            Utils.launchAutoStopAlarm(ctx, isPlaying, SharedData.msStationSettings.mAutoStopMinutes);
        }
	}
	
	public static void launchAutoStopAlarm(Context context, boolean isSetOrRemove, int minutes) {

		Log.d(TAG, "launchAutoStopAlarm " + minutes + " minutes");

		Intent intent = new Intent(context, AutoStopAlarmReceiver.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 1323,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		alarmManager.cancel(pIntent);

		if (isSetOrRemove) {
			Log.d(TAG, "launchAutoStopAlarm SET");

			alarmManager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + minutes * 60 * 1000),
					pIntent);
		}
	}
	
    /**
     * Posts or replaces the notification under NOTIFICATION_ID using the shared notification and
     * pending intent, which must already be initialized; a null currStreamingData shows Playing...
     * instead of a title.
     */
    public static void showNotification(Context ctx, StreamingData currStreamingData) {

        CharSequence contentTitle = ctx.getString(R.string.app_name);
        //If there is station info to show, show it.
        CharSequence contentText = (currStreamingData != null) ? currStreamingData.mTitle : "Playing...";

        SharedData.mNotification.setLatestEventInfo(ctx, contentTitle, contentText, SharedData.mPendingIntent);

        SharedData.mNotificationManager.notify(SharedData.NOTIFICATION_ID, SharedData.mNotification);
    }
}
