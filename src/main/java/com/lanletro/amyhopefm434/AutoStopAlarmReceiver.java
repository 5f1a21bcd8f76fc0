package com.lanletro.amyhopefm434;

/**
 * Stops playback through StopDelegateActivity, as the sleep alarm does; a class of its own so the
 * auto-stop alarm's PendingIntent stays apart from the sleep alarm's.
 */
public class AutoStopAlarmReceiver extends SleepAlarmReceiver {
}
