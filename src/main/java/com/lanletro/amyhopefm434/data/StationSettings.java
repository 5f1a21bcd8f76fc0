/*
 * Holds one station's configuration. loadData fills the text and ad-rule fields by position from
 * one delimited string; it never sets the Wi-Fi or auto-stop fields.
 */
package com.lanletro.amyhopefm434.data;

import android.util.Log;

public class StationSettings {
	
	private final String TAG = "StationSettings";
	
	public String mAppTitle = "";

	public static final int SHOW_NO_ADS = 0;
	public static final int SHOW_ALL_ADS = 1;
	public static final int SHOW_MOBCLIX_ADS = 2;
	public int mShowAdRule;

	public String mAboutPageCreatorName = "";
	public String mAboutPageDescription = "";
	public String mAboutPageURL = "";
	public String mStreamURL = "";
	public String mStationDescription = "";
	
	public boolean mIsWifiConnection;
	
	public boolean mIsAutoStop;
	public int mAutoStopMinutes;
	public static final int DEFAULT_AUTOSTOP_MINUTES = 60;
	
	public void loadData(String fileData) {
		
		Log.d(TAG, fileData);
		
		// Matches the literal token |*|. Split drops trailing empty fields and indexes past 6 are
		// ignored, so a short string leaves later fields at their defaults; e.g. Radio|*| 2 |*|Me
		// gives title Radio, ad rule 2, creator Me.
		String[] settingsFields = fileData.split("\\|\\*\\|");
		
		for(int i = 0; i < settingsFields.length; i++) {
			
			Log.d(TAG, "#" + i + " " + settingsFields[i]);
			
			if (i == 0) {
				this.mAppTitle = settingsFields[i];
			} else if (i == 1) {
				// A non-numeric value throws NumberFormatException, which stops the remaining
				// fields from loading.
				this.mShowAdRule = Integer.parseInt(settingsFields[i].trim());
			} else if (i == 2) {
				this.mAboutPageCreatorName = settingsFields[i];
			} else if (i == 3) {
				this.mAboutPageDescription = settingsFields[i];
			} else if (i == 4) {
				this.mAboutPageURL = settingsFields[i];
			} else if (i == 5) {
				this.mStreamURL = settingsFields[i];
			} else if (i == 6) {
				this.mStationDescription = settingsFields[i];
			}
		}
	}
}
