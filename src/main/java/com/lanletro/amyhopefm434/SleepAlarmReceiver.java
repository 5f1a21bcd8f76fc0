/*
 * Each received broadcast starts StopDelegateActivity, which stops a playing stream. NEW_TASK is
 * required because the context given to a receiver is not an activity.
 */
package com.lanletro.amyhopefm434;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SleepAlarmReceiver extends BroadcastReceiver {
	
	private final String TAG = "SleepAlarmReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent newIntent = new Intent(context, StopDelegateActivity.class);
		newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(newIntent);
	}
}
