package com.lanletro.amyhopefm434;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanletro.amyhopefm434.data.SharedData;
import com.lanletro.amyhopefm434.data.StationSettings;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way Android would: resets its process-wide state, serves a playlist on
 * localhost, builds each activity that was started and waits for the playlist thread.
 */
public class TestSupport {

	/**
	 * Two entries, titled First and Second; PlaybackTest makes first.mp3 fail to show the skip.
	 */
	public static final String PLAYLIST = "[playlist]\nFile1=http://localhost/first.mp3\nTitle1=First\n"
			+ "File2=http://localhost/second.mp3\nTitle2=Second\nNumberOfEntries=2\n";

	/** Clears the static state that outlives one test inside Robolectric's sandbox. */
	public static void reset() throws Exception {
		SharedData.msStationSettings = null;
		SharedData.msAudioStreaming = null;
		SharedData.msAlarmCalendar = null;
		SharedData.mSleepTime = 0;
		SharedData.mWakeLock = null;
		SharedData.mNotificationManager = null;
		SharedData.mNotification = null;
		SharedData.mPendingIntent = null;
		Main.mIsAwakePlay = false;
		// Read by reflection because the field is private; true makes Main treat the next resume
		// as the first, where ad rule 1 shows the offers.
		Field firstTime = Main.class.getDeclaredField("msIsFirstTime");
		firstTime.setAccessible(true);
		firstTime.set(null, true);
		// The host's part: the device's audio output plays every data source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** Serves body at /station.pls on a free localhost port. */
	public static HttpServer serve(String body) throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/station.pls", exchange -> {
			// The body is encoded first, because its byte length is sent as the Content-Length.
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			// Closing the body stream ends the exchange.
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	/** Settings as appsettings.txt would give them, with the given ad rule and stream URL. */
	public static StationSettings settings(int adRule, String streamUrl) {
		StationSettings settings = new StationSettings();
		// Seven fields in the order ParserTest checks: title, ad rule, creator, about text, about
		// URL, stream URL, description.
		settings.loadData("Test FM|*|" + adRule + "|*|Creator|*|About text|*|http://localhost/about|*|"
				+ streamUrl + "|*|Description");
		SharedData.msStationSettings = settings;
		return settings;
	}

	public static String url(HttpServer server) {
		// Uses the port the system picked when the server started.
		return "http://localhost:" + server.getAddress().getPort() + "/station.pls";
	}

	/** Builds the activity that the given one, or the application when null, started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Runs pending main-thread work first, since the start may have been posted.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = from != null ? shadowOf(from).getNextStartedActivity()
				: shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("expected " + expected.getSimpleName() + ", got " + intent,
				intent != null && expected.getName().equals(intent.getComponent().getClassName()));
		// setup runs create, start and resume on the new activity.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, as the playlist thread reports back. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Fails the test after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Gives the playlist thread time to run; idle then delivers what it posted to the main
			// looper.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets Main's delayed view refresh run. */
	public static void idle() {
		// Advances the main looper clock by 500 ms, running tasks posted with delays up to that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Builds Main and lets it fetch the playlist and play. */
	public static Main startPlaying() throws InterruptedException {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		waitFor(TestSupport::playing);
		idle();
		return main;
	}

	/** The playback notification, or null. */
	public static Notification notification() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(SharedData.NOTIFICATION_ID);
	}

	public static boolean playing() {
		// msAudioStreaming is null until a playlist has been loaded.
		return SharedData.msAudioStreaming != null && SharedData.msAudioStreaming.isPlaying();
	}
}
