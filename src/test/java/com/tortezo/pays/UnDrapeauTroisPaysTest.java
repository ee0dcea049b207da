/*
 * Tests the flag-to-country quiz directly on AppTestBase. start opens it through the countries
 * button, a zone button and the flag button, loads that zone's English country and flag lists, and
 * waits for the first flag. asked turns the shown flag into a country name through those lists.
 * One test answers every country of America correctly with the circle timer. The other loses
 * hearts with wrong answers and a timeout under the seconds timer, then restarts with a single
 * heart.
 */
package com.tortezo.pays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tortezo.AppTestBase;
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
public class UnDrapeauTroisPaysTest extends AppTestBase {

	private static final int[] BUTTONS = { R.id.button_1, R.id.button_2, R.id.button_3 };

	/**
	 * The quiz and both lists are set by start and read by asked, so start must run first in each
	 * test.
	 */
	private UnDrapeauTroisPays quiz;
	private List<String> countries, flags;

	private void start(int zone, String name) throws Exception {
		quiz = open(UnDrapeauTroisPays.class, R.id.countries_button, zone, R.id.button_du_drapeau_au_pays);
		countries = asset("Pays_Continent/en/" + name + ".txt");
		flags = asset("Link_Continent/" + name + ".txt");
		// A one-slot array of null acts as the old image, so this waits for any flag to load.
		awaitImages(quiz, new Drawable[1], R.id.propositionFlag);
	}

	/** The country of the flag shown. */
	private String asked() {
		return shownName((ImageView) quiz.findViewById(R.id.propositionFlag), flags, countries);
	}

	@Test
	public void findingEveryCountryFromTheMenuEndsInTheScoreWindow() throws Exception {
		prefs().edit().putString("Shape_Minuteur", "Cercle").commit();
		start(R.id.button_amerique, "Amerique");
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.progressBar1).getVisibility());
		Set<String> seen = new HashSet<>();
		// The zone list's length is the number of questions, so every country of the zone must be
		// asked exactly once.
		for (int q = 1; q <= countries.size(); q++) {
			String country = asked();
			assertTrue(seen.add(country));
			assertChoices(quiz, BUTTONS, countries);
			// The current flag is kept so that awaitImages can wait for it to change. After the
			// last question no new flag follows, so the wait is skipped.
			Drawable[] old = images(quiz, R.id.propositionFlag);
			button(quiz, BUTTONS, country, true).performClick();
			idle();
			assertEquals(q + " found", text(quiz, R.id.correctText));
			if (q < countries.size()) awaitImages(quiz, old, R.id.propositionFlag);
		}
		// The circle shape leaves the seconds countdown empty.
		assertEquals("", text(quiz, R.id.countdown));
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void wrongCountriesAndTimeoutInSecondsCostHeartsShowTheRightOneAndEndTheGame() throws Exception {
		// With 5 hearts, four wrong clicks take the count from 5 to 1, and the fifth heart is lost
		// by letting the 5-second timer run out.
		prefs().edit().putInt("Nombre_coeur", 5).putInt("Seconde_Minuteur", 5).commit();
		start(R.id.button_afrique, "Afrique");
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.progressBar1).getVisibility());
		for (int hearts = 4; hearts >= 1; hearts--) {
			button(quiz, BUTTONS, asked(), false).performClick();
			idle();
			assertEquals("" + hearts, text(quiz, R.id.livesText));
			assertRightButtonShown(quiz, BUTTONS, asked());
			awaitNextQuestion(quiz, R.id.propositionFlag);
		}
		// The timeout is awaited until the hearts read "0", with the countdown stopped at "0". The
		// second figure in the score window is 4, one per wrong click.
		waitFor(quiz, R.id.livesText, "0");
		assertEquals("0", text(quiz, R.id.countdown));
		assertRightButtonShown(quiz, BUTTONS, asked());
		assertScoreWindow("0/10", "4");

		// Restarting with one heart means a single wrong click ends the game, and the window's
		// second figure is then 1.
		quiz = restartWithOneHeart(quiz, UnDrapeauTroisPays.class, R.id.propositionFlag);
		button(quiz, BUTTONS, asked(), false).performClick();
		idle();
		assertScoreWindow("0/10", "1");
	}
}
