package com.tortezo.monument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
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
public class TroisImageUnMonumentTest extends AppTestBase {

	private static final int[] PICTURES = { R.id.drapeau1, R.id.drapeau2, R.id.drapeau3 };
	private static final int[] LABELS = { R.id.reponse1, R.id.reponse2, R.id.reponse3 };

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

	@Test
	public void wrongAnswersCostAHeartShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).commit();
		TroisImageUnMonument quiz = open();
		for (int hearts = 4; hearts >= 0; hearts--) {
			assertFalse(latestDialog() instanceof FenetreDeScore);
			int right = right(quiz);
			click(quiz, PICTURES[(right + 1) % 3]);
			assertEquals(String.valueOf(hearts), text(quiz, R.id.nblives));
			idleFor(200);
			assertShowsRight(quiz, right);
			idleFor(2000);
			assertEquals("", text(quiz, LABELS[right]));
		}
		assertScoreWindow("0/10", "5");
	}

	@Test
	public void timeoutsCostAHeartWithTheWheelAndWithTheSeconds() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 2).putInt("Seconde_Minuteur", 5)
				.putString("Shape_Minuteur", "Cercle").commit();
		TroisImageUnMonument wheel = open();
		prefs().edit().putString("Shape_Minuteur", "Seconds").commit();
		TroisImageUnMonument seconds = open();
		assertEquals(View.VISIBLE, wheel.findViewById(R.id.progress_wheel).getVisibility());
		assertEquals(View.INVISIBLE, seconds.findViewById(R.id.progress_wheel).getVisibility());
		for (int hearts = 1; hearts >= 0; hearts--) {
			int rightOnWheel = right(wheel), rightOnSeconds = right(seconds);
			waitForAll(R.id.nblives, "" + hearts, wheel, seconds);
			assertEquals("0", text(seconds, R.id.timerText));
			idleFor(200);
			assertShowsRight(wheel, rightOnWheel);
			assertShowsRight(seconds, rightOnSeconds);
			idleFor(2000);
		}
		assertEquals(2, shownScoreWindows());
	}

	private static TroisImageUnMonument open() {
		return open(TroisImageUnMonument.class, R.id.monuments_button, R.id.button_trois_images_une_proposition);
	}

	/** Checks that three different monuments show, one of them the named one; gives its place. */
	private int right(TroisImageUnMonument quiz) throws Exception {
		for (int id : PICTURES) {
			awaitNewPicture((ImageView) quiz.findViewById(id), "picture loads");
		}
		assertThreePictures(quiz, PICTURES);
		List<String> names = asset("Monument/en/Monument.txt");
		int expected = drawableColour(asset("Link_Continent/Monument.txt").get(names.indexOf(text(quiz, R.id.pays))));
		return slot(quiz, expected, true, PICTURES);
	}

	/** After a mistake each picture gets its name, the right one in blue and the others in red. */
	private static void assertShowsRight(Activity quiz, int right) {
		assertEquals(text(quiz, R.id.pays), text(quiz, LABELS[right]));
		for (int i = 0; i < 3; i++) {
			TextView label = (TextView) quiz.findViewById(LABELS[i]);
			assertEquals(i == right ? Color.BLUE : Color.RED, label.getCurrentTextColor());
			assertFalse(label.getText().length() == 0 || quiz.findViewById(PICTURES[i]).isEnabled());
		}
	}
}
