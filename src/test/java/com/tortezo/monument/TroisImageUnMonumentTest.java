package com.tortezo.monument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
public class TroisImageUnMonumentTest extends AppTestBase {

	private static final int[] PICTURES = { R.id.drapeau1, R.id.drapeau2, R.id.drapeau3 };
	private static final int[] LABELS = { R.id.reponse1, R.id.reponse2, R.id.reponse3 };

	private final Map<View, Drawable> pictures = new HashMap<>();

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
			for (int waited = 0; !text(wheel, R.id.nblives).equals("" + hearts)
					|| !text(seconds, R.id.nblives).equals("" + hearts); waited += 50) {
				assertTrue("time runs out", waited < 15000);
				waitReal(50);
			}
			assertEquals("0", text(seconds, R.id.timerText));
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

	private TroisImageUnMonument open() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(menu, R.id.monuments_button);
		click(latestDialog(), R.id.button_trois_images_une_proposition);
		return follow(menu, TroisImageUnMonument.class);
	}

	/** Checks that three different monuments show, one of them the named one; gives its place. */
	private int right(TroisImageUnMonument quiz) throws Exception {
		Set<Integer> colours = new HashSet<>();
		for (int id : PICTURES) {
			ImageView picture = (ImageView) quiz.findViewById(id);
			for (int waited = 0; !(picture.getDrawable() instanceof BitmapDrawable)
					|| picture.getDrawable() == pictures.get(picture); waited += 50) {
				assertTrue("picture loads", waited < 10000);
				waitReal(50);
			}
			pictures.put(picture, picture.getDrawable());
			colours.add(shownColour(picture));
		}
		assertEquals(3, colours.size());
		List<String> names = asset("Monument/en/Monument.txt");
		int expected = drawableColour(asset("Link_Continent/Monument.txt").get(names.indexOf(text(quiz, R.id.pays))));
		for (int i = 0; i < 3; i++) {
			if (shownColour((ImageView) quiz.findViewById(PICTURES[i])) == expected) return i;
		}
		throw new AssertionError(text(quiz, R.id.pays) + " not shown");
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
