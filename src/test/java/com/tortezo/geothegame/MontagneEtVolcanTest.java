package com.tortezo.geothegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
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
public class MontagneEtVolcanTest extends AppTestBase {

	private static final int[] ANSWERS = { R.id.option11, R.id.option12, R.id.option13 };
	private static final String QUESTIONS = "Montagne/en/montagne_volcan_quizz.txt";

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
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void wrongAnswersCostAHeartShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).commit();
		MontagneEtVolcan quiz = open();
		for (int hearts = 4; hearts >= 0; hearts--) {
			assertFalse(latestDialog() instanceof FenetreDeScore);
			int right = right(quiz);
			click(quiz, ANSWERS[(right + 1) % 3]);
			assertEquals(String.valueOf(hearts), text(quiz, R.id.tvLivesLeft));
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
		MontagneEtVolcan wheel = open();
		prefs().edit().putString("Shape_Minuteur", "Seconds").commit();
		MontagneEtVolcan seconds = open();
		assertEquals(View.VISIBLE, wheel.findViewById(R.id.progress_wheel_circle).getVisibility());
		assertEquals(View.INVISIBLE, seconds.findViewById(R.id.progress_wheel_circle).getVisibility());
		for (int hearts = 1; hearts >= 0; hearts--) {
			int rightOnWheel = right(wheel), rightOnSeconds = right(seconds);
			waitForAll(R.id.tvLivesLeft, "" + hearts, wheel, seconds);
			assertEquals("0", text(seconds, R.id.tvCDT));
			idleFor(200);
			assertShowsRight(wheel, ANSWERS, rightOnWheel, answer(wheel));
			assertShowsRight(seconds, ANSWERS, rightOnSeconds, answer(seconds));
			idleFor(2000);
		}
		assertEquals(2, shownScoreWindows());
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

	private static MontagneEtVolcan open() {
		return open(MontagneEtVolcan.class, R.id.montagne_et_volcan_button);
	}

	/** Checks that the question shows with its three answers; gives the right one. */
	private int right(MontagneEtVolcan quiz) throws Exception {
		List<String> lines = asset(QUESTIONS);
		int question = lines.indexOf("+" + text(quiz, R.id.tvQuestionTitle));
		assertTrue(text(quiz, R.id.tvQuestionTitle), question >= 0);
		String[] shown = new String[3];
		int right = -1;
		for (int i = 0; i < 3; i++) {
			shown[i] = text(quiz, ANSWERS[i]);
			if (shown[i].equals(answer(quiz))) right = i;
		}
		Arrays.sort(shown);
		String[] answers = { lines.get(question + 1).substring(1), lines.get(question + 2), lines.get(question + 3) };
		Arrays.sort(answers);
		assertArrayEquals(answers, shown);
		return right;
	}

	/** The right answer to the question asked: the "*" line after it. */
	private static String answer(Activity quiz) throws Exception {
		List<String> lines = asset(QUESTIONS);
		return lines.get(lines.indexOf("+" + text(quiz, R.id.tvQuestionTitle)) + 1).substring(1);
	}
}
