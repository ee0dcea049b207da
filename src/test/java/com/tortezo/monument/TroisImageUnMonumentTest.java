/*
 * Tests the name-to-picture monument quiz. The monument name shows as text and the three pictures
 * are the answers, so the picture ids are passed to the base as answer slots. right waits for all
 * three pictures, checks that they differ, and returns the slot whose picture colour matches the
 * drawable listed at the name's line. After a mistake, the labels under the pictures show the
 * names in colour, and the next question clears them.
 */
package com.tortezo.monument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.QuizScreenTest;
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
public class TroisImageUnMonumentTest extends QuizScreenTest<TroisImageUnMonument> {

	private static final int[] PICTURES = { R.id.drapeau1, R.id.drapeau2, R.id.drapeau3 };
	/**
	 * Each label sits under the picture with the same index, so both arrays share slot numbers.
	 */
	private static final int[] LABELS = { R.id.reponse1, R.id.reponse2, R.id.reponse3 };

	public TroisImageUnMonumentTest() {
		super(PICTURES, R.id.nblives, R.id.progress_wheel, R.id.timerText, R.id.pause_button);
	}

	@Test
	public void findingEveryMonumentFromTheMenuEndsInTheScoreWindow() throws Exception {
		TroisImageUnMonument quiz = open();
		Set<String> asked = new HashSet<>();
		for (int found = 1; found <= 10; found++) {
			int right = right(quiz);
			assertTrue("asked once", asked.add(text(quiz, R.id.pays)));
			click(quiz, PICTURES[right]);
			assertTrue(text(quiz, R.id.trouve).startsWith(found + " "));
		}
		assertScoreWindow("10/10", "0");
	}

	@Override
	protected TroisImageUnMonument open() {
		return open(TroisImageUnMonument.class, R.id.monuments_button, R.id.button_trois_images_une_proposition);
	}

	/** Checks that three different monuments show, one of them the named one; gives its place. */
	@Override
	protected int right(TroisImageUnMonument quiz) throws Exception {
		for (int id : PICTURES) {
			// All three pictures must be new before any is compared, or a leftover from the
			// previous question could match.
			awaitNewPicture((ImageView) quiz.findViewById(id), "picture loads");
		}
		assertThreePictures(quiz, PICTURES);
		List<String> names = asset("Monument/en/Monument.txt");
		// The shown name's line in the English list selects the same line of the drawable list;
		// that drawable's colour is what the right picture must show.
		int expected = drawableColour(asset("Link_Continent/Monument.txt").get(names.indexOf(text(quiz, R.id.pays))));
		return slot(quiz, expected, true, PICTURES);
	}

	/** After a mistake each picture gets its name, the right one in blue and the others in red. */
	@Override
	protected void assertRightShown(TroisImageUnMonument quiz, int right) {
		assertEquals(text(quiz, R.id.pays), text(quiz, LABELS[right]));
		for (int i = 0; i < 3; i++) {
			TextView label = (TextView) quiz.findViewById(LABELS[i]);
			assertEquals(i == right ? Color.BLUE : Color.RED, label.getCurrentTextColor());
			// The assertion fails if the label is empty or the picture is still enabled, so every
			// label must have text and every picture must be disabled.
			assertFalse(label.getText().length() == 0 || quiz.findViewById(PICTURES[i]).isEnabled());
		}
	}

	/** The next question clears the names under the pictures. */
	@Override
	protected void assertNextQuestionShown(TroisImageUnMonument quiz, int right) {
		// Only the right slot's label is checked to be empty again.
		assertEquals("", text(quiz, LABELS[right]));
	}
}
