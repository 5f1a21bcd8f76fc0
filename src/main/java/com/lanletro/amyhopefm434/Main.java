/*
 * Main screen of the station player. It shows the station title and description, loads the
 * playlist on a background thread, builds the shared AudioStreaming from the parsed PLS entries
 * and toggles playback. Most state lives in SharedData statics (settings, stream, sleep time,
 * alarm calendar), so the delegate activities act on the same stream. On each resume it loads
 * settings and sets ad visibility, then shows the offer screen once, fetches the playlist, or
 * refreshes the play button. The playlist callback hands off to mHandler, which calls playPause to
 * start playing. The buttons also set a sleep timer and a wake alarm time, share links and open
 * About.
 */
package com.lanletro.amyhopefm434;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pontiflex.mobile.sdk.AdManagerFactory;
import com.pontiflex.mobile.sdk.IAdManager;
import com.lanletro.amyhopefm434.data.SharedData;
import com.lanletro.amyhopefm434.data.StationSettings;
import com.lanletro.amyhopefm434.data.StreamingData;
import com.lanletro.amyhopefm434.parser.PLS_Parser;
import com.lanletro.amyhopefm434.thread.GetPlaylistThread;

import java.util.ArrayList;
import java.util.Calendar;

public class Main extends BaseActivity implements GetPlaylistThread.GetPlaylistThreadInterface, AudioStreaming.AudioStreamingInterface {

	private final String TAG = "PlayPause";
		
	/**
	 * Message code that the playlist callback sends to mHandler, so the result is handled on the
	 * UI thread.
	 */
	private static final int PLAYLIST_RESULT = 1;
	
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog to build the time picker.
	 */
	static final int TIME_DIALOG_ID = 2000;
	
	/**
	 * Initial time for the picker. The alarm button seeds these from the alarm calendar when it
	 * creates it, and mTimeSetListener updates them.
	 */
	private int mHour;
	private int mMinute;

	/**
	 * Stream last reported by onNowPlaying and passed to Utils.setPlayPauseStreaming. It is null
	 * until playback has reported a stream.
	 */
	private StreamingData mCurrPlaying;
	
	/**
	 * Set by StartDelegateActivity or by a "play" intent action. onResume consumes it once,
	 * starting playback if the stream exists and is stopped.
	 */
	public static boolean mIsAwakePlay = false;
	
	/**
	 * Static, so the multi-offer screen is shown at most once per process rather than once per
	 * activity instance.
	 */
	private static boolean msIsFirstTime = true;
		
	/*
	 * UI variables
	 */
	
	private LinearLayout llMobclixAd;	
	TextView txtStationTitle, txtDescription;
	
	private IAdManager adManager;
	
	/**
	 * Pending choice in the sleep dialog. It is copied to SharedData.mSleepTime only when Set is
	 * pressed, so Cancel discards it.
	 */
	private int mCurrSleepTime;

	@Override
	public int getMenuId() {
		return 0;
	}
	
