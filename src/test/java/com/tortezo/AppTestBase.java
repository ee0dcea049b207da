/*
 * Shared Robolectric base for the screen tests, which drive the real activities on the main
 * looper. idle() runs posted work, idleFor moves the looper clock for delayed steps, and waitReal
 * sleeps real time in 50 ms slices so the app's own threads can post back. Image checks compare
 * the centre pixel colour of decoded drawables, so they need native graphics. lastPictures is the
 * only per-instance state; every other helper is static and reads preferences, dialogs and started
 * intents from the Robolectric environment.
 */
package com.tortezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sets up the host as the app needs it (media info, so that the sounds load) and gives the steps
 * that the tests share: open a screen, click in a dialog, follow a started activity, let time pass,
 * and the looks and checks that the quiz tests have in common.
 */
public abstract class AppTestBase {

	/** The picture that each view showed when a test last waited for it. */
	private final Map<View, Drawable> lastPictures = new HashMap<>();

	@Before
	public void setUpHost() {
		// Every media source is reported as 100 ms long with no preparation delay, so the app's
		// MediaPlayer calls find a known source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	protected static android.content.SharedPreferences prefs() {
		// The same store that the app's SavePreferences writes to, so tests can set settings
		// before a screen opens.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	protected static void idle() {
		// Runs every task that is due now on the main looper, without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets main-looper time pass, for the app's postDelayed steps. */
	protected static void idleFor(long millis) {
		// Advances the looper clock and runs the tasks that fall due within it. For example,
		// idleFor(2000) runs a step posted 2000 ms ahead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets real time pass for the app's own threads, running what they post to the main looper. */
	protected static void waitReal(long millis) throws InterruptedException {
		// Sleeps in whole 50 ms slices and idles after each one. waitReal(120) sleeps three
		// slices, 150 ms in all, while waitReal(0) returns at once.
		for (long waited = 0; waited < millis; waited += 50) {
			Thread.sleep(50);
			idle();
		}
	}

	protected static Dialog latestDialog() {
		// The dialog Robolectric saw shown last; it can be one that has since been dismissed.
		return ShadowDialog.getLatestDialog();
	}

	protected static void click(Dialog dialog, int id) {
		// Idles after the synchronous click, so the work the click posts runs before the caller
		// checks anything.
		dialog.findViewById(id).performClick();
		idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Builds the activity that {@code from} started last; it must be of the given class. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes the intent off the shadow's queue, so a second call sees the next started intent
		// or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Compares full class names, so only an intent whose component is exactly this class
		// passes.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		// setup() runs create, start, post-create, resume and visible, so the returned screen is
		// ready to be clicked.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens a screen from the main menu: its button, then a choice in each dialog that follows. */
	protected static <T extends Activity> T open(Class<T> type, int menuButton, int... choices) {
		// A fresh main menu on every call, so a test that opens two screens gets two separate
		// menus.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(menu, menuButton);
		for (int choice : choices) {
			// Each choice is clicked in whatever dialog is latest after the previous click, so the
			// choices must follow the order in which the dialogs appear.
			click(latestDialog(), choice);
		}
		// The last click must have made this menu start the screen, or follow throws.
		return follow(menu, type);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The lines of an asset file, read as UTF-8. */
	protected static List<String> asset(String path) throws IOException {
		List<String> lines = new ArrayList<>();
		// try-with-resources closes the asset stream even when reading fails.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open(path), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				lines.add(line);
			}
		}
		return lines;
	}

	/**
	 * The colour at the centre of the image that a view shows, 0 when it shows none. The
	 * placeholder flags and monuments are one solid colour each, so the colour tells them apart
	 * (with {@code @GraphicsMode(NATIVE)}).
	 */
	protected static int shownColour(ImageView view) {
		// A null drawable, or one that is not a bitmap, gives 0. A fully transparent centre pixel
		// also reads as 0.
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// The centre is found by integer halves, so a 5 by 3 bitmap is read at (2, 1).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** The colour at the centre of the drawable with that name. */
	protected static int drawableColour(String name) {
		Context context = RuntimeEnvironment.getApplication();
		// Decodes the bitmap fresh on every call and reads the same centre as shownColour, so
		// equal values mean the same placeholder image.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** What the view draws. */
	protected static Bitmap picture(View view) {
		// createBitmap rejects a zero width or height, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The name (of names) whose drawable (of drawables, same order) the view shows. */
	protected static String shownName(ImageView view, List<String> drawables, List<String> names) {
		// Drawables are decoded and compared in list order, and the first match wins. If two
		// drawables shared a colour, the earlier name would be returned.
		int shown = shownColour(view);
		for (int i = 0; i < drawables.size(); i++) {
			// drawables and names are read by the same index, so both lists must keep the same
			// line order.
			if (drawableColour(drawables.get(i)) == shown) return names.get(i);
		}
		throw new AssertionError("no known image shown");
	}

	/** The slot among ids whose image has the colour (want) or does not have it (!want). */
	protected static int slot(Activity activity, int colour, boolean want, int... ids) {
		for (int i = 0; i < ids.length; i++) {
			// Compares the match result with want, so with want false this returns the first slot
			// whose colour differs.
			if ((shownColour((ImageView) activity.findViewById(ids[i])) == colour) == want) return i;
		}
		throw new AssertionError("no image " + (want ? "of" : "other than") + " colour " + colour);
	}

	protected static Drawable[] images(Activity activity, int... ids) {
		Drawable[] drawables = new Drawable[ids.length];
		for (int i = 0; i < ids.length; i++) {
			drawables[i] = ((ImageView) activity.findViewById(ids[i])).getDrawable();
		}
		return drawables;
	}

	/** Waits until the image loader has put a new image into each of the views. */
	protected static void awaitImages(Activity activity, Drawable[] old, int... ids) throws InterruptedException {
		// Allows up to 150 rounds. waitReal(30) still sleeps one full 50 ms slice, so the wait
		// lasts roughly 7.5 s before it fails.
		for (int i = 0; i < 150; i++) {
			Drawable[] now = images(activity, ids);
			boolean loaded = true;
			for (int v = 0; v < ids.length; v++) {
				// A view counts only when it holds a bitmap that is a different object from the
				// old one. An old array of nulls therefore accepts any first bitmap.
				loaded &= now[v] instanceof BitmapDrawable && now[v] != old[v];
			}
			if (loaded) return;
			waitReal(30);
		}
		throw new AssertionError("images not loaded");
	}

	/** The next question comes two seconds after an error, with new images in the views. */
	protected static void awaitNextQuestion(Activity quiz, int... ids) throws InterruptedException {
		// Taken before the clock moves, so these are the images of the answered question that must
		// be replaced.
		Drawable[] old = images(quiz, ids);
		// The two seconds pass on the looper clock; awaitImages then waits in real time for the
		// loader.
		idleFor(2000);
		awaitImages(quiz, old, ids);
	}

	/** Restarts the quiz from its score window, with one heart this time, and waits for its images. */
	protected static <T extends Activity> T restartWithOneHeart(Activity quiz, Class<T> type, int... ids)
			throws InterruptedException {
		// Stored before the restart click, so the new quiz reads one heart when it starts.
		prefs().edit().putInt("Nombre_coeur", 1).commit();
		// Assumes the score window is still the latest dialog.
		click(latestDialog(), R.id.imageView_restart_1);
		T again = follow(quiz, type);
		// An array of nulls, so any loaded bitmap counts as new.
		awaitImages(again, new Drawable[ids.length], ids);
		return again;
	}

	/** Waits (up to 10 s) until the view shows a loaded picture other than the one it showed last time. */
	protected void awaitNewPicture(ImageView view, String message) throws InterruptedException {
		// Loops while the view has no bitmap or still shows the one recorded for it. The first
		// call for a view compares with null, so any bitmap passes. The assert fails after 200
		// waits of 50 ms.
		for (int waited = 0; !(view.getDrawable() instanceof BitmapDrawable)
				|| view.getDrawable() == lastPictures.get(view); waited += 50) {
			assertTrue(message, waited < 10000);
			waitReal(50);
		}
		// Recorded per view, so the next call waits for a picture other than this one.
		lastPictures.put(view, view.getDrawable());
	}

	/** Waits (real time, for the app's timers) until the view shows a text that matches. */
	protected static void waitFor(Activity activity, int id, String regex) throws InterruptedException {
		// At most 200 waits of 50 ms, about 10 s in all; the final assert then reports the last
		// text seen.
		for (int i = 0; i < 200 && !text(activity, id).matches(regex); i++) {
			waitReal(50);
		}
		// matches() needs the whole text to match, so "10" does not match "1".
		assertTrue(text(activity, id) + " is not " + regex, text(activity, id).matches(regex));
	}

	/** Waits (real time, up to 15 s) until the view shows the text on every one of the screens. */
	protected static void waitForAll(int id, String shown, Activity... screens) throws InterruptedException {
		// Fails after 300 waits of 50 ms pass without every screen showing the text.
		for (int waited = 0; !allShow(id, shown, screens); waited += 50) {
			assertTrue("time runs out", waited < 15000);
			waitReal(50);
		}
	}

	private static boolean allShow(int id, String shown, Activity... screens) {
		for (Activity screen : screens) {
			// Uses exact equality, unlike waitFor's regex. With no screens given, it returns true
			// at once.
			if (!text(screen, id).equals(shown)) return false;
		}
		return true;
	}

	/** The button that shows the text (right) or the first one that does not (!right). */
	protected static Button button(Activity quiz, int[] ids, String text, boolean right) {
		for (int id : ids) {
			Button button = (Button) quiz.findViewById(id);
			// Compares the text test with right, so with right false this returns the first button
			// whose text differs.
			if (text.equals(button.getText().toString()) == right) return button;
		}
		throw new AssertionError("no button " + (right ? "" : "other than ") + text);
	}

	/** The three buttons show three different texts, the answer among them; gives its place. */
	protected static int rightChoice(Activity quiz, int[] ids, String answer) {
		Set<String> offered = new HashSet<>();
		int right = -1;
		// Only the first three ids are read. A repeated text shrinks the set below 3 and fails the
		// assert.
		for (int i = 0; i < 3; i++) {
			offered.add(text(quiz, ids[i]));
			if (text(quiz, ids[i]).equals(answer)) right = i;
		}
		assertEquals(3, offered.size());
		assertTrue(answer + " offered", right >= 0);
		return right;
	}

	/** The three buttons show three different answers of the list. */
	protected static void assertChoices(Activity quiz, int[] ids, List<String> answers) {
		Set<String> shown = new HashSet<>();
		for (int id : ids) shown.add(text(quiz, id));
		assertEquals(3, shown.size());
		assertTrue(shown + " in " + answers, answers.containsAll(shown));
	}

	/** Three different pictures show. */
	protected static void assertThreePictures(Activity quiz, int... ids) {
		Set<Integer> colours = new HashSet<>();
		for (int id : ids) colours.add(shownColour((ImageView) quiz.findViewById(id)));
		assertEquals(3, colours.size());
	}

	/** After a mistake the right answer (at place right) turns green and the other two red, all locked. */
	protected static void assertShowsRight(Activity quiz, int[] ids, int right, String answer) {
		assertEquals(answer, text(quiz, ids[right]));
		for (int i = 0; i < 3; i++) {
			// The background must be a ColorDrawable, or the cast fails.
			int colour = ((ColorDrawable) quiz.findViewById(ids[i]).getBackground()).getColor();
			// A colour counts as green when its green channel is above its red one: 0xFF00C000
			// passes as green and 0xFFC00000 does not.
			assertEquals(i == right, Color.green(colour) > Color.red(colour));
			assertFalse(quiz.findViewById(ids[i]).isEnabled());
		}
	}

	/** After an error the right answer's button turns green, the others red. */
	protected static void assertRightButtonShown(Activity quiz, int[] ids, String right) {
		// Lets 100 ms of looper time pass first, so colour changes the app posts within that time
		// have run.
		idleFor(100);
		// Called only for its check that some button shows the right text.
		button(quiz, ids, right, true);
		for (int id : ids) {
			Button button = (Button) quiz.findViewById(id);
			int colour = ((ColorDrawable) button.getBackground()).getColor();
			assertEquals(button.getText() + " green", right.equals(button.getText().toString()),
					Color.green(colour) > Color.red(colour));
		}
	}

	/** After an error the right answer is written in blue under its flag, the others in red. */
	protected static void assertRightLabelShown(Activity quiz, int[] flags, int[] labels, int colour,
			String right) {
		idleFor(100);
		// The right slot is found by the flag colour, not by the label text.
		int rightSlot = slot(quiz, colour, true, flags);
		for (int i = 0; i < 3; i++) {
			TextView label = (TextView) quiz.findViewById(labels[i]);
			// The label's text colour must be exactly Color.BLUE or exactly Color.RED.
			assertEquals(i == rightSlot ? Color.BLUE : Color.RED, label.getCurrentTextColor());
			assertEquals(i == rightSlot, right.equals(label.getText().toString()));
		}
	}

	/** The score window is up and shows the right answers (as "8/10") and the errors. */
	protected static void assertScoreWindow(String rightAnswers, String errors) {
		Dialog window = latestDialog();
		assertTrue(window instanceof FenetreDeScore);
		assertTrue(window.isShowing());
		String score = ((TextView) window.findViewById(R.id.textView_score)).getText().toString();
		// Only a fragment is matched, so text before and after it is free, but the newline after
		// the error count must be there.
		assertTrue(score, score.contains("Right answers: " + rightAnswers + "\nErrors: " + errors + "\n"));
	}

	/**
	 * Pauses and resumes in the two seconds after a mistake, then lets the next question come: from
	 * then on one countdown runs, a second a second (with 20 s set). The pause dialog is taken as
	 * it opens, before a screen left by an earlier test can show a dialog of its own.
	 */
	protected static void assertOneCountdownAfterPausing(Activity quiz, int pause, int countdown)
			throws InterruptedException {
		quiz.findViewById(pause).performClick();
		Dialog pauseDialog = latestDialog();
		// 300 ms of real time between steps lets the app's timer threads post their work before
		// the next step.
		waitReal(300);
		click(pauseDialog, R.id.imageView_resume);
		waitReal(300);
		// The two seconds after the mistake pass on the looper clock, which brings the next
		// question.
		idleFor(2000);
		waitReal(300);
		int before = Integer.parseInt(text(quiz, countdown));
		waitReal(3000);
		// With one countdown, 3 s of real time removes about 3 seconds. Two countdowns running
		// together would remove about 6, which fails the limit of 4.
		int gone = before - Integer.parseInt(text(quiz, countdown));
		assertTrue(gone + " s gone in 3 s", gone <= 4);
	}

	/** Signed in or out: the sign-in button shows only when out, the sign-out button only when in. */
	protected static void assertSignedIn(BaseGameActivity screen, boolean in, int signInButton, int signOutButton) {
		assertEquals(in, screen.isSignedIn());
		assertEquals(in ? View.GONE : View.VISIBLE, screen.findViewById(signInButton).getVisibility());
		assertEquals(in ? View.VISIBLE : View.GONE, screen.findViewById(signOutButton).getVisibility());
	}

	/** How many score windows are showing. */
	protected static int shownScoreWindows() {
		int shown = 0;
		// Counts only the FenetreDeScore dialogs that are still showing among all the dialogs
		// Robolectric has shown.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof FenetreDeScore && dialog.isShowing()) shown++;
		}
		return shown;
	}
}
