/*
 * Robolectric tests of playback driven from Main. They cover the playlist fetch from a local
 * server and the first entry played. They check that the notification, wake lock and play/stop
 * control follow each state. They also cover a failed entry being skipped, a failed fetch being
 * reported, the wifi-only rule and the ad rules.
 */
package com.lanletro.amyhopefm434;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletro.amyhopefm434.data.SharedData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	private HttpServer mServer;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		mServer = TestSupport.serve(TestSupport.PLAYLIST);
	}

	@After
	public void tearDown() {
		mServer.stop(0);
	}

	/**
	 * Checks both the label and the resource ID that the icon's drawable was created from.
	 */
	private static void assertControl(Main main, String text, int drawable) {
		assertEquals(text, ((TextView) main.findViewById(R.id.txtPlayPause)).getText().toString());
		ImageView icon = (ImageView) main.findViewById(R.id.ivPlayPause);
		assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Returns null when no alert dialog was shown.
	 */
	private static String latestDialogMessage() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void playsTheFirstEntryThenStopsAndPlaysAgain() throws Exception {
		TestSupport.settings(0, TestSupport.url(mServer));
		Main main = TestSupport.startPlaying();

		Notification shown = TestSupport.notification();
		assertEquals("Internet Radio", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("First", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notification opens Main.
		assertEquals(Main.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		assertControl(main, "Stop", R.drawable.stop_on);
		// A wake lock is held for as long as the stream plays.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		main.findViewById(R.id.llPlayPause).performClick();
		// idle lets Main's delayed view refresh run before the views are read.
		TestSupport.idle();
		assertFalse(TestSupport.playing());
		// Stopping cancels the notification and releases the wake lock.
		assertNull(TestSupport.notification());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertControl(main, "Play", R.drawable.play_on);

		main.findViewById(R.id.llPlayPause).performClick();
		TestSupport.idle();
		assertTrue(TestSupport.playing());
		assertControl(main, "Stop", R.drawable.stop_on);
	}

	@Test
	public void anEntryThatFailsIsSkipped() throws Exception {
		// setDataSource throws for the first entry. AudioStreaming catches the exception and
		// advances to index 1, so the notification names "Second".
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://localhost/first.mp3"), new IOException("gone"));
		TestSupport.settings(0, TestSupport.url(mServer));
		TestSupport.startPlaying();
		assertEquals("Second", TestSupport.notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void aFailedFetchShowsNoConnection() throws Exception {
		// With the server stopped, the playlist fetch gets no connection.
		mServer.stop(0);
		TestSupport.settings(0, TestSupport.url(mServer));
		Robolectric.buildActivity(Main.class).setup();
		TestSupport.waitFor(() -> "No internet connection detected".equals(latestDialogMessage()));
		// A failed fetch creates no AudioStreaming.
		assertNull(SharedData.msAudioStreaming);
	}

	@Test
	public void wifiOnlyRefusesPlayOnMobileButNotStop() throws Exception {
		TestSupport.settings(0, TestSupport.url(mServer));
		Main main = TestSupport.startPlaying();
		// Wifi-only is switched on while playing, and the test treats the current connection as
		// not wifi.
		SharedData.msStationSettings.mIsWifiConnection = true;

		String refusal = "Please connect to wifi to play this station";
		// This click stops playback, and stopping is allowed without wifi.
		main.findViewById(R.id.llPlayPause).performClick();
		assertFalse(TestSupport.playing());
		assertFalse(refusal.equals(latestDialogMessage()));

		// This click asks to play, which is refused with the wifi message.
		main.findViewById(R.id.llPlayPause).performClick();
		assertFalse(TestSupport.playing());
		assertEquals(refusal, latestDialogMessage());
	}

	@Test
	public void adRulesShowTheAdAreaAndRuleOneOffersFirst() throws Exception {
		TestSupport.settings(1, TestSupport.url(mServer));
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.llMobclixAd).getVisibility());
		// The offers manager logs once under "AdManager", and no stream is started.
		assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
		assertNull(SharedData.msAudioStreaming);

		// Pausing and resuming runs the resume path again, which now fetches the playlist and
		// plays.
		controller.pause().resume();
		TestSupport.waitFor(TestSupport::playing);

		// Rule 2 also shows the ad area.
		SharedData.msStationSettings.mShowAdRule = 2;
		Main second = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(View.VISIBLE, second.findViewById(R.id.llMobclixAd).getVisibility());
	}
}
