/*
 * Process-wide static state shared by activities, helpers and threads: station settings, the audio
 * streaming object, alarm time, and the wake lock, notification objects and pending intent that
 * Utils creates on first play. The mutable fields start null or zero until other code assigns
 * them.
 */
package com.lanletro.amyhopefm434.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Environment;
import android.os.PowerManager;

import com.lanletro.amyhopefm434.AudioStreaming;

import java.util.Calendar;

public class SharedData {
    
	public static final boolean msIsTesting = false;

	private static final String ROOT_PATH = 
			Environment.getExternalStorageDirectory().getAbsolutePath() + "/RadioStation/";
	public static final String AUDIO_PATH = ROOT_PATH + ".temp/audio";

    // App Settings File Path
    public static final String SETTINGS_FILE_NAME = "appsettings.txt";

    public static StationSettings msStationSettings;
    
    public static AudioStreaming msAudioStreaming;
    
    public static Calendar msAlarmCalendar;
    
    public static int mSleepTime = 0;
    
    public static PowerManager.WakeLock mWakeLock = null;
    public static NotificationManager mNotificationManager = null;
    public static Notification mNotification = null;
    public static PendingIntent mPendingIntent = null;
    /**
     * Used both to post and to cancel the playback notification.
     */
    public static final int NOTIFICATION_ID = 234234;
}
