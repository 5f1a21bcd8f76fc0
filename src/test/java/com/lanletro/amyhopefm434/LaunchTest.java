/*
 * Robolectric test of the launch path. Before acceptance, the launcher finishes and opens the
 * EULA. Accepting opens Main with settings the app loads by itself, since this test sets none. A
 * second launch goes straight to Main.
 */
package com.lanletro.amyhopefm434;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() throws Exception {
		// Clearing the shared settings makes Main load them itself instead of reusing a previous
		// test's.
		TestSupport.reset();
	}

	@Test
	public void launchOpensEulaUntilAcceptedThenMainWithTheShippedSettings() {
		amyhopefm434 launcher = Robolectric.buildActivity(amyhopefm434.class).setup().get();
		assertTrue(launcher.isFinishing());
		Eula eula = TestSupport.next(launcher, Eula.class);
		// Reads the last HTML string given to the web view.
		String shown = shadowOf((WebView) eula.findViewById(R.id.wvWebView)).getLastLoadDataWithBaseURL().data;
		assertTrue(shown.contains("End User License Agreement"));

		eula.findViewById(R.id.btnEulaAccept).performClick();
		assertTrue(eula.isFinishing());
		Main main = TestSupport.next(eula, Main.class);
		assertEquals("Local Test Station", ((TextView) main.findViewById(R.id.txtStationTitle)).getText().toString());
		assertEquals("Music and talk, around the clock.",
				((TextView) main.findViewById(R.id.txtDescription)).getText().toString());
		// The settings loaded here leave the ad area invisible.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.llMobclixAd).getVisibility());

		// The accepted EULA status persists in preferences within the test, so this launch skips
		// the EULA.
		launcher = Robolectric.buildActivity(amyhopefm434.class).setup().get();
		TestSupport.next(launcher, Main.class);
	}
}
