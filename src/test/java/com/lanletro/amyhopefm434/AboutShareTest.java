/*
 * Robolectric tests for the About screen and for Main's share dialog. They click views, then read
 * the intent that each activity started, checking its action, URL and extras. Each started intent
 * is consumed once, in order, so each click is checked before the next.
 */
package com.lanletro.amyhopefm434;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutShareTest {

	private Main mMain;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		// Ad rule 1: the first resume shows the offers instead of fetching the playlist.
		TestSupport.settings(1, "http://localhost/station.pls");
		// setup() runs create, start and resume, so the ad-rule branch in the resume has already
		// run here.
		mMain = Robolectric.buildActivity(Main.class).setup().get();
	}

	private static String text(About about, int id) {
		return ((TextView) about.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsTheSettingsAndItsButtonsWork() {
		mMain.findViewById(R.id.llAbout).performClick();
		// next idles the main looper and builds the activity that Main started from the about
		// button.
		About about = TestSupport.next(mMain, About.class);
		assertEquals("Test FM", text(about, R.id.txtTitle));
		assertEquals("Creator", text(about, R.id.txtCreatedBy));
		assertEquals("About text", text(about, R.id.txtDetails));

		about.findViewById(R.id.btnWebsite).performClick();
		// getNextStartedActivity removes the intent it returns, so the next click's intent comes
		// next.
		Intent website = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://localhost/about", website.getDataString());

		about.findViewById(R.id.btnTell).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals("Tell a friend", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent tell = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, tell.getAction());
		assertEquals(about.getString(R.string.recommend), tell.getStringExtra(Intent.EXTRA_TEXT));

		about.findViewById(R.id.btnBack).performClick();
		assertTrue(about.isFinishing());
	}

	/**
	 * A negative value presses the dialog's negative button, and any other value clicks that list
	 * item. The result is the intent Main then started, or null if it started none.
	 */
	private Intent share(int which) {
		mMain.findViewById(R.id.llFave).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (which < 0) {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			shadowOf(dialog).clickOnItem(which);
		}
		return shadowOf(mMain).getNextStartedActivity();
	}

	@Test
	public void shareOpensTheBrowserOnFacebookOrTwitter() {
		// The status text is percent-encoded: %20 for each space and %26 for the ampersand.
		String update = "Listening%20to%20my%20favourite%20station%20%26%20loving%20it";
		Intent facebook = share(0);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		// The u parameter is a fully encoded URL, with %3A for the colon and %2F for each slash.
		assertEquals("http://www.facebook.com/sharer.php?u=http%3A%2F%2Flocalhost%3A8434%2F&t=" + update,
				facebook.getDataString());
		assertEquals("http://mobile.twitter.com/?status=" + update, share(1).getDataString());
		// Cancelling the dialog starts no activity.
		assertNull(share(-1));
	}
}
