/*
 * Starts playback indirectly by setting Main.mIsAwakePlay and opening Main with the "play" action,
 * then finishing at once. Main's onResume then plays the stream if it exists and is stopped.
 */
package com.lanletro.amyhopefm434;

import android.content.Intent;
import android.os.Bundle;

public class StartDelegateActivity extends BaseActivity {

	@Override
	public int getMenuId() {
		return 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Main.mIsAwakePlay = true;
		
		Intent newIntent = new Intent(this, Main.class);
		newIntent.setAction("play");
		newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(newIntent);
		finish ();
	}
}
