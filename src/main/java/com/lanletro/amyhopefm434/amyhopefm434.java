/*
 * Launch activity that opens Main when the stored EULA status is true and the Eula screen
 * otherwise, finishing itself in both cases so it does not stay on the back stack.
 */
package com.lanletro.amyhopefm434;

import android.content.Intent;
import android.os.Bundle;

public class amyhopefm434 extends BaseActivity {

	@Override
	public int getMenuId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// eula check
		if (mMySharedPref.getEulaStatus(false)) {
			Intent main = new Intent(mContext, Main.class);
			main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(main);
			finish();
		} else {
			Intent eula = new Intent(mContext, Eula.class);
			eula.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(eula);
			finish();
		}
	}


}
