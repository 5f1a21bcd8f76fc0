/*
 * Worker thread that fetches the text at the station's stream URL with an HTTP GET and hands it to
 * the callback. SharedData.msStationSettings must be set before start. The callback runs on this
 * worker thread and receives null when the request throws.
 */
package com.lanletro.amyhopefm434.thread;

import android.content.Context;

import com.lanletro.amyhopefm434.HttpFunctions;
import com.lanletro.amyhopefm434.data.SharedData;

public class GetPlaylistThread extends Thread {	

	private Context mContext = null;
    private GetPlaylistThreadInterface mGetPlaylistThreadInterface = null;
    public interface GetPlaylistThreadInterface {
    	public void onGetPlaylistThreadReturn(String playliststring);
    }	

	public GetPlaylistThread(Context ctx, GetPlaylistThreadInterface getPlaylistThreadInterface) {
		
		mGetPlaylistThreadInterface = getPlaylistThreadInterface;
	}

	@Override
	public void run() {	
		super.run();
		
		String strReturn = null;
		try {
			strReturn = HttpFunctions.getGETResponseString(SharedData.msStationSettings.mStreamURL);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mGetPlaylistThreadInterface.onGetPlaylistThreadReturn(strReturn);
	}
}
