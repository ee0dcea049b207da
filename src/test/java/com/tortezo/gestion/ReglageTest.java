/*
 * Tests the Reglage settings screen. The timer shape, seconds, hearts, animation switch and pseudo
 * are each written to shared preferences at the moment they are clicked, and a newly opened
 * Reglage shows the stored choices again. A flag quiz started after settings are chosen must show
 * the chosen hearts, a seconds countdown instead of the wheel, and the animated window style. The
 * sign-in and sign-out buttons must swap visibility.
 */
package com.tortezo.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortezo.AppTestBase;
import com.tortezo.geothegame.R;
import com.tortezo.pays.UnDrapeauTroisPays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReglageTest extends AppTestBase {

	/**
	 * Built straight from an empty intent, not through the menu.
	 */
	private static Reglage open() {
		return Robolectric.buildActivity(Reglage.class).setup().get();
	}

	private static boolean checked(Reglage settings, int id) {
		return ((RadioButton) settings.findViewById(id)).isChecked();
	}

	@Test
	public void eachChoiceIsSavedAsItChangesAndRestoredOnReopen() {
		Reglage settings = open();
		// Opening the screen alone already writes the default "Cercle" shape, before any click.
		assertTrue(checked(settings, R.id.shapeButton_Cercle));
		assertEquals("Cercle", prefs().getString("Shape_Minuteur", null));
		click(settings, R.id.shapeButton_Secondes);
		assertEquals("Secondes", prefs().getString("Shape_Minuteur", null));
		int[] seconds = { R.id.button_5_secondes, R.id.button_10_secondes, R.id.button_15_secondes,
				R.id.button_20_secondes };
		int[] hearts = { R.id.button_5_coeur, R.id.button_10_coeur, R.id.button_15_coeur,
				R.id.button_20_coeur };
		for (int i = 0; i < 4; i++) {
			click(settings, seconds[i]);
			// The buttons go in steps of five; for example, i = 2 clicks the 15 buttons and both
			// keys must hold 15.
			assertEquals(5 * (i + 1), prefs().getInt("Seconde_Minuteur", 0));
			click(settings, hearts[i]);
			assertEquals(5 * (i + 1), prefs().getInt("Nombre_coeur", 0));
		}
		// One click on the animation switch sets both "Animation" and "Toggle" to false and shows
		// a toast; on the reopened screen the same click sets them back to true.
		click(settings, R.id.reglage_animation);
		assertFalse(prefs().getBoolean("Animation", true));
		assertFalse(prefs().getBoolean("Toggle", true));
		assertEquals("Animation OFF", ShadowToast.getTextOfLatestToast());

		Reglage reopened = open();
		// The reopened screen restores the last choices: the Secondes shape and the 20-second and
		// 20-heart buttons.
		assertTrue(checked(reopened, R.id.shapeButton_Secondes));
		assertTrue(checked(reopened, R.id.button_20_secondes));
		assertTrue(checked(reopened, R.id.button_20_coeur));
		click(reopened, R.id.reglage_animation);
		assertTrue(prefs().getBoolean("Animation", false));
		assertTrue(prefs().getBoolean("Toggle", false));
	}

	@Test
	public void secondsShapeGivesQuizCountdownInsteadOfWheel() throws Exception {
		Reglage settings = open();
		click(settings, R.id.shapeButton_Secondes);
		click(settings, R.id.button_20_secondes);
		click(settings, R.id.button_15_coeur);
		Intent quiz = new Intent(settings, UnDrapeauTroisPays.class)
				.putExtra("Continent", "Europe").putExtra("Classement", "europe__1_flag_3_countries_");
		ActivityController<UnDrapeauTroisPays> controller = Robolectric.buildActivity(UnDrapeauTroisPays.class, quiz).setup();
		UnDrapeauTroisPays game = controller.get();
		TextView countdown = (TextView) game.findViewById(R.id.countdown);
		// The countdown text fills in after the quiz starts, so this polls every 50 ms of real
		// time, for up to 3 s, until it has text.
		for (int waited = 0; countdown.length() == 0 && waited < 3000; waited += 50) {
			waitReal(50);
		}
		assertEquals("15", text(game, R.id.livesText));
		// The Secondes shape hides the progress wheel and starts the countdown at the chosen 20.
		// With animation left as it was, the quiz window uses FenetreAnimation.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.progressBar1).getVisibility());
		assertEquals("20", countdown.getText().toString());
		assertEquals(R.style.FenetreAnimation, game.getWindow().getAttributes().windowAnimations);
		controller.pause();
		waitReal(300);
	}

	@Test
	public void pseudoIsSavedUnlessEmptyOrStartingWithSpace() {
		Reglage settings = open();
		EditText pseudo = (EditText) settings.findViewById(R.id.pseudo);
		pseudo.setText("");
		// An empty pseudo only shows the prompt toast. A pseudo starting with a space is refused:
		// it shows its own toast, clears the field and stores no "Pseudo" key.
		click(settings, R.id.check_pseudo);
		assertEquals(settings.getString(R.string.introduire_pseudo), ShadowToast.getTextOfLatestToast());
		pseudo.setText(" Bob");
		click(settings, R.id.check_pseudo);
		assertEquals(settings.getString(R.string.nouveau_pseudo), ShadowToast.getTextOfLatestToast());
		assertEquals("", pseudo.getText().toString());
		assertFalse(prefs().contains("Pseudo"));
		pseudo.setText("Bob");
		click(settings, R.id.check_pseudo);
		assertEquals("Bob", prefs().getString("Pseudo", null));
		// A valid pseudo is stored, announced in a toast with the name appended, and shown as the
		// field's hint.
		assertEquals(settings.getString(R.string.pseudo_enregistre) + " Bob", ShadowToast.getTextOfLatestToast());
		assertEquals("Bob", pseudo.getHint().toString());
	}

	@Test
	public void signInAndSignOutSwitchTheirButtons() {
		// Reached through the menu's settings icon, and shown signed in at first.
		Reglage settings = open(Reglage.class, R.id.settings_icon);
		assertSignedIn(settings, true, R.id.sign_in_button, R.id.sign_out_button);
		click(settings, R.id.sign_out_button);
		assertSignedIn(settings, false, R.id.sign_in_button, R.id.sign_out_button);
		click(settings, R.id.sign_in_button);
		assertSignedIn(settings, true, R.id.sign_in_button, R.id.sign_out_button);
	}
}
