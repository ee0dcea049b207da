/*
 * Tests the mountain and volcano quiz, opened from its menu button, against its question asset. In
 * that asset every question takes four lines: "+question", "*right answer" and two wrong answers.
 * right finds the shown question's line, checks that the three shown answers equal that question's
 * answers as a set, and returns the slot holding the starred one. The QuizScreenTest base is given
 * these overrides, and GestionQuestion is checked separately to parse the same file into matching
 * questions and answers.
 */
package com.tortezo.geothegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortezo.QuizScreenTest;
import com.tortezo.gestion.GestionQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MontagneEtVolcanTest extends QuizScreenTest<MontagneEtVolcan> {

	private static final int[] ANSWERS = { R.id.option11, R.id.option12, R.id.option13 };
	/**
	 * The path is relative to the app's assets and is read through asset.
	 */
	private static final String QUESTIONS = "Montagne/en/montagne_volcan_quizz.txt";

	public MontagneEtVolcanTest() {
		super(ANSWERS, R.id.tvLivesLeft, R.id.progress_wheel_circle, R.id.tvCDT, R.id.pausebtn);
	}

	@Test
	public void answeringEveryQuestionFromTheMenuEndsInTheScoreWindow() throws Exception {
		MontagneEtVolcan quiz = open();
		Set<String> asked = new HashSet<>();
		for (int found = 1; found <= 10; found++) {
			int right = right(quiz);
			assertTrue("asked once", asked.add(text(quiz, R.id.tvQuestionTitle)));
			click(quiz, ANSWERS[right]);
			assertTrue(text(quiz, R.id.tvScore).startsWith(found + " "));
		}
		// After ten right answers the score window must show "10/10" and "0".
		assertScoreWindow("10/10", "0");
	}

	/** "+question", then "*right answer" and two wrong answers, one line each. */
	@Test
	public void questionFileGivesEachQuestionItsAnswersRightOneFirst() throws Exception {
		GestionQuestion questions = new GestionQuestion("Montagne", "montagne_volcan_quizz",
				RuntimeEnvironment.getApplication());
		List<String> lines = asset(QUESTIONS);
		assertEquals(10, questions.getNombreDeQuestions());
		assertEquals(10, questions.getReponsesParQuestion().size());
		for (int q = 0; q < 10; q++) {
			assertEquals(lines.get(4 * q).substring(1), questions.getReponsesCorrectes()[q]);
			assertArrayEquals(new String[] { lines.get(4 * q + 1).substring(1), lines.get(4 * q + 2),
					lines.get(4 * q + 3) }, questions.getReponsesParQuestion().get(q));
		}
	}

	@Override
	protected MontagneEtVolcan open() {
		return open(MontagneEtVolcan.class, R.id.montagne_et_volcan_button);
	}

	/** Checks that the question shows with its three answers; gives the right one. */
	@Override
	protected int right(MontagneEtVolcan quiz) throws Exception {
		List<String> lines = asset(QUESTIONS);
		// indexOf gives -1 when the title matches no "+" line; the assertion then fails with the
		// shown title as its message.
		int question = lines.indexOf("+" + text(quiz, R.id.tvQuestionTitle));
		assertTrue(text(quiz, R.id.tvQuestionTitle), question >= 0);
		String[] shown = new String[3];
		int right = -1;
		for (int i = 0; i < 3; i++) {
			shown[i] = text(quiz, ANSWERS[i]);
			if (shown[i].equals(answer(quiz))) right = i;
		}
		// The answers are shuffled on screen, so both arrays are sorted and compared as sets
		// rather than by order.
		Arrays.sort(shown);
		String[] answers = { lines.get(question + 1).substring(1), lines.get(question + 2), lines.get(question + 3) };
		Arrays.sort(answers);
		assertArrayEquals(answers, shown);
		return right;
	}

	/** The right answer to the question asked: the "*" line after it. */
	private static String answer(Activity quiz) throws Exception {
		List<String> lines = asset(QUESTIONS);
		// The right answer is the line right after its "+" question line, without its "*" marker.
		return lines.get(lines.indexOf("+" + text(quiz, R.id.tvQuestionTitle)) + 1).substring(1);
	}

	@Override
	protected void assertRightShown(MontagneEtVolcan quiz, int right) throws Exception {
		assertShowsRight(quiz, ANSWERS, right, answer(quiz));
	}
}
