/*
 * Shows the raw EULA resource as HTML in a web view. Accepting records the choice in preferences
 * and then replaces this screen with Main.
 */
package com.lanletro.amyhopefm434;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the EULA text; accepting stores the choice and opens Main.
 */
public class Eula extends BaseActivity {

	@Override
	public int getMenuId() {
		return 0;
	}

	@Override
	public int getLayoutXML() {
		return R.layout.eula;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String eula = new String(Utils.ReadBytes(getResources().openRawResource(R.raw.eula)));
		WebView wvWebView = (WebView) findViewById(R.id.wvWebView);
		wvWebView.loadDataWithBaseURL(null, eula, "text/html", "utf-8", null);

		findViewById(R.id.btnEulaAccept).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mMySharedPref.setEulaStatus(true);

				Intent main = new Intent(mContext, Main.class);
				// CLEAR_TOP closes any activities above an existing Main in the task instead of
				// stacking another one on them.
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(main);
				// Finishing keeps the back button from returning to the EULA once it is accepted.
				finish();
			}
		});
	}
}
