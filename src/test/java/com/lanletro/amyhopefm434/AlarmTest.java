/*
 * Robolectric tests for Main's sleep timer, wake-up alarm and auto-stop alarm. Each test serves
 * the playlist from a local HTTP server and reads the shadow AlarmManager. This shows which
 * receiver an alarm targets and when it fires. The test then fires the alarm and checks the
 * activity it starts and whether playback runs.
 */
package com.lanletro.amyhopefm434;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanletro.amyhopefm434.data.SharedData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private HttpServer mServer;
	private ShadowAlarmManager mAlarms;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		mServer = TestSupport.serve(TestSupport.PLAYLIST);
		// The shadow records the alarms set and cancelled on the application's AlarmManager, so
		// tests can inspect and fire them.
		mAlarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	@After
	public void tearDown() {
		// stop(0) closes the server at once, without waiting for open exchanges.
		mServer.stop(0);
	}

	/** The one alarm scheduled, checked to reach the given receiver. */
	private ScheduledAlarm onlyAlarm(Class<?> receiver) {
		// Requiring exactly one alarm also proves that an earlier alarm was replaced or cancelled
		// rather than added to.
		assertEquals(1, mAlarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = mAlarms.peekNextScheduledAlarm();
		// The target receiver is read from the intent saved in the alarm's PendingIntent.
		assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		return alarm;
	}

	private void fireAndStop(ScheduledAlarm alarm) {
		mAlarms.fireAlarm(alarm);
		// Receivers start activities from the application context, so next looks there by passing
		// null.
		TestSupport.next(null, StopDelegateActivity.class);
		assertFalse(TestSupport.playing());
	}

	/** Sleep, the given choice, then the given button. */
	private void sleep(Main main, int choice, int button) {
		main.findViewById(R.id.llSleep).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(choice);
		dialog.getButton(button).performClick();
		TestSupport.idle();
	}

	@Test
	public void sleepTimerStartsPlaybackAndStopsItWhenItFires() throws Exception {
		TestSupport.settings(0, TestSupport.url(mServer));
		Main main = TestSupport.startPlaying();
		// This click stops playback, so the sleep choice below has to start it again.
		main.findViewById(R.id.llPlayPause).performClick();
		long before = System.currentTimeMillis();

		sleep(main, 2, DialogInterface.BUTTON_POSITIVE);
		ScheduledAlarm alarm = onlyAlarm(SleepAlarmReceiver.class);
		// Choice 2 sets an alarm ten minutes ahead: before + 600000 ms, with 5000 ms allowed for
		// elapsed time.
		assertTrue(Math.abs(alarm.triggerAtTime - before - 10 * 60 * 1000) < 5000);
		assertTrue(TestSupport.playing());

		sleep(main, 1, DialogInterface.BUTTON_NEGATIVE);
		// A different choice confirmed with the negative button leaves the alarm's trigger time
		// unchanged.
		assertEquals(alarm.triggerAtTime, onlyAlarm(SleepAlarmReceiver.class).triggerAtTime);

		fireAndStop(alarm);

		sleep(main, 4, DialogInterface.BUTTON_POSITIVE);
		// Choice 4 confirmed with the positive button leaves no alarm scheduled.
		assertTrue(mAlarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void wakeUpAlarmLoadsThePlaylistAndPlays() throws Exception {
		// Ad rule 1: the first resume shows the offers, so no stream exists yet.
		TestSupport.settings(1, TestSupport.url(mServer));
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.llAlarm).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();

		Calendar at = Calendar.getInstance();
		// The trigger time is read in the default time zone, which must match the 7:30 picked
		// above.
		at.setTimeInMillis(onlyAlarm(AwakeAlarmReceiver.class).triggerAtTime);
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));

		mAlarms.fireAlarm(mAlarms.peekNextScheduledAlarm());
		StartDelegateActivity delegate = TestSupport.next(null, StartDelegateActivity.class);
		// The delegate hands over to Main with the action "play", which then fetches the playlist.
		assertEquals("play", TestSupport.next(delegate, Main.class).getIntent().getAction());
		TestSupport.waitFor(TestSupport::playing);

		// A wake-up while the stream plays keeps it playing.
		TestSupport.idle();
		// A second delegate started while the stream plays still leads to Main.
		TestSupport.next(Robolectric.buildActivity(StartDelegateActivity.class).setup().get(), Main.class);
		assertTrue(TestSupport.playing());
	}

	@Test
	public void autoStopIsScheduledOnPlayCancelledOnStopAndStopsWhenItFires() throws Exception {
		// settings returns the object it stored, so the auto-stop flag lands on the shared
		// settings.
		TestSupport.settings(0, TestSupport.url(mServer)).mIsAutoStop = true;
		SharedData.msStationSettings.mAutoStopMinutes = 45;
		Main main = TestSupport.startPlaying();
		ScheduledAlarm alarm = onlyAlarm(AutoStopAlarmReceiver.class);
		// 45 minutes is 2700000 ms after now, with 5000 ms of tolerance.
		assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 45 * 60 * 1000) < 5000);

		main.findViewById(R.id.llPlayPause).performClick();
		// Stopping by hand cancels the auto-stop alarm.
		assertTrue(mAlarms.getScheduledAlarms().isEmpty());

		// Playing again schedules a new auto-stop alarm, which is fired to check that it stops
		// playback.
		main.findViewById(R.id.llPlayPause).performClick();
		fireAndStop(onlyAlarm(AutoStopAlarmReceiver.class));
	}
}
