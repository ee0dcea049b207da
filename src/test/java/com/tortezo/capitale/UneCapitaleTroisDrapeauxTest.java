/*
 * Tests the quiz that names a capital and shows three flags. The wanted flag is found by colour:
 * the capital's line in the Capitales list picks the drawable name in Link_Continent, whose centre
 * colour is matched against the shown flags. One test finds every flag from the menu; the other
 * loses hearts to wrong flags and a timeout, then restarts with one heart.
 */
package com.tortezo.capitale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;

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
public class UneCapitaleTroisDrapeauxTest extends AppTestBase {

	private static final int[] FLAGS = { R.id.c1drapeau, R.id.c2drapeau, R.id.c3drapeau };
	/**
	 * Label i sits under flag i, and assertRightLabelShown relies on that order.
	 */
	private static final int[] LABELS = { R.id.c1texte, R.id.c2texte, R.id.c3texte };

	private UneCapitaleTroisDrapeaux quiz;
	private List<String> capitals, flags;

	private void start(int zone, String name) throws Exception {
		quiz = open(UneCapitaleTroisDrapeaux.class, R.id.capitals_button, zone,
				R.id.button_de_la_capitale_aux_drapeaux);
		// Only the English lists are read, since the test keeps the default locale.
		capitals = asset("Capitales/en/" + name + ".txt");
		flags = asset("Link_Continent/" + name + ".txt");
		// Three null drawables, so any first three bitmaps count.
		awaitImages(quiz, new Drawable[3], FLAGS);
	}

	/** The colour of the flag of the capital asked. */
	private int asked() {
		// The capital text must be exactly a line of the list; that same line gives the flag's
		// drawable name.
		return drawableColour(flags.get(capitals.indexOf(text(quiz, R.id.country_name))));
	}

	@Test
	public void findingEveryFlagFromTheMenuEndsInTheScoreWindow() throws Exception {
		prefs().edit().putString("Shape_Minuteur", "Cercle").commit();
		start(R.id.button_monde, "World");
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.progress_wheel).getVisibility());
		Set<String> seen = new HashSet<>();
		for (int q = 1; q <= capitals.size(); q++) {
			assertTrue(seen.add(text(quiz, R.id.country_name)));
			assertThreePictures(quiz, FLAGS);
			Drawable[] old = images(quiz, FLAGS);
			// Clicks the slot whose centre colour equals the asked flag's.
			click(quiz, FLAGS[slot(quiz, asked(), true, FLAGS)]);
			assertEquals(q + " found", text(quiz, R.id.vous_reponse));
			if (q < capitals.size()) awaitImages(quiz, old, FLAGS);
		}
		assertEquals("", text(quiz, R.id.timer_value));
		assertScoreWindow("50/50", "0");
	}

	@Test
	public void wrongFlagsAndTimeoutInSecondsCostHeartsShowTheCapitalAndEndTheGame() throws Exception {
		// Shape_Minuteur is not set here, and the test expects the wheel to be hidden.
		prefs().edit().putInt("Nombre_coeur", 5).putInt("Seconde_Minuteur", 5).commit();
		start(R.id.button_amerique, "Amerique");
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.progress_wheel).getVisibility());
		for (int hearts = 4; hearts >= 1; hearts--) {
			String capital = text(quiz, R.id.country_name);
			// With want false, slot gives the first flag that is not the asked one.
			click(quiz, FLAGS[slot(quiz, asked(), false, FLAGS)]);
			assertEquals("" + hearts, text(quiz, R.id.life_value));
			// The capital was read before the click, since the next question replaces it.
			assertRightLabelShown(quiz, FLAGS, LABELS, asked(), capital);
			awaitNextQuestion(quiz, FLAGS);
		}
		String capital = text(quiz, R.id.country_name);
		// The last heart is lost to the 5 s timer, waited for in real time.
		waitFor(quiz, R.id.life_value, "0");
		assertEquals("0", text(quiz, R.id.timer_value));
		assertRightLabelShown(quiz, FLAGS, LABELS, asked(), capital);
		assertScoreWindow("0/10", "4");

		// The restarted quiz has one heart, so a single wrong flag ends it with one error.
		quiz = restartWithOneHeart(quiz, UneCapitaleTroisDrapeaux.class, FLAGS);
		click(quiz, FLAGS[slot(quiz, asked(), false, FLAGS)]);
		assertScoreWindow("0/10", "1");
	}
}
