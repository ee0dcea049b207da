package com.tortezo.geothegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.gestion.GestionNombreAleatoireLangue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LangueOfficielleTest extends AppTestBase {

	private static final int[] ANSWERS = { R.id.answer_1, R.id.answer_2, R.id.answer_3 };

	@Test
	public void findingEveryLanguageFromTheMenuEndsInTheScoreWindow() throws Exception {
		LangueOfficielle quiz = open();
		Set<String> asked = new HashSet<>();
		for (int found = 1; found <= 10; found++) {
			int right = right(quiz);
			assertTrue("asked once", asked.add(text(quiz, R.id.tv_nomDuPays)));
			click(quiz, ANSWERS[right]);
			assertTrue(text(quiz, R.id.scoreText).startsWith(found + " "));
		}
		assertEquals("10", text(quiz, R.id.heartNumbers));
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void wrongAnswersCostAHeartShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).commit();
		LangueOfficielle quiz = open();
		for (int hearts = 4; hearts >= 0; hearts--) {
			assertFalse(latestDialog() instanceof FenetreDeScore);
			int right = right(quiz);
			click(quiz, ANSWERS[(right + 1) % 3]);
			assertEquals(String.valueOf(hearts), text(quiz, R.id.heartNumbers));
			idleFor(200);
			assertShowsRight(quiz, ANSWERS, right, answer(quiz));
			idleFor(2000);
		}
		assertScoreWindow("0/10", "5");
	}

	@Test
	public void timeoutsCostAHeartWithTheWheelAndWithTheSeconds() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 2).putInt("Seconde_Minuteur", 5)
				.putString("Shape_Minuteur", "Cercle").commit();
		LangueOfficielle wheel = open();
		prefs().edit().putString("Shape_Minuteur", "Seconds").commit();
		LangueOfficielle seconds = open();
		assertEquals(View.VISIBLE, wheel.findViewById(R.id.pw_spinning).getVisibility());
		assertEquals(View.INVISIBLE, seconds.findViewById(R.id.pw_spinning).getVisibility());
		for (int hearts = 1; hearts >= 0; hearts--) {
			int rightOnWheel = right(wheel), rightOnSeconds = right(seconds);
			waitForAll(R.id.heartNumbers, "" + hearts, wheel, seconds);
			assertEquals("0", text(seconds, R.id.tv_seconds));
			idleFor(200);
			assertShowsRight(wheel, ANSWERS, rightOnWheel, answer(wheel));
			assertShowsRight(seconds, ANSWERS, rightOnSeconds, answer(seconds));
			idleFor(2000);
		}
		assertEquals(2, shownScoreWindows());
	}

	@Test
	public void pickerSkipsFoundCountriesAndOffersThreeDifferentLanguages() {
		String[] languages = { "English", "English", "French", "French", "Dutch" };
		String[] found = { "+", "-", "+", "+", "+" };
		for (int draw = 0; draw < 50; draw++) {
			GestionNombreAleatoireLangue picker = new GestionNombreAleatoireLangue(5, found);
			picker.choisirNombresLangue(5, languages);
			assertEquals(1, picker.getIndexQuestion());
			Set<String> offered = new HashSet<>();
			offered.add(languages[1]);
			offered.add(languages[picker.getNombresChoisis()[0]]);
			offered.add(languages[picker.getNombresChoisis()[1]]);
			assertEquals(3, offered.size());
			assertTrue(picker.getOrdreReponse() >= 0 && picker.getOrdreReponse() < 3);
		}
	}

	private static LangueOfficielle open() {
		return open(LangueOfficielle.class, R.id.languages_button, R.id.button_afrique);
	}

	/** Checks that a country, its flag and three different languages show; gives the right one. */
	private int right(LangueOfficielle quiz) throws Exception {
		List<String> countries = asset("Pays_Continent/en/Afrique.txt");
		int country = countries.indexOf(text(quiz, R.id.tv_nomDuPays));
		ImageView flag = (ImageView) quiz.findViewById(R.id.imageViewFlag);
		awaitNewPicture(flag, "flag loads");
		assertEquals(drawableColour(asset("Link_Continent/Afrique.txt").get(country)), shownColour(flag));
		return rightChoice(quiz, ANSWERS, answer(quiz));
	}

	/** The language of the country asked. */
	private static String answer(Activity quiz) throws Exception {
		List<String> countries = asset("Pays_Continent/en/Afrique.txt");
		return asset("Langues/en/Afrique.txt").get(countries.indexOf(text(quiz, R.id.tv_nomDuPays)));
	}
}
