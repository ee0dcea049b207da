/*
 * Robolectric tests for the official-language quiz, opened from the main menu through the
 * languages button and then the Africa button. A test reads the country asked and finds its line
 * in the English Africa country list. It then takes the same line of the language list as the
 * right answer. The QuizScreenTest base is given the answer ids and this class's overrides of
 * open, right and assertRightShown. Two further tests check that the answers slide in for the next
 * question, and that GestionNombreAleatoireLangue draws a question and two different wrong
 * languages.
 */
package com.tortezo.geothegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.tortezo.QuizScreenTest;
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
public class LangueOfficielleTest extends QuizScreenTest<LangueOfficielle> {

	/**
	 * The position of an id in this array is the slot number that right returns, and it is the
	 * slot that the tests click.
	 */
	private static final int[] ANSWERS = { R.id.answer_1, R.id.answer_2, R.id.answer_3 };

	public LangueOfficielleTest() {
		// Besides the answer ids, the base receives the view ids of the heart count, the spinning
		// wheel, the seconds text and the pause zone, in the order its constructor takes them.
		super(ANSWERS, R.id.heartNumbers, R.id.pw_spinning, R.id.tv_seconds, R.id.imageViewZonePause);
	}

	@Test
	public void findingEveryLanguageFromTheMenuEndsInTheScoreWindow() throws Exception {
		LangueOfficielle quiz = open();
		Set<String> asked = new HashSet<>();
		// Each of the ten rounds answers correctly, so the score text must begin with the running
		// count and a space, for example "3 " after the third right answer.
		for (int found = 1; found <= 10; found++) {
			int right = right(quiz);
			// HashSet.add returns false for a name already present, so a country asked twice in
			// the ten rounds fails here.
			assertTrue("asked once", asked.add(text(quiz, R.id.tv_nomDuPays)));
			click(quiz, ANSWERS[right]);
			assertTrue(text(quiz, R.id.scoreText).startsWith(found + " "));
		}
		assertEquals("10", text(quiz, R.id.heartNumbers));
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void theAnswersOfTheNextQuestionSlideIn() throws Exception {
		LangueOfficielle quiz = open();
		quiz.findViewById(ANSWERS[right(quiz)]).performClick();
		for (int id : ANSWERS) {
			Animation slide = quiz.findViewById(id).getAnimation();
			// The animation needs sizes before it can resolve relative translations, and a start
			// time of 0 makes getTransformation at time 0 give its first frame; a non-zero X or Y
			// translation in that frame means the answer begins away from its final place.
			slide.initialize(100, 100, 100, 100);
			slide.setStartTime(0);
			Transformation first = new Transformation();
			slide.getTransformation(0, first);
			float[] values = new float[9];
			first.getMatrix().getValues(values);
			assertTrue("starts away from its place", values[Matrix.MTRANS_X] != 0 || values[Matrix.MTRANS_Y] != 0);
		}
	}

	@Test
	public void pickerSkipsFoundCountriesAndOffersThreeDifferentLanguages() {
		// Only index 1 is marked "-" (not found), so it must be the question. Its language,
		// English, also belongs to index 0, so the two other answers can only be French and Dutch.
		// That is why exactly three distinct languages are expected.
		String[] languages = { "English", "English", "French", "French", "Dutch" };
		String[] found = { "+", "-", "+", "+", "+" };
		// The picker draws at random, so the same setup is repeated 50 times to exercise many
		// draws.
		for (int draw = 0; draw < 50; draw++) {
			GestionNombreAleatoireLangue picker = new GestionNombreAleatoireLangue(5, found);
			picker.choisirNombresLangue(5, languages);
			assertEquals(1, picker.getIndexQuestion());
			Set<String> offered = new HashSet<>();
			offered.add(languages[1]);
			offered.add(languages[picker.getNombresChoisis()[0]]);
			offered.add(languages[picker.getNombresChoisis()[1]]);
			assertEquals(3, offered.size());
			// The order value is the slot of the right answer among the three, so it must be 0, 1
			// or 2.
			assertTrue(picker.getOrdreReponse() >= 0 && picker.getOrdreReponse() < 3);
		}
	}

	@Override
	protected LangueOfficielle open() {
		return open(LangueOfficielle.class, R.id.languages_button, R.id.button_afrique);
	}

	/** Checks that a country, its flag and three different languages show; gives the right one. */
	@Override
	protected int right(LangueOfficielle quiz) throws Exception {
		List<String> countries = asset("Pays_Continent/en/Afrique.txt");
		// Line i of every Africa asset describes the same country, so this index also selects that
		// country's flag drawable and its language.
		int country = countries.indexOf(text(quiz, R.id.tv_nomDuPays));
		ImageView flag = (ImageView) quiz.findViewById(R.id.imageViewFlag);
		// Waiting for a new picture keeps the previous question's flag from being compared with
		// the current country.
		awaitNewPicture(flag, "flag loads");
		assertEquals(drawableColour(asset("Link_Continent/Afrique.txt").get(country)), shownColour(flag));
		return rightChoice(quiz, ANSWERS, answer(quiz));
	}

	/** The language of the country asked. */
	private static String answer(Activity quiz) throws Exception {
		List<String> countries = asset("Pays_Continent/en/Afrique.txt");
		// The language at the asked country's line of the language file is the expected right
		// answer.
		return asset("Langues/en/Afrique.txt").get(countries.indexOf(text(quiz, R.id.tv_nomDuPays)));
	}

	@Override
	protected void assertRightShown(LangueOfficielle quiz, int right) throws Exception {
		assertShowsRight(quiz, ANSWERS, right, answer(quiz));
	}
}
