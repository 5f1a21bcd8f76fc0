/*
 * Stops a playing stream by toggling it through Utils.setPlayPauseStreaming with a null stream,
 * then finishes at once. Nothing is toggled when no stream exists or it is already stopped.
 */
package com.lanletro.amyhopefm434;

import android.os.Bundle;

import com.lanletro.amyhopefm434.data.SharedData;

public class StopDelegateActivity extends BaseActivity {

	@Override
	public int getMenuId() {
		return 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (SharedData.msAudioStreaming != null) {
			if (SharedData.msAudioStreaming.isPlaying()) {
				Utils.setPlayPauseStreaming(this, null);
			}
		}
		
		finish ();		
	}
}
