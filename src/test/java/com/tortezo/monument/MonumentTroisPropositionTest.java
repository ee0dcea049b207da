package com.tortezo.monument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.geothegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonumentTroisPropositionTest extends AppTestBase {

	private static final int[] ANSWERS = { R.id.button1, R.id.button2, R.id.button3 };

	@Test
	public void findingEveryMonumentFromTheMenuEndsInTheScoreWindow() throws Exception {
		MonumentTroisProposition quiz = open();
		Set<String> asked = new HashSet<>();
		for (int found = 1; found <= 10; found++) {
			int right = right(quiz);
			assertTrue("asked once", asked.add(answer(quiz)));
			click(quiz, ANSWERS[right]);
			assertTrue(text(quiz, R.id.text_score).startsWith(found + " "));
		}
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void wrongAnswersCostAHeartShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).commit();
		MonumentTroisProposition quiz = open();
		for (int hearts = 4; hearts >= 0; hearts--) {
			assertFalse(latestDialog() instanceof FenetreDeScore);
			int right = right(quiz);
			click(quiz, ANSWERS[(right + 2) % 3]);
			assertEquals(String.valueOf(hearts), text(quiz, R.id.vies));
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
		MonumentTroisProposition wheel = open();
		prefs().edit().putString("Shape_Minuteur", "Seconds").commit();
		MonumentTroisProposition seconds = open();
		assertEquals(View.VISIBLE, wheel.findViewById(R.id.progress_wheel).getVisibility());
		assertEquals(View.INVISIBLE, seconds.findViewById(R.id.progress_wheel).getVisibility());
		for (int hearts = 1; hearts >= 0; hearts--) {
			int rightOnWheel = right(wheel), rightOnSeconds = right(seconds);
			waitForAll(R.id.vies, "" + hearts, wheel, seconds);
			assertEquals("0", text(seconds, R.id.timer));
			idleFor(200);
			assertShowsRight(wheel, ANSWERS, rightOnWheel, answer(wheel));
			assertShowsRight(seconds, ANSWERS, rightOnSeconds, answer(seconds));
			idleFor(2000);
		}
		assertEquals(2, shownScoreWindows());
	}

	private static MonumentTroisProposition open() {
		return open(MonumentTroisProposition.class, R.id.monuments_button, R.id.button_une_image_trois_propositions);
	}

	/** Finds the monument that the picture shows and checks three different names; gives the right one. */
	private int right(MonumentTroisProposition quiz) throws Exception {
		awaitNewPicture((ImageView) quiz.findViewById(R.id.imageView_drapeaux), "picture loads");
		return rightChoice(quiz, ANSWERS, answer(quiz));
	}

	/** The name of the monument that the picture shows. */
	private static String answer(Activity quiz) throws Exception {
		return shownName((ImageView) quiz.findViewById(R.id.imageView_drapeaux),
				asset("Link_Continent/Monument.txt"), asset("Monument/en/Monument.txt"));
	}
}
