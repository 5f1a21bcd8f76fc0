package com.lanletro.amyhopefm434;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.ProgressDialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host from the launcher activity, as Android would, with the station
 * stand-in serving, and prints what the screens show. Run by name (see README); asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

	private static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		TestSupport.reset();
		// reset cleared the settings, so Main uses the shipped ones.
		amyhopefm434 launcher = Robolectric.buildActivity(amyhopefm434.class).setup().get();
		Eula eula = TestSupport.next(launcher, Eula.class);
		System.out.println("EULA: " + shadowOf((WebView) eula.findViewById(R.id.wvWebView)).getLastLoadDataWithBaseURL().data);
		eula.findViewById(R.id.btnEulaAccept).performClick();

		Main main = TestSupport.next(eula, Main.class);
		System.out.println("Title: " + text(main, R.id.txtStationTitle));
		System.out.println("Description: " + text(main, R.id.txtDescription));
		// The playlist thread reports back with playback or, when the fetch fails, a dialog.
		TestSupport.waitFor(() -> TestSupport.playing()
				|| !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// Lets Main's delayed refresh set the Play/Stop text before it is printed.
		TestSupport.idle();
		if (!TestSupport.playing()) {
			System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		System.out.println("Play/Stop: " + text(main, R.id.txtPlayPause));

		// Null when playback did not start.
		Notification shown = TestSupport.notification();
		System.out.println(shown == null ? "Notification: none"
				: "Notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
						+ shown.extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
