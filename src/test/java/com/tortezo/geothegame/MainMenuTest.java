/*
 * Tests for MainActivity, each starting a fresh menu with startMenu after seeding shared
 * preferences through prefs. A test clicks the menu's views and then checks what the menu leaves
 * behind: preference values, icon resources, dialogs, toasts and started intents. Covered areas
 * are the sound switch, the clouds and dialog animation, the settings round trip through Reglage,
 * the store links, the rating prompt and sign-in. The settings test also starts a flag quiz to
 * show that the saved hearts, timer shape and animation reach it.
 */
package com.tortezo.geothegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tortezo.AppTestBase;
import com.tortezo.gestion.Reglage;
import com.tortezo.pays.UnDrapeauTroisPays;
import com.tortezo.sound.Sound;
import com.tortezo.sound.SoundTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTestBase {

	/**
	 * setup runs the activity through create, start and resume, and idle then runs posted work so
	 * that dialogs and toasts raised at start already exist when the test looks.
	 */
	private static ActivityController<MainActivity> startMenu() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	/**
	 * The shadow records the resource id a drawable was created from, so icons are compared by
	 * resource id rather than by pixels.
	 */
	private static int iconOf(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void speakerIconSwitchesSoundSettingIconAndClickSounds() throws Exception {
		MainActivity menu = startMenu().get();
		Sound sound = SoundTest.soundOf(menu);
		assertEquals(R.drawable.ic_action_volume_on, iconOf(menu, R.id.sound_icon));
		// Each speaker click flips the "Sound" preference and the icon. The monuments button
		// serves only as a click that plays soundFive while sound is on.
		click(menu, R.id.sound_icon);
		assertFalse(prefs().getBoolean("Sound", true));
		assertEquals(R.drawable.ic_action_volume_muted, iconOf(menu, R.id.sound_icon));
		click(menu, R.id.monuments_button);
		assertFalse(SoundTest.playing(sound, "soundFive"));
		click(menu, R.id.sound_icon);
		assertTrue(prefs().getBoolean("Sound", false));
		assertEquals(R.drawable.ic_action_volume_on, iconOf(menu, R.id.sound_icon));
		click(menu, R.id.monuments_button);
		assertTrue(SoundTest.playing(sound, "soundFive"));
	}

	@Test
	public void menuShowsItsCloudsAndAnimatesDialogsWhileAnimationIsOn() {
		// commit writes the value synchronously before the menu is created, so the menu reads
		// Animation as on.
		prefs().edit().putBoolean("Animation", true).commit();
		MainActivity menu = startMenu().get();
		// Advancing the main looper by 7 seconds lets delayed cloud work run before visibility is
		// checked.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		int[] clouds = { R.id.cloud_1, R.id.cloud_2, R.id.cloud_3, R.id.cloud_4, R.id.cloud_5,
				R.id.cloud_6, R.id.cloud_7, R.id.cloud_8 };
		for (int cloud : clouds) {
			assertEquals(View.VISIBLE, menu.findViewById(cloud).getVisibility());
		}
		click(menu, R.id.countries_button);
		// The dialog opened by the countries button uses the scaling window animation while
		// Animation is on; the settings test checks the opposite.
		assertEquals(R.style.MyAnimation_Scaling, latestDialog().getWindow().getAttributes().windowAnimations);
	}

	@Test
	public void settingsChangedThenBackRebuildsMenuAndQuizUsesThem() throws Exception {
		ActivityController<MainActivity> controller = startMenu();
		MainActivity menu = controller.get();
		click(menu, R.id.settings_icon);
		ShadowActivity.IntentForResult started = shadowOf(menu).peekNextStartedActivityForResult();
		// The menu starts settings for a result with request code 1.
		assertEquals(1, started.requestCode);
		Reglage settings = follow(menu, Reglage.class);
		// The shape ends as Cercle because it is clicked last. Together with 15 seconds, 5 hearts
		// and animation switched off, this explains the later checks: lives "5", a visible wheel
		// and an empty countdown.
		click(settings, R.id.shapeButton_Secondes);
		click(settings, R.id.shapeButton_Cercle);
		click(settings, R.id.button_15_secondes);
		click(settings, R.id.button_5_coeur);
		click(settings, R.id.reglage_animation);
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		// Robolectric does not deliver the result by itself, so it is passed to the menu by hand;
		// afterwards the controller holds a new MainActivity instance, which assertNotSame
		// confirms.
		shadowOf(menu).receiveResult(started.intent, shadowOf(settings).getResultCode(), null);
		idle();
		MainActivity rebuilt = controller.get();
		assertNotSame(menu, rebuilt);
		// With animation now off, the rebuilt menu hides its clouds and its dialog no longer uses
		// the scaling animation.
		assertEquals(View.INVISIBLE, rebuilt.findViewById(R.id.cloud_1).getVisibility());
		click(rebuilt, R.id.countries_button);
		assertNotEquals(R.style.MyAnimation_Scaling, latestDialog().getWindow().getAttributes().windowAnimations);

		// The quiz reads its zone from "Continent" and a ranking name from "Classement".
		Intent quiz = new Intent(rebuilt, UnDrapeauTroisPays.class)
				.putExtra("Continent", "Europe").putExtra("Classement", "europe__1_flag_3_countries_");
		ActivityController<UnDrapeauTroisPays> game = Robolectric.buildActivity(UnDrapeauTroisPays.class, quiz).setup();
		waitReal(300);
		assertEquals("5", text(game.get(), R.id.livesText));
		assertEquals(View.VISIBLE, game.get().findViewById(R.id.progressBar1).getVisibility());
		assertEquals("", text(game.get(), R.id.countdown));
		assertNotEquals(R.style.FenetreAnimation, game.get().getWindow().getAttributes().windowAnimations);
		game.pause();
		waitReal(300);
	}

	@Test
	public void aboutButtonsOpenStorePages() {
		MainActivity menu = startMenu().get();
		click(menu, R.id.about_icon);
		Apropos about = follow(menu, Apropos.class);
		int[] ids = { R.id.lectureButton, R.id.thisAppButton, R.id.animauxQuizzButton };
		String[] apps = { "com.example.lecture", "com.tortezo.geothegame", "com.example.animauxquizz" };
		for (int i = 0; i < ids.length; i++) {
			click(about, ids[i]);
			Intent store = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=" + apps[i], store.getDataString());
		}
	}

	@Test
	public void tenthStartAsksForRatingAndRateOpensStorePage() {
		// NOTE starts at 8. The first start raises it to 9 with no prompt, and the second start
		// reaches 10, which shows the rating dialog and a toast.
		prefs().edit().putInt("NOTE", 8).commit();
		startMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
		MainActivity menu = startMenu().get();
		assertEquals(10, prefs().getInt("NOTE", 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(menu.getString(R.string.note_quest), shadowOf(dialog).getMessage().toString());
		assertEquals(menu.getString(R.string.top), ShadowToast.getTextOfLatestToast());
		// The negative button is the one that opens the app's store page.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("market://details?id=com.tortezo.geothegame",
				shadowOf(menu).getNextStartedActivity().getDataString());
		// Clearing the shadow records makes the null checks below refer only to the third start,
		// which takes NOTE past 10 and must stay silent.
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		startMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void storeLinksWithoutAStoreAppLeaveTheAppOpen() {
		// checkActivities(true) makes startActivity throw when no activity resolves the intent, as
		// with no store app present. The menu and About screen must still not finish when their
		// store links are clicked.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With NOTE at 9, the next start reaches 10 and shows the rating dialog.
		prefs().edit().putInt("NOTE", 9).commit();
		MainActivity menu = startMenu().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(menu.isFinishing());
		click(menu, R.id.about_icon);
		Apropos about = follow(menu, Apropos.class);
		click(about, R.id.thisAppButton);
		assertFalse(about.isFinishing());
	}

	@Test
	public void firstStartSignsInOnceAndMenuImagesSwitch() {
		// The first menu is dismissed with "no". The "CONNECTION" key is then removed so that the
		// next start counts as a first start, signs in and stores 1.
		click(startMenu().get(), R.id.no);
		prefs().edit().remove("CONNECTION").commit();
		MainActivity menu = startMenu().get();
		assertSignedIn(menu, true, R.id.signin_button, R.id.no);
		assertEquals(1, prefs().getInt("CONNECTION", 0));
		click(menu, R.id.no);
		assertSignedIn(menu, false, R.id.signin_button, R.id.no);
		// Because CONNECTION is already 1, a later start keeps the signed-out state, and only the
		// sign-in button signs in again.
		menu = startMenu().get();
		assertSignedIn(menu, false, R.id.signin_button, R.id.no);
		click(menu, R.id.signin_button);
		assertSignedIn(menu, true, R.id.signin_button, R.id.no);
	}
}
