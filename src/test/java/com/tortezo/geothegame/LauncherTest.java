/*
 * Checks the app start. The package's launch intent targets SplashScreen, which starts no activity
 * at first. After a short wait the splash finishes and hands over to MainActivity, whose five quiz
 * buttons are visible with their English labels.
 */
package com.tortezo.geothegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.tortezo.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTestBase {

	@Test
	public void launcherShowsSplashThenMainMenuWithFiveQuizButtons() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tortezo.geothegame");
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		// Right after setup nothing has been started yet, so the main menu must only come after
		// the delay.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		// This is a real 3.3 s sleep, so the test passes only if the splash is finishing by then.
		Thread.sleep(3300);
		assertTrue(splash.isFinishing());
		MainActivity menu = follow(splash, MainActivity.class);

		String[] labels = { "Countries", "Capitals", "Official languages", "Monuments",
				"Mountains and volcanoes" };
		int[] ids = { R.id.countries_button, R.id.capitals_button, R.id.languages_button,
				R.id.monuments_button, R.id.montagne_et_volcan_button };
		// Labels and button ids pair by index, so both arrays must stay in the same order.
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) menu.findViewById(ids[i]);
			assertEquals(labels[i], button.getText().toString());
			assertEquals(View.VISIBLE, button.getVisibility());
		}
	}
}
