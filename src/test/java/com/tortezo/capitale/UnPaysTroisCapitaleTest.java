/*
 * Tests the quiz that shows a country name and its flag and offers three capitals. The expected
 * answers come from the app's own assets: the shown country's line in the Pays_Continent list
 * gives the capital in Capitales and the flag drawable in Link_Continent, so the three files must
 * keep the same line order. The tests play whole games from the main menu, with right answers,
 * wrong answers, timeouts and each language.
 */
package com.tortezo.capitale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.geothegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnPaysTroisCapitaleTest extends AppTestBase {

	/**
	 * The three capital buttons, in screen order.
	 */
	private static final int[] BUTTONS = { R.id.capitale1, R.id.capitale2, R.id.capitale3 };

	private UnPaysTroisCapitale quiz;
	private List<String> countries, capitals, flags;

	private void start(int zone, String name, String language) throws Exception {
		// Clicks the main menu's capitals button, then the zone in the first dialog, then this
		// quiz type in the second.
		quiz = open(UnPaysTroisCapitale.class, R.id.capitals_button, zone, R.id.button_du_drapeau_au_capitales);
		countries = asset("Pays_Continent/" + language + "/" + name + ".txt");
		capitals = asset("Capitales/" + language + "/" + name + ".txt");
		flags = asset("Link_Continent/" + name + ".txt");
		// A null old drawable, so the first loaded flag is accepted.
		awaitImages(quiz, new Drawable[1], R.id.drapeau);
	}

	/** The capital of the country asked; its flag is shown. */
	private String asked() {
		// indexOf gives -1 for a name that is not in the list, and get(-1) then throws.
		int line = countries.indexOf(text(quiz, R.id.time));
		assertEquals(drawableColour(flags.get(line)), shownColour((ImageView) quiz.findViewById(R.id.drapeau)));
		return capitals.get(line);
	}

	@Test
	public void findingEveryCapitalFromTheMenuEndsInTheScoreWindow() throws Exception {
		start(R.id.button_europe, "Europe", "en");
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.progress_wheel).getVisibility());
		// Waits until reponse shows 10 or a single digit.
		waitFor(quiz, R.id.reponse, "10|[0-9]");
		Set<String> seen = new HashSet<>();
		// One question per capital in the file; seen.add fails the assert if a country is asked
		// twice.
		for (int q = 1; q <= capitals.size(); q++) {
			assertTrue(seen.add(text(quiz, R.id.time)));
			assertChoices(quiz, BUTTONS, capitals);
			Drawable[] old = images(quiz, R.id.drapeau);
			button(quiz, BUTTONS, asked(), true).performClick();
			idle();
			assertEquals(q + " found", text(quiz, R.id.follow_up));
			// No new flag comes after the last answer, so the wait is skipped there.
			if (q < capitals.size()) awaitImages(quiz, old, R.id.drapeau);
		}
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void wrongCapitalsAndTimeoutOnTheWheelCostHeartsShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).putInt("Seconde_Minuteur", 5)
				.putString("Shape_Minuteur", "Cercle").commit();
		start(R.id.button_afrique, "Afrique", "en");
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.progress_wheel).getVisibility());
		// Four wrong answers take the hearts from 5 down to 1; the last heart goes to the timeout.
		for (int hearts = 4; hearts >= 1; hearts--) {
			button(quiz, BUTTONS, asked(), false).performClick();
			idle();
			assertEquals("" + hearts, text(quiz, R.id.letter));
			assertRightButtonShown(quiz, BUTTONS, asked());
			if (hearts == 4) {
				// The clock turns to the next minute after 0:59.
				Field clockSeconds = UnPaysTroisCapitale.class.getDeclaredField("chrono");
				clockSeconds.setAccessible(true);
				// Writes 59 by reflection, so the private field must keep the name chrono and the
				// int type.
				clockSeconds.setInt(quiz, 59);
				awaitNextQuestion(quiz, R.id.drapeau);
				// capitale must read in full as 1: followed by one digit.
				waitFor(quiz, R.id.capitale, "1:[0-9]");
			} else {
				awaitNextQuestion(quiz, R.id.drapeau);
			}
		}
		View wheel = quiz.findViewById(R.id.progress_wheel);
		Bitmap start = picture(wheel);
		// Nothing is clicked here; only the 5 s timer can take the last heart.
		waitFor(quiz, R.id.letter, "0");
		// Compares pictures of the wheel taken before and after the wait.
		assertFalse("the wheel turns", start.sameAs(picture(wheel)));
		assertEquals("", text(quiz, R.id.reponse));
		assertRightButtonShown(quiz, BUTTONS, asked());
		assertScoreWindow("0/10", "4");

		// The restarted quiz has one heart, so a single wrong answer ends it with one error.
		quiz = restartWithOneHeart(quiz, UnPaysTroisCapitale.class, R.id.drapeau);
		button(quiz, BUTTONS, asked(), false).performClick();
		idle();
		assertScoreWindow("0/10", "1");
	}

	@Test
	public void eachLanguageReadsItsOwnCountriesAndCapitals() throws Exception {
		for (String language : new String[] { "fr", "es", "ar", "en" }) {
			// Setting the qualifier also changes Locale.getDefault(), as the next line checks,
			// before the menu opens, so the quiz reads its lists in that language.
			RuntimeEnvironment.setQualifiers(language);
			assertEquals(language, Locale.getDefault().getLanguage());
			start(R.id.button_asie, "Asie", language);
			assertChoices(quiz, BUTTONS, capitals);
			button(quiz, BUTTONS, asked(), true).performClick();
			idle();
			assertEquals(language, "1 found", text(quiz, R.id.follow_up));
			// In every language, pausing must open a PauseActivity dialog.
			click(quiz, R.id.pause);
			assertTrue(latestDialog() instanceof PauseActivity);
		}
	}
}
