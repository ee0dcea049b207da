/*
 * Generic test base, typed by the quiz activity and given that quiz's view ids. Subclasses supply
 * open(), right() and the check of how the right choice shows, and inherit the three tests. Each
 * test stores its settings before open(), because a quiz reads them when it starts.
 */
package com.tortezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.tortezo.dialog.FenetreDeScore;

import org.junit.Test;

/**
 * The two endings that every quiz with three choices plays the same way: losing its hearts to wrong
 * answers, and to the timer with the wheel and with the seconds. Each subclass opens its screen,
 * finds the right choice and checks how the screen shows it.
 */
public abstract class QuizScreenTest<T extends Activity> extends AppTestBase {

	/**
	 * The three answer view ids, in screen order; right() returns places into this array.
	 */
	private final int[] choices;
	private final int hearts, wheel, countdown, pause;

	/**
	 * Takes the answer ids, then the ids of the heart count, the timer wheel, the seconds text and
	 * the pause button.
	 */
	protected QuizScreenTest(int[] choices, int hearts, int wheel, int countdown, int pause) {
		this.choices = choices;
		this.hearts = hearts;
		this.wheel = wheel;
		this.countdown = countdown;
		this.pause = pause;
	}

	/** Opens the quiz from the main menu. */
	protected abstract T open();

	/** Checks that the question and its three choices show; gives the place of the right one. */
	protected abstract int right(T quiz) throws Exception;

	/** Checks that after a mistake or a timeout the screen shows the right choice. */
	protected abstract void assertRightShown(T quiz, int right) throws Exception;

	/** Checks the screen once the next question has replaced the one answered wrong. */
	protected void assertNextQuestionShown(T quiz, int right) {
	}

	@Test
	public void wrongAnswersCostAHeartShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).commit();
		T quiz = open();
		// Five hearts give five wrong answers, with left running from 4 down to 0.
		for (int left = 4; left >= 0; left--) {
			assertFalse(latestDialog() instanceof FenetreDeScore);
			int right = right(quiz);
			// (right + 1) % 3 always picks a wrong place; for example, right 2 gives place 0.
			click(quiz, choices[(right + 1) % 3]);
			assertEquals(String.valueOf(left), text(quiz, hearts));
			idleFor(200);
			assertRightShown(quiz, right);
			idleFor(2000);
			// After the last heart no next question comes, so this hook is skipped.
			if (left > 0) assertNextQuestionShown(quiz, right);
		}
		assertScoreWindow("0/10", "5");
		// The choice buttons stay disabled once the game is over.
		assertFalse("no new question behind the score window", quiz.findViewById(choices[0]).isEnabled());
	}

	@Test
	public void pausingRightAfterAMistakeLeavesOneCountdownForTheNextQuestion() throws Exception {
		prefs().edit().putInt("Seconde_Minuteur", 20).putString("Shape_Minuteur", "Seconds").commit();
		T quiz = open();
		// A wrong choice first, so that the pause falls in the two seconds before the next
		// question.
		click(quiz, choices[(right(quiz) + 1) % 3]);
		assertOneCountdownAfterPausing(quiz, pause, countdown);
	}

	/**
	 * Animations stay off: each idle that draws their frames moves the looper clock on, which
	 * could bring the next question before the check.
	 */
	@Test
	public void timeoutsCostAHeartWithTheWheelAndWithTheSeconds() throws Exception {
		// Two hearts at 5 s each, so two timeouts end both games. Each screen reads the settings
		// when it opens, and only the timer shape changes between the two.
		prefs().edit().putInt("Nombre_coeur", 2).putInt("Seconde_Minuteur", 5)
				.putString("Shape_Minuteur", "Cercle").putBoolean("Animation", false).commit();
		T onWheel = open();
		prefs().edit().putString("Shape_Minuteur", "Seconds").commit();
		T onSeconds = open();
		assertEquals(View.VISIBLE, onWheel.findViewById(wheel).getVisibility());
		assertEquals(View.INVISIBLE, onSeconds.findViewById(wheel).getVisibility());
		// The wheel is expected to have no left padding in the wheel layout.
		assertEquals("the layout's padding", 0, onWheel.findViewById(wheel).getPaddingLeft());
		for (int left = 1; left >= 0; left--) {
			int rightOnWheel = right(onWheel), rightOnSeconds = right(onSeconds);
			// Waits in real time because the countdown runs on the app's timers, and both screens
			// must lose the heart.
			waitForAll(hearts, "" + left, onWheel, onSeconds);
			// The seconds display must read exactly 0 once time has run out.
			assertEquals("0", text(onSeconds, countdown));
			idleFor(200);
			assertRightShown(onWheel, rightOnWheel);
			assertRightShown(onSeconds, rightOnSeconds);
			idleFor(2000);
		}
		// Each ended game shows its own score window, two in all.
		assertEquals(2, shownScoreWindows());
	}
}
