/*
 * Boots the app in Robolectric the way a launcher would, then records its main menu. It builds the
 * launch intent's activity, polls that activity for the next activity it starts, and builds that
 * one visible. It then prints the visible buttons and draws the window's decor view into a PNG.
 */
package com.tortezo.geothegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start run (README): opens the activity that the manifest names MAIN/LAUNCHER, lets the
 * splash time pass, then shows the main menu, prints its button labels and writes a picture of
 * it to target/main-menu.png. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The same media setup as AppTestBase, since this class does not extend it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		android.content.Context context = RuntimeEnvironment.getApplication();
		// Resolved from the manifest's MAIN/LAUNCHER entry, so the class name comes from the
		// intent, not from a class named in the code.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next = null;
		// Only sleeps and polls, without idling the main looper. If nothing starts within 10 s,
		// next stays null and the build below fails.
		for (int waited = 0; next == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		Activity menu = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
		printButtons(menu.getWindow().getDecorView());
		View screen = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// A relative path, resolved against the working directory of the test run.
		File png = new File("target/main-menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void printButtons(View view) {
		// Only the button's own visibility is checked, so a visible button inside a hidden parent
		// still prints. A Button is not a ViewGroup, so the walk stops there.
		if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
			System.out.println("[" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}
}
