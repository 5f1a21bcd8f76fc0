/*
 * Fills the about screen from the shared station settings and wires its three buttons. The website
 * button views the about URL. The tell button sends the recommend text through a chooser. The back
 * button closes the screen.
 */
package com.lanletro.amyhopefm434;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanletro.amyhopefm434.data.SharedData;
import com.lanletro.amyhopefm434.data.StationSettings;

/**
 * Shows the app title, creator and about text from the station settings, with the website and
 * tell-a-friend actions.
 */
public class About extends BaseActivity {

	@Override
	public int getMenuId() {
		return 0;
	}

	@Override
	public int getLayoutXML() {
		// BaseActivity.onCreate sets this layout as the content view because the ID is not 0.
		return R.layout.about;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This call must come first, since it sets the content view; every findViewById below
		// would return null without it.
		super.onCreate(savedInstanceState);

		// Main loads the settings before this screen can be opened.
		final StationSettings settings = SharedData.msStationSettings;

		((TextView) findViewById(R.id.txtTitle)).setText(settings.mAppTitle);
		((TextView) findViewById(R.id.txtCreatedBy)).setText(settings.mAboutPageCreatorName);
		((TextView) findViewById(R.id.txtDetails)).setText(settings.mAboutPageDescription);

		findViewById(R.id.btnWebsite).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.mAboutPageURL)));
			}
		});

		findViewById(R.id.btnTell).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, getString(R.string.recommend));
				// The chooser lets the user pick the sending app, titled with the tell_friend
				// string, which reads "Tell a friend".
				startActivity(Intent.createChooser(share, getString(R.string.tell_friend)));
			}
		});

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
