package com.tortezo.pays;

import static com.tortezo.pays.UnPaysTroisDrapeauxTest.assertScoreWindow;
import static com.tortezo.pays.UnPaysTroisDrapeauxTest.awaitImages;
import static com.tortezo.pays.UnPaysTroisDrapeauxTest.images;
import static com.tortezo.pays.UnPaysTroisDrapeauxTest.later;
import static com.tortezo.pays.UnPaysTroisDrapeauxTest.open;
import static com.tortezo.pays.UnPaysTroisDrapeauxTest.text;
import static com.tortezo.pays.UnPaysTroisDrapeauxTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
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

	/** The button that shows the text (right) or the first one that does not (!right). */
	public static Button button(Activity quiz, int[] ids, String text, boolean right) {
		for (int id : ids) {
			Button button = (Button) quiz.findViewById(id);
			if (text.equals(button.getText().toString()) == right) return button;
		}
		throw new AssertionError("no button " + (right ? "" : "other than ") + text);
	}

	/** The three buttons show three different answers of the list. */
	public static void assertChoices(Activity quiz, int[] ids, List<String> answers) {
		Set<String> shown = new HashSet<>();
		for (int id : ids) shown.add(text(quiz, id));
		assertEquals(3, shown.size());
		assertTrue(shown + " in " + answers, answers.containsAll(shown));
	}

	/** After an error the right answer's button turns green, the others red. */
	public static void assertRightButtonShown(Activity quiz, int[] ids, String right) {
		later(100);
		button(quiz, ids, right, true);
		for (int id : ids) {
			Button button = (Button) quiz.findViewById(id);
			int colour = ((ColorDrawable) button.getBackground()).getColor();
			assertEquals(button.getText() + " green", right.equals(button.getText().toString()),
					Color.green(colour) > Color.red(colour));
		}
	}

	private UnDrapeauTroisPays quiz;
	private List<String> countries, flags;

	private void start(int zone, String name) throws Exception {
		quiz = open(R.id.countries_button, zone, R.id.button_du_drapeau_au_pays, UnDrapeauTroisPays.class);
		countries = asset("Pays_Continent/en/" + name + ".txt");
		flags = asset("Link_Continent/" + name + ".txt");
		awaitImages(quiz, new Drawable[1], R.id.propositionFlag);
	}

	/** The country of the flag shown. */
	private String asked() {
		int shown = shownColour((ImageView) quiz.findViewById(R.id.propositionFlag));
		for (int i = 0; i < flags.size(); i++) {
			if (drawableColour(flags.get(i)) == shown) return countries.get(i);
		}
		throw new AssertionError("no flag shown");
	}

	@Test
	public void findingEveryCountryFromTheMenuEndsInTheScoreWindow() throws Exception {
		prefs().edit().putString("Shape_Minuteur", "Cercle").commit();
		start(R.id.button_amerique, "Amerique");
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.progressBar1).getVisibility());
		Set<String> seen = new HashSet<>();
		for (int q = 1; q <= countries.size(); q++) {
			String country = asked();
			assertTrue(seen.add(country));
			assertChoices(quiz, BUTTONS, countries);
			Drawable[] old = images(quiz, R.id.propositionFlag);
			button(quiz, BUTTONS, country, true).performClick();
			idle();
			assertEquals(q + " found", text(quiz, R.id.correctText));
			if (q < countries.size()) awaitImages(quiz, old, R.id.propositionFlag);
		}
		assertEquals("", text(quiz, R.id.countdown));
		assertScoreWindow("Right answers: 10/10\nErrors: 0");
	}

	/** The next question comes two seconds after an error. */
	private void next() throws InterruptedException {
		Drawable[] old = images(quiz, R.id.propositionFlag);
		later(2000);
		awaitImages(quiz, old, R.id.propositionFlag);
	}

	@Test
	public void wrongCountriesAndTimeoutInSecondsCostHeartsShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).putInt("Seconde_Minuteur", 5).commit();
		start(R.id.button_afrique, "Afrique");
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.progressBar1).getVisibility());
		for (int hearts = 4; hearts >= 1; hearts--) {
			button(quiz, BUTTONS, asked(), false).performClick();
			idle();
			assertEquals("" + hearts, text(quiz, R.id.livesText));
			assertRightButtonShown(quiz, BUTTONS, asked());
			next();
		}
		waitFor(quiz, R.id.livesText, "0");
		assertEquals("0", text(quiz, R.id.countdown));
		assertRightButtonShown(quiz, BUTTONS, asked());
		assertScoreWindow("Right answers: 0/10\nErrors: 4");

		prefs().edit().putInt("Nombre_coeur", 1).commit();
		click(latestDialog(), R.id.imageView_restart_1);
		quiz = follow(quiz, UnDrapeauTroisPays.class);
		awaitImages(quiz, new Drawable[1], R.id.propositionFlag);
		button(quiz, BUTTONS, asked(), false).performClick();
		idle();
		assertScoreWindow("Right answers: 0/10\nErrors: 1");
	}
}
