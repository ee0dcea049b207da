/*
 * Drives the one-country, three-flags quiz from the main menu, one continent per test, and checks
 * the score, hearts, timer wheel, pausing and the score window. start opens the quiz and loads the
 * continent's country names and flag links from assets into the fields that asked() reads, so it
 * must run first. Each answer clicks the flag slot found from the colour of the asked country's
 * flag. Preferences committed before start set the hearts, seconds and timer shape.
 */
package com.tortezo.pays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnPaysTroisDrapeauxTest extends AppTestBase {

	/**
	 * Same slot order as LABELS, so index i in both arrays means the same flag and its caption.
	 */
	private static final int[] FLAGS = { R.id.button_unpays_troisdrapeaux_drapeau1,
			R.id.button_unpays_troisdrapeaux_drapeau2, R.id.button_unpays_troisdrapeaux_drapeau3 };
	private static final int[] LABELS = { R.id.text_unpays_troisdrapeaux_drapeau1,
			R.id.text_unpays_troisdrapeaux_drapeau2, R.id.text_unpays_troisdrapeaux_drapeau3 };

	private UnPaysTroisDrapeaux quiz;
	private List<String> countries, flags;

	/**
	 * Path is menu button, zone button, then quiz button. The all-null array gives the first wait
	 * no earlier pictures to differ from.
	 */
	private void start(int zone, String name) throws Exception {
		quiz = open(UnPaysTroisDrapeaux.class, R.id.countries_button, zone, R.id.button_du_pays_aux_drapeaux);
		countries = asset("Pays_Continent/en/" + name + ".txt");
		flags = asset("Link_Continent/" + name + ".txt");
		awaitImages(quiz, new Drawable[3], FLAGS);
	}

	/** The colour of the flag of the country asked. */
	private int asked() {
		// The question's line in the country list picks the same line in the flag list, so both
		// asset files must keep one order. A question not in the list gives indexOf -1, and get
		// throws.
		return drawableColour(flags.get(countries.indexOf(text(quiz, R.id.textQuestion))));
	}

	@Test
	public void findingEveryCountryFromTheMenuEndsInTheScoreWindow() throws Exception {
		start(R.id.button_europe, "Europe");
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.main_progress_wheel).getVisibility());
		waitFor(quiz, R.id.mainTimeLeftSecondsTextView, "10|[0-9]");
		Set<String> seen = new HashSet<>();
		for (int q = 1; q <= countries.size(); q++) {
			// add returns false on a repeat, so no country may come twice in one game.
			assertTrue(seen.add(text(quiz, R.id.textQuestion)));
			assertThreePictures(quiz, FLAGS);
			Drawable[] old = images(quiz, FLAGS);
			click(quiz, FLAGS[slot(quiz, asked(), true, FLAGS)]);
			assertEquals(q + " found", text(quiz, R.id.mainScoreTextView));
			if (q < countries.size()) awaitImages(quiz, old, FLAGS);
		}
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void wrongFlagsAndTimeoutOnTheWheelCostHeartsShowTheCountryAndEndTheGame() throws Exception {
		// Five hearts, a five-second countdown and the circle shape, which makes the wheel
		// visible.
		prefs().edit().putInt("Nombre_coeur", 5).putInt("Seconde_Minuteur", 5)
				.putString("Shape_Minuteur", "Cercle").commit();
		start(R.id.button_oceanie, "Oceanie");
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.main_progress_wheel).getVisibility());
		// Each wrong click takes one heart, 5 down to 1. asked() reads the question again after
		// the click, so the question must stay until awaitNextQuestion.
		for (int hearts = 4; hearts >= 1; hearts--) {
			String country = text(quiz, R.id.textQuestion);
			click(quiz, FLAGS[slot(quiz, asked(), false, FLAGS)]);
			assertEquals("" + hearts, text(quiz, R.id.mainLifeTextView));
			assertRightLabelShown(quiz, FLAGS, LABELS, asked(), country);
			awaitNextQuestion(quiz, FLAGS);
		}
		String country = text(quiz, R.id.textQuestion);
		View wheel = quiz.findViewById(R.id.main_progress_wheel);
		// The last heart goes by timeout with no click, and the wheel's picture must change while
		// waiting.
		Bitmap start = picture(wheel);
		waitFor(quiz, R.id.mainLifeTextView, "0");
		assertFalse("the wheel turns", start.sameAs(picture(wheel)));
		assertEquals("", text(quiz, R.id.mainTimeLeftSecondsTextView));
		assertRightLabelShown(quiz, FLAGS, LABELS, asked(), country);
		// Four wrong clicks plus a timeout give 4, and one wrong click gives 1 below, so the
		// timeout adds nothing to this count.
		assertScoreWindow("0/10", "4");

		quiz = restartWithOneHeart(quiz, UnPaysTroisDrapeaux.class, FLAGS);
		click(quiz, FLAGS[slot(quiz, asked(), false, FLAGS)]);
		assertScoreWindow("0/10", "1");
	}

	@Test
	public void pausingRightAfterAWrongFlagLeavesOneCountdownForTheNextQuestion() throws Exception {
		prefs().edit().putInt("Seconde_Minuteur", 20).putString("Shape_Minuteur", "Seconds").commit();
		start(R.id.button_afrique, "Afrique");
		click(quiz, FLAGS[slot(quiz, asked(), false, FLAGS)]);
		assertOneCountdownAfterPausing(quiz, R.id.mainPauseButton, R.id.mainTimeLeftSecondsTextView);
	}

	@Test
	public void pauseStopsTheClockAndResumesRestartsOrGoesHome() throws Exception {
		start(R.id.button_asie, "Asie");
		waitFor(quiz, R.id.mainClockTextView, "0:[1-9]");
		click(quiz, R.id.mainPauseButton);
		Dialog pause = latestDialog();
		assertTrue(pause instanceof PauseActivity);
		// The 1200 ms waits are over a second, so a running clock would change its text.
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
		// The restarted quiz gets the same Continent and Classement extras.
		assertEquals("asia__1_country_3_flags_", again.getIntent().getStringExtra("Classement"));
		assertNotEquals("", text(again, R.id.textQuestion));

		click(again, R.id.mainPauseButton);
		click(latestDialog(), R.id.imageView_home_1);
		assertTrue(again.isFinishing());
		follow(again, MainActivity.class);
	}
}
