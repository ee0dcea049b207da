package com.tortezo.geothegame;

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
import com.tortezo.gestion.GestionNombreAleatoireLangue;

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
public class LangueOfficielleTest extends AppTestBase {

	private static final int[] ANSWERS = { R.id.answer_1, R.id.answer_2, R.id.answer_3 };

	private final Map<View, Drawable> pictures = new HashMap<>();

	@Test
	public void findingEveryLanguageFromTheMenuEndsInTheScoreWindow() throws Exception {
		LangueOfficielle quiz = open();
		Set<String> asked = new HashSet<>();
		for (int found = 1; found <= 10; found++) {
			int right = right(quiz);
			assertTrue("asked once", asked.add(text(quiz, R.id.tv_nomDuPays)));
			click(quiz, ANSWERS[right]);
			assertTrue(text(quiz, R.id.scoreText).startsWith(found + " "));
		}
		assertEquals("10", text(quiz, R.id.heartNumbers));
		assertScoreWindow("10/10", "0");
	}

	@Test
	public void wrongAnswersCostAHeartShowTheRightOneAndEndTheGame() throws Exception {
		prefs().edit().putInt("Nombre_coeur", 5).commit();
		LangueOfficielle quiz = open();
		for (int hearts = 4; hearts >= 0; hearts--) {
			assertFalse(latestDialog() instanceof FenetreDeScore);
			int right = right(quiz);
			click(quiz, ANSWERS[(right + 1) % 3]);
			assertEquals(String.valueOf(hearts), text(quiz, R.id.heartNumbers));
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
		LangueOfficielle wheel = open();
		prefs().edit().putString("Shape_Minuteur", "Seconds").commit();
		LangueOfficielle seconds = open();
		assertEquals(View.VISIBLE, wheel.findViewById(R.id.pw_spinning).getVisibility());
		assertEquals(View.INVISIBLE, seconds.findViewById(R.id.pw_spinning).getVisibility());
		for (int hearts = 1; hearts >= 0; hearts--) {
			int rightOnWheel = right(wheel), rightOnSeconds = right(seconds);
			for (int waited = 0; !text(wheel, R.id.heartNumbers).equals("" + hearts)
					|| !text(seconds, R.id.heartNumbers).equals("" + hearts); waited += 50) {
				assertTrue("time runs out", waited < 15000);
				waitReal(50);
			}
			assertEquals("0", text(seconds, R.id.tv_seconds));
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

	@Test
	public void pickerSkipsFoundCountriesAndOffersThreeDifferentLanguages() {
		String[] languages = { "English", "English", "French", "French", "Dutch" };
		String[] found = { "+", "-", "+", "+", "+" };
		for (int draw = 0; draw < 50; draw++) {
			GestionNombreAleatoireLangue picker = new GestionNombreAleatoireLangue(5, found);
			picker.choisirNombresLangue(5, languages);
			assertEquals(1, picker.getIndexQuestion());
			Set<String> offered = new HashSet<>();
			offered.add(languages[1]);
			offered.add(languages[picker.getNombresChoisis()[0]]);
			offered.add(languages[picker.getNombresChoisis()[1]]);
			assertEquals(3, offered.size());
			assertTrue(picker.getOrdreReponse() >= 0 && picker.getOrdreReponse() < 3);
		}
	}

	private LangueOfficielle open() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(menu, R.id.languages_button);
		click(latestDialog(), R.id.button_afrique);
		return follow(menu, LangueOfficielle.class);
	}

	/** Checks that a country, its flag and three different languages show; gives the right one. */
	private int right(LangueOfficielle quiz) throws Exception {
		List<String> countries = asset("Pays_Continent/en/Afrique.txt");
		int country = countries.indexOf(text(quiz, R.id.tv_nomDuPays));
		ImageView flag = (ImageView) quiz.findViewById(R.id.imageViewFlag);
		for (int waited = 0; !(flag.getDrawable() instanceof BitmapDrawable)
				|| flag.getDrawable() == pictures.get(flag); waited += 50) {
			assertTrue("flag loads", waited < 10000);
			waitReal(50);
		}
		pictures.put(flag, flag.getDrawable());
		assertEquals(drawableColour(asset("Link_Continent/Afrique.txt").get(country)), shownColour(flag));
		String language = answer(quiz);
		Set<String> offered = new HashSet<>();
		int right = -1;
		for (int i = 0; i < 3; i++) {
			offered.add(text(quiz, ANSWERS[i]));
			if (text(quiz, ANSWERS[i]).equals(language)) right = i;
		}
		assertEquals(3, offered.size());
		assertTrue(language + " offered", right >= 0);
		return right;
	}

	/** The language of the country asked. */
	private static String answer(Activity quiz) throws Exception {
		List<String> countries = asset("Pays_Continent/en/Afrique.txt");
		return asset("Langues/en/Afrique.txt").get(countries.indexOf(text(quiz, R.id.tv_nomDuPays)));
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
