/*
 * Tests the picture-to-name monument quiz, reached through the monuments button and then the
 * one-picture, three-names button. The asked monument is found from the picture itself. shownName
 * maps the shown image, through the monument drawable list and the English monument names, which
 * share the same line order, to its name. right returns the slot holding that name, and the
 * QuizScreenTest base is given this class's overrides.
 */
package com.tortezo.monument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.tortezo.QuizScreenTest;
import com.tortezo.geothegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonumentTroisPropositionTest extends QuizScreenTest<MonumentTroisProposition> {

	private static final int[] ANSWERS = { R.id.button1, R.id.button2, R.id.button3 };

	public MonumentTroisPropositionTest() {
		super(ANSWERS, R.id.vies, R.id.progress_wheel, R.id.timer, R.id.button_pause);
	}

	@Test
	public void findingEveryMonumentFromTheMenuEndsInTheScoreWindow() throws Exception {
		MonumentTroisProposition quiz = open();
		Set<String> asked = new HashSet<>();
		for (int found = 1; found <= 10; found++) {
			int right = right(quiz);
			// No question text is shown, so repeated questions are detected by the monument's
			// name.
			assertTrue("asked once", asked.add(answer(quiz)));
			click(quiz, ANSWERS[right]);
			assertTrue(text(quiz, R.id.text_score).startsWith(found + " "));
		}
		assertScoreWindow("10/10", "0");
	}

	@Override
	protected MonumentTroisProposition open() {
		return open(MonumentTroisProposition.class, R.id.monuments_button, R.id.button_une_image_trois_propositions);
	}

	/** Finds the monument that the picture shows and checks three different names; gives the right one. */
	@Override
	protected int right(MonumentTroisProposition quiz) throws Exception {
		// Waiting for a new picture keeps the previous question's image from being read as the
		// current one.
		awaitNewPicture((ImageView) quiz.findViewById(R.id.imageView_drapeaux), "picture loads");
		return rightChoice(quiz, ANSWERS, answer(quiz));
	}

	/** The name of the monument that the picture shows. */
	private static String answer(Activity quiz) throws Exception {
		return shownName((ImageView) quiz.findViewById(R.id.imageView_drapeaux),
				asset("Link_Continent/Monument.txt"), asset("Monument/en/Monument.txt"));
	}

	@Override
	protected void assertRightShown(MonumentTroisProposition quiz, int right) throws Exception {
		assertShowsRight(quiz, ANSWERS, right, answer(quiz));
	}
}
