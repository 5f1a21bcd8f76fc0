/*
 * Reads and stores whether the EULA was accepted, as a boolean in a private preferences file named
 * after the app_name string.
 */
package com.lanletro.amyhopefm434;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPref {

	/*
	 * EULA
	 */
	
	private static final String EULA_STATUS = "eula";
	
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	
	public MySharedPref (Context ctx) {
		mSharedPreferences = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		// One editor is created here and reused for every write.
		mEditor = mSharedPreferences.edit();
	}
	
	public boolean getEulaStatus (boolean defaultVal) {
		return mSharedPreferences.getBoolean(EULA_STATUS, defaultVal);
	}
	
	public void setEulaStatus (boolean val) {
		mEditor.putBoolean(EULA_STATUS, val);
		// commit writes synchronously before returning.
		mEditor.commit();
	}
}
