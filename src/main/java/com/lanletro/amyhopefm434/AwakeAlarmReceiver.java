package com.lanletro.amyhopefm434;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the wake-up alarm set from Main and opens StartDelegateActivity, which starts playback.
 */
public class AwakeAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Starting happens in an activity; NEW_TASK is required to start an activity from a
		// receiver context.
		Intent newIntent = new Intent(context, StartDelegateActivity.class);
		newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(newIntent);
	}
}
