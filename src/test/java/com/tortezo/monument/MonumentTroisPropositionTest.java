package com.tortezo.monument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonumentTroisPropositionTest extends AppTestBase {

	private static final int[] ANSWERS = { R.id.button1, R.id.button2, R.id.button3 };

	private final Map<View, Drawable> pictures = new HashMap<>();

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
			assertShowsRight(quiz, right);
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
			for (int waited = 0; !text(wheel, R.id.vies).equals("" + hearts)
					|| !text(seconds, R.id.vies).equals("" + hearts); waited += 50) {
				assertTrue("time runs out", waited < 15000);
				waitReal(50);
			}
			assertEquals("0", text(seconds, R.id.timer));
			idleFor(200);
			assertShowsRight(wheel, rightOnWheel);
			assertShowsRight(seconds, rightOnSeconds);
			idleFor(2000);
		}
		int scoreWindows = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof FenetreDeScore && dialog.isShowing()) scoreWindows++;
		}
		assertEquals(2, scoreWindows);
	}

	private MonumentTroisProposition open() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(menu, R.id.monuments_button);
		click(latestDialog(), R.id.button_une_image_trois_propositions);
		return follow(menu, MonumentTroisProposition.class);
	}

	/** Finds the monument that the picture shows and checks three different names; gives the right one. */
	private int right(MonumentTroisProposition quiz) throws Exception {
		ImageView picture = (ImageView) quiz.findViewById(R.id.imageView_drapeaux);
		for (int waited = 0; !(picture.getDrawable() instanceof BitmapDrawable)
				|| picture.getDrawable() == pictures.get(picture); waited += 50) {
			assertTrue("picture loads", waited < 10000);
			waitReal(50);
		}
		pictures.put(picture, picture.getDrawable());
		String monument = answer(quiz);
		Set<String> offered = new HashSet<>();
		int right = -1;
		for (int i = 0; i < 3; i++) {
			offered.add(text(quiz, ANSWERS[i]));
			if (text(quiz, ANSWERS[i]).equals(monument)) right = i;
		}
		assertEquals(3, offered.size());
		assertTrue(monument + " offered", right >= 0);
		return right;
	}

	/** The name of the monument that the picture shows. */
	private static String answer(Activity quiz) throws Exception {
		int shown = shownColour((ImageView) quiz.findViewById(R.id.imageView_drapeaux));
		List<String> images = asset("Link_Continent/Monument.txt");
		for (int i = 0; i < images.size(); i++) {
			if (drawableColour(images.get(i)) == shown) return asset("Monument/en/Monument.txt").get(i);
		}
		return null;
	}

	/** After a mistake the right answer turns green and the other two red, all locked. */
	private static void assertShowsRight(Activity quiz, int right) throws Exception {
		assertEquals(answer(quiz), text(quiz, ANSWERS[right]));
		for (int i = 0; i < 3; i++) {
			int colour = ((ColorDrawable) quiz.findViewById(ANSWERS[i]).getBackground()).getColor();
			assertEquals(i == right, Color.green(colour) > Color.red(colour));
			assertFalse(quiz.findViewById(ANSWERS[i]).isEnabled());
		}
	}

	private static void assertScoreWindow(String rightAnswers, String errors) {
		Dialog window = latestDialog();
		assertTrue(window instanceof FenetreDeScore && window.isShowing());
		String score = ((TextView) window.findViewById(R.id.textView_score)).getText().toString();
		assertTrue(score, score.contains(": " + rightAnswers + "\n") && score.contains(": " + errors + "\n"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
