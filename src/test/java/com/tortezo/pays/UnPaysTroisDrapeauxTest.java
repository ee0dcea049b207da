package com.tortezo.pays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnPaysTroisDrapeauxTest extends AppTestBase {

	private static final int[] FLAGS = { R.id.button_unpays_troisdrapeaux_drapeau1,
			R.id.button_unpays_troisdrapeaux_drapeau2, R.id.button_unpays_troisdrapeaux_drapeau3 };
	private static final int[] LABELS = { R.id.text_unpays_troisdrapeaux_drapeau1,
			R.id.text_unpays_troisdrapeaux_drapeau2, R.id.text_unpays_troisdrapeaux_drapeau3 };

	// Steps that the quiz tests of this package and of com.tortezo.capitale share.

	/** Opens a quiz from the main menu: quiz button, continent, mode; returns the quiz started. */
	public static <T extends Activity> T open(int quizButton, int zone, int mode, Class<T> type) {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(menu, quizButton);
		click(latestDialog(), zone);
		click(latestDialog(), mode);
		return follow(menu, type);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets main-looper time pass, for the app's postDelayed steps. */
	public static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits (real time, for the app's timers) until the view shows a text that matches. */
	public static void waitFor(Activity activity, int id, String regex) throws InterruptedException {
		for (int i = 0; i < 200 && !text(activity, id).matches(regex); i++) {
			waitReal(50);
		}
		assertTrue(text(activity, id) + " is not " + regex, text(activity, id).matches(regex));
	}

	public static Drawable[] images(Activity activity, int... ids) {
		Drawable[] drawables = new Drawable[ids.length];
		for (int i = 0; i < ids.length; i++) {
			drawables[i] = ((ImageView) activity.findViewById(ids[i])).getDrawable();
		}
		return drawables;
	}

	/** Waits until the image loader has put a new image into each of the views. */
	public static void awaitImages(Activity activity, Drawable[] old, int... ids) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			Drawable[] now = images(activity, ids);
			boolean loaded = true;
			for (int v = 0; v < ids.length; v++) {
				loaded &= now[v] instanceof BitmapDrawable && now[v] != old[v];
			}
			if (loaded) return;
			waitReal(30);
		}
		throw new AssertionError("images not loaded");
	}

	/** The slot among ids whose image has the colour (want) or does not have it (!want). */
	public static int slot(Activity activity, int colour, boolean want, int... ids) {
		for (int i = 0; i < ids.length; i++) {
			if ((shownColour((ImageView) activity.findViewById(ids[i])) == colour) == want) return i;
		}
		throw new AssertionError("no flag " + (want ? "of" : "other than") + " colour " + colour);
	}

	/** What the view draws. */
	public static Bitmap picture(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Three different flags show. */
	public static void assertThreeFlags(Activity quiz, int... ids) {
		Set<Integer> colours = new HashSet<>();
		for (int id : ids) colours.add(shownColour((ImageView) quiz.findViewById(id)));
		assertEquals(3, colours.size());
	}

	/** The score window is up and shows the part. */
	public static void assertScoreWindow(String part) {
		Dialog dialog = latestDialog();
		assertTrue(dialog instanceof FenetreDeScore);
		assertTrue(dialog.isShowing());
		String score = ((TextView) dialog.findViewById(R.id.textView_score)).getText().toString();
		assertTrue(score, score.contains(part));
	}

	/** After an error the right answer is written in blue under its flag, the others in red. */
	public static void assertRightLabelShown(Activity quiz, int[] flags, int[] labels, int colour,
			String right) {
		later(100);
		int rightSlot = slot(quiz, colour, true, flags);
		for (int i = 0; i < 3; i++) {
			TextView label = (TextView) quiz.findViewById(labels[i]);
			assertEquals(i == rightSlot ? Color.BLUE : Color.RED, label.getCurrentTextColor());
			assertEquals(i == rightSlot, right.equals(label.getText().toString()));
		}
	}

	private UnPaysTroisDrapeaux quiz;
	private List<String> countries, flags;

	private void start(int zone, String name) throws Exception {
		quiz = open(R.id.countries_button, zone, R.id.button_du_pays_aux_drapeaux, UnPaysTroisDrapeaux.class);
		countries = asset("Pays_Continent/en/" + name + ".txt");
		flags = asset("Link_Continent/" + name + ".txt");
		awaitImages(quiz, new Drawable[3], FLAGS);
	}

	/** The colour of the flag of the country asked. */
	private int asked() {
		return drawableColour(flags.get(countries.indexOf(text(quiz, R.id.textQuestion))));
	}

	@Test
	public void findingEveryCountryFromTheMenuEndsInTheScoreWindow() throws Exception {
		start(R.id.button_europe, "Europe");
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.main_progress_wheel).getVisibility());
		waitFor(quiz, R.id.mainTimeLeftSecondsTextView, "10|[0-9]");
		Set<String> seen = new HashSet<>();
		for (int q = 1; q <= countries.size(); q++) {
			assertTrue(seen.add(text(quiz, R.id.textQuestion)));
			assertThreeFlags(quiz, FLAGS);
			Drawable[] old = images(quiz, FLAGS);
			click(quiz, FLAGS[slot(quiz, asked(), true, FLAGS)]);
			assertEquals(q + " found", text(quiz, R.id.mainScoreTextView));
			if (q < countries.size()) awaitImages(quiz, old, FLAGS);
		}
		assertScoreWindow("Right answers: 10/10\nErrors: 0");
	}

	/** The next question comes two seconds after an error. */
	private void next() throws InterruptedException {
		Drawable[] old = images(quiz, FLAGS);
		later(2000);
		awaitImages(quiz, old, FLAGS);
	}

	@Test
	public void wrongFlagsAndTimeoutOnTheWheelCostHeartsShowTheCountryAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).putInt("Seconde_Minuteur", 5)
				.putString("Shape_Minuteur", "Cercle").commit();
		start(R.id.button_oceanie, "Oceanie");
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.main_progress_wheel).getVisibility());
		for (int hearts = 4; hearts >= 1; hearts--) {
			String country = text(quiz, R.id.textQuestion);
			click(quiz, FLAGS[slot(quiz, asked(), false, FLAGS)]);
			assertEquals("" + hearts, text(quiz, R.id.mainLifeTextView));
			assertRightLabelShown(quiz, FLAGS, LABELS, asked(), country);
			next();
		}
		String country = text(quiz, R.id.textQuestion);
		View wheel = quiz.findViewById(R.id.main_progress_wheel);
		Bitmap start = picture(wheel);
		waitFor(quiz, R.id.mainLifeTextView, "0");
		assertFalse("the wheel turns", start.sameAs(picture(wheel)));
		assertEquals("", text(quiz, R.id.mainTimeLeftSecondsTextView));
		assertRightLabelShown(quiz, FLAGS, LABELS, asked(), country);
		assertScoreWindow("Right answers: 0/10\nErrors: 4");

		prefs().edit().putInt("Nombre_coeur", 1).commit();
		click(latestDialog(), R.id.imageView_restart_1);
		quiz = follow(quiz, UnPaysTroisDrapeaux.class);
		awaitImages(quiz, new Drawable[3], FLAGS);
		click(quiz, FLAGS[slot(quiz, asked(), false, FLAGS)]);
		assertScoreWindow("Right answers: 0/10\nErrors: 1");
	}

	@Test
	public void pauseStopsTheClockAndResumesRestartsOrGoesHome() throws Exception {
		start(R.id.button_asie, "Asie");
		waitFor(quiz, R.id.mainClockTextView, "0:[1-9]");
		click(quiz, R.id.mainPauseButton);
		Dialog pause = latestDialog();
		assertTrue(pause instanceof PauseActivity);
		waitReal(300);
		String clock = text(quiz, R.id.mainClockTextView);
		waitReal(1200);
		assertEquals(clock, text(quiz, R.id.mainClockTextView));
		click(pause, R.id.imageView_resume);
		assertFalse(pause.isShowing());
		waitReal(1200);
		assertNotEquals(clock, text(quiz, R.id.mainClockTextView));

		click(quiz, R.id.mainPauseButton);
		click(latestDialog(), R.id.imageView_restart_1);
		assertTrue(quiz.isFinishing());
		UnPaysTroisDrapeaux again = follow(quiz, UnPaysTroisDrapeaux.class);
		assertEquals("Asie", again.getIntent().getStringExtra("Continent"));
		assertEquals("asia__1_country_3_flags_", again.getIntent().getStringExtra("Classement"));
		assertNotEquals("", text(again, R.id.textQuestion));

		click(again, R.id.mainPauseButton);
		click(latestDialog(), R.id.imageView_home_1);
		assertTrue(again.isFinishing());
		follow(again, MainActivity.class);
	}
}