	@Override
	public int getLayoutXML() {
		return R.layout.main;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		adManager = AdManagerFactory.createInstance(getApplication());
		
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");
				
		llMobclixAd = (LinearLayout) findViewById(R.id.llMobclixAd);
		
		txtStationTitle = (TextView) findViewById (R.id.txtStationTitle);
		txtDescription = (TextView) findViewById (R.id.txtDescription);
		
		// A "play" action marks that playback should start once onResume finds a stream.
		String action = getIntent().getAction();
		if (action != null) {
			if (action.equals("play")) {
				mIsAwakePlay = true;
			}
		}
		
		// Any exception from configureMenu is ignored, and buttons after the one that failed stay
		// without listeners.
		try {
			configureMenu ();
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Log.d(TAG, "onResume");
		
		// Settings must be loaded before the title, description and ad rule are read below.
		loadSettings();
		
		txtStationTitle.setText(SharedData.msStationSettings.mAppTitle);
		txtDescription.setText(SharedData.msStationSettings.mStationDescription);
		
		if (SharedData.msStationSettings != null) {
			// Both ad rules that show ads make the container visible. Any other rule hides it with
			// INVISIBLE, which keeps its layout space.
			if (SharedData.msStationSettings.mShowAdRule == StationSettings.SHOW_ALL_ADS) {
				llMobclixAd.setVisibility(View.VISIBLE);
			}
			else if (SharedData.msStationSettings.mShowAdRule == StationSettings.SHOW_MOBCLIX_ADS) {
				llMobclixAd.setVisibility(View.VISIBLE);
			}
			else {
				llMobclixAd.setVisibility(View.INVISIBLE);
			}
		}
		
		// On the first resume under the all-ads rule, the offer screen replaces loading or
		// playing, and the playlist is fetched on a later resume. If the network is down at that
		// point, nothing is shown or loaded until the next onResume.
		if (msIsFirstTime && SharedData.msStationSettings.mShowAdRule == StationSettings.SHOW_ALL_ADS) {
    		msIsFirstTime = false;
    		
    		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni=connec.getActiveNetworkInfo();
     	
        	if (ni != null && ni.isConnected()) {
        		adManager.startMultiOfferActivity();
        	}
    	}
		else {
			// With no stream yet, the playlist is fetched and the handler starts playback once it
			// is built.
			if (SharedData.msAudioStreaming == null) {
				loadPlayList();
			}
			else {
				if (mIsAwakePlay) {
					Log.d(TAG, "onResume is awake");
					mIsAwakePlay = false;
					if (!SharedData.msAudioStreaming.isPlaying()) {
						Log.d(TAG, "PLAY!!!");
						playPause();
					}
				}
				updateView();
			}
		}	
	}
	
	/**
	 * Shows the wait indicator and fetches on a new thread. The result arrives in
	 * onGetPlaylistThreadReturn.
	 */
	private void loadPlayList () {
		showWait();
		new GetPlaylistThread(mContext, this).start();
	}
	
	/*
	 * UI event
	 */
	private void playPause () {
		// Toggles playback when a stream exists. Otherwise it loads the playlist, whose handler
		// calls back into this method once the stream is built.
		if (SharedData.msAudioStreaming != null) {
			ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo ni=connec.getActiveNetworkInfo();
	     	// With the wifi-only setting, starting playback on a non-wifi network is refused, but
	     	// stopping is still allowed. When there is no active network (ni is null), the check
	     	// is skipped.
	     	if (SharedData.msStationSettings.mIsWifiConnection && ni != null && ni.getType() != ConnectivityManager.TYPE_WIFI) {
	     		if (!SharedData.msAudioStreaming.isPlaying()) {
					ShowSimpleDialog (null, "Please connect to wifi to play this station");
					return;
	     		}
	     	}
			Utils.setPlayPauseStreaming(this, mCurrPlaying);
			
			// The button is refreshed 500 ms later, reading isPlaying at that moment rather than
			// right after the toggle.
			Handler handler = new Handler ();
			handler.postDelayed(new Runnable(){

				@Override
				public void run() {
					updateView ();
				}
				
			}, 500);
		}
		else {
			loadPlayList ();
		}
    }
	
	private void updateView () {
		// Sets the icon and label from the current playing state. Callers only invoke it after
		// checking that msAudioStreaming is non-null.
		TextView txtPlayPause = (TextView)findViewById(R.id.txtPlayPause);
		ImageView ivPlayPause = (ImageView)findViewById(R.id.ivPlayPause);
		ivPlayPause.setImageResource(SharedData.msAudioStreaming.isPlaying() ? R.drawable.stop_on : R.drawable.play_on);
		txtPlayPause.setText(SharedData.msAudioStreaming.isPlaying() ? "Stop" : "Play");
	}
	
	/*
	 * @GetPlaylistThreadInterface
	 */
	@Override
	public void onGetPlaylistThreadReturn(final String data) {
		
		// UI work is not done here; it is sent as a PLAYLIST_RESULT message to mHandler. Null data
		// leaves msAudioStreaming unchanged, so the handler reports no connection if it is still
		// null.
		Log.d (TAG, "onGetPlaylistThreadReturn");
		
		if (data != null) {
    		ArrayList<StreamingData> lists = PLS_Parser.parse(data);
    		for (int i=0; i<lists.size(); i++) {
    			Log.d (TAG, "onGetPlaylistThreadReturn - " + lists.get(i).toString());
    		}
    		// The activity registers itself for now-playing callbacks on the new stream.
    		SharedData.msAudioStreaming = new AudioStreaming(mContext,
    				SharedData.AUDIO_PATH, lists, this);    		
    	}
    	mHandler.sendMessage(mHandler.obtainMessage(PLAYLIST_RESULT, null));
	}
	
	/*
	 * @AudioStreamingInterface
	 */
	@Override
	public void onNowPlaying(StreamingData data) {
		// Keeps the stream for later toggles and shows it in the notification.
		mCurrPlaying = data;
		Utils.showNotification(Main.this, mCurrPlaying);
	}
	
	/**
	 * Created during construction on the UI thread, so it handles messages there. It hides the
	 * wait indicator for every message, then either plays or reports no connection.
	 */
	private Handler mHandler = new Handler () {
    	@Override
		public void handleMessage (Message msg) {
    		hideWait ();
    		switch (msg.what) {
    		case PLAYLIST_RESULT:
    			if (SharedData.msAudioStreaming != null) {
    				playPause ();
    			}
    			else {
    				ShowSimpleDialog (null, "No internet connection detected");
    			}
    			break;
    		}
    	}
    };
    
    /*
     * UI related
     */
	
    protected void configureMenu () {
    	
    	LinearLayout llPlayPause = (LinearLayout) findViewById(R.id.llPlayPause);
    	llPlayPause.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				playPause ();
			}
    	});
    	
    	LinearLayout llSleep = (LinearLayout) findViewById(R.id.llSleep);
    	llSleep.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// Maps the stored minutes to a dialog index: 30→0, 20→1, 10→2, 5→3, and anything
				// else, including 0, →4 (No Sleep).
				mCurrSleepTime = SharedData.mSleepTime;
				
				int pos = 0;
				if (mCurrSleepTime == 30) pos = 0;
				else if (mCurrSleepTime == 20) pos = 1;
				else if (mCurrSleepTime == 10) pos = 2;
				else if (mCurrSleepTime == 5) pos = 3;
				else pos = 4;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("Sleep Time");
				builder.setSingleChoiceItems(
					    new CharSequence[] {
					        "30 minutes", "20 minutes", "10 minutes", "5 minutes", "No Sleep"}, pos,
					    new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Inverse of the mapping above. Index 4 gives 0 minutes.
								if (which == 0) {
									mCurrSleepTime = 30;
								}
								else if (which == 1) {
									mCurrSleepTime = 20;
								}
								else if (which == 2) {
									mCurrSleepTime = 10;
								}
								else if (which == 3) {
									mCurrSleepTime = 5;
								}
								else mCurrSleepTime = 0;
							}
					    	
					    });
				builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedData.mSleepTime = mCurrSleepTime;
						// A sleep time of 0 passes false; for example, choosing 20 minutes passes
						// true and 20. Setting the timer also starts playback when a stream exists
						// and is stopped.
						Utils.launchSleepAlarm(mContext, SharedData.mSleepTime != 0, SharedData.mSleepTime);
						if (SharedData.msAudioStreaming != null) {
							if (!SharedData.msAudioStreaming.isPlaying()) {
								playPause ();
							}
						}
					}
				});
				builder.setNegativeButton("Cancel", null);
				
				builder.show();										
			}
    	});
    	
    	LinearLayout llAlarm = (LinearLayout) findViewById(R.id.llAlarm);
    	llAlarm.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// The alarm calendar is created once, at the current time, and then reused. mHour
				// and mMinute are seeded from it only at that creation.
				if (SharedData.msAlarmCalendar == null) {
					SharedData.msAlarmCalendar = Calendar.getInstance();
			    	mHour = SharedData.msAlarmCalendar.get(Calendar.HOUR_OF_DAY);
			    	mMinute = SharedData.msAlarmCalendar.get(Calendar.MINUTE);
				}
				// Called with false here, and with true only when a time is chosen in
				// mTimeSetListener.
				Utils.launchAwakeAlarm(mContext, false, SharedData.msAlarmCalendar);
				showDialog(TIME_DIALOG_ID);
			}
    	});

    	LinearLayout llFave = (LinearLayout) findViewById(R.id.llFave);
    	llFave.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("Share with...");
				builder.setItems(new CharSequence[] {"Facebook", "Twitter"}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String uri = null;
						// Index 0 builds a share-page link from the URL-encoded url and title
						// resources. Any other index builds a status update. Both open through
						// ACTION_VIEW.
						if (which == 0) {
							uri = "http://www.facebook.com/sharer.php?u=" + Uri.encode(getString(R.string.fave_example_url)) +
									"&t=" + Uri.encode(getString(R.string.fave_example_update)) ;
						}
						else {
							uri = "http://mobile.twitter.com/?status=" + Uri.encode(getString(R.string.fave_example_update));
						}
						
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					}
				});
				builder.setNegativeButton("Cancel", null);
				
				builder.show();
			}
    	});
    	
    	LinearLayout llAbout = (LinearLayout) findViewById(R.id.llAbout);
    	llAbout.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, About.class);
				// CLEAR_TOP reuses an About already in the task, clearing the activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
    	});    	    	   	
    }
    
    /**
     * Writes the chosen hour and minute into the shared calendar, which the alarm button created
     * before showing the picker, then launches the alarm with true.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			
			SharedData.msAlarmCalendar.set(Calendar.HOUR_OF_DAY, mHour);
			SharedData.msAlarmCalendar.set(Calendar.MINUTE, mMinute);

			Utils.launchAwakeAlarm(mContext, true, SharedData.msAlarmCalendar);
		}
	};
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only TIME_DIALOG_ID is handled. The picker uses 24-hour mode and starts at
        // mHour:mMinute.
        switch (id) {
        case TIME_DIALOG_ID:
            return new TimePickerDialog(this,
                    mTimeSetListener, mHour, mMinute, true);
        }
        return null;
    }
    
    /*
	 * Loads the station settings from the bundled asset file and string resources.
	 */
    private void loadSettings () {
    	
    	// Settings are read once into SharedData and reused for the rest of the process.
    	if (SharedData.msStationSettings == null) {
	    	String data = Utils.getStringFromAssetFile(mContext, SharedData.SETTINGS_FILE_NAME);
	    	SharedData.msStationSettings = new StationSettings();
	    	SharedData.msStationSettings.loadData (data);
	    	
	    	String wifi = mContext.getString(R.string.wificonnection);
	    	// Any value other than "0" enables the flag, for example "1" or "yes".
	    	SharedData.msStationSettings.mIsWifiConnection = wifi.equals("0") ? false : true;
	    	String autostop = mContext.getString(R.string.autostop);
	    	SharedData.msStationSettings.mIsAutoStop = autostop.equals("0") ? false : true;	    	
	    	String autostopminutes = mContext.getString(R.string.autostopminutes);
	    	// A non-numeric value such as "abc" falls back to
	    	// StationSettings.DEFAULT_AUTOSTOP_MINUTES.
	    	try {
	    		SharedData.msStationSettings.mAutoStopMinutes = Integer.parseInt(autostopminutes);
	    	}
	    	catch (Exception e) {
	    		SharedData.msStationSettings.mAutoStopMinutes = StationSettings.DEFAULT_AUTOSTOP_MINUTES;
	    	}	    	
    	}
    }
}
