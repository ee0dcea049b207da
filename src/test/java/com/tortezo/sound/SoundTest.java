/*
 * Checks Sound's five MediaPlayers: closing the menu releases them, and each play call starts its
 * player only when the Sound preference is on. The players and the menu's sound field are private,
 * so they are read by name through reflection. The names in PLAYERS and "sound" must match the
 * declared fields, or getDeclaredField throws NoSuchFieldException.
 */
package com.tortezo.sound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.tortezo.AppTestBase;
import com.tortezo.geothegame.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundTest extends AppTestBase {

	/** The Sound's player of that field name. */
	private static MediaPlayer player(Sound sound, String player) throws Exception {
		Field field = Sound.class.getDeclaredField(player);
		field.setAccessible(true);
		return (MediaPlayer) field.get(sound);
	}

	/** Whether the Sound's player of that field name is playing. */
	public static boolean playing(Sound sound, String player) throws Exception {
		return player(sound, player).isPlaying();
	}

	/** The menu's Sound. */
	public static Sound soundOf(MainActivity menu) throws Exception {
		Field field = MainActivity.class.getDeclaredField("sound");
		field.setAccessible(true);
		return (Sound) field.get(menu);
	}

	private static final String[] PLAYERS = { "soundOne", "soundTwo", "soundThree", "soundFour", "soundFive" };

	@Test
	public void closingTheMenuReleasesItsPlayers() throws Exception {
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		Sound sound = soundOf(menu.get());
		// Runs the menu through to destroy. ShadowMediaPlayer reports END only for a player that
		// has been released.
		menu.pause().stop().destroy();
		for (String player : PLAYERS) {
			assertEquals(player, ShadowMediaPlayer.State.END, shadowOf(player(sound, player)).getState());
		}
	}

	@Test
	public void everyPlayCallFollowsTheSoundSetting() throws Exception {
		for (boolean on : new boolean[] { false, true }) {
			prefs().edit().putBoolean("Sound", on).commit();
			// Built after the preference is committed, so the setting in force is the one just
			// written.
			Sound sound = new Sound(RuntimeEnvironment.getApplication());
			sound.playSoundOne();
			sound.playSoundTwo();
			sound.playSoundThree();
			sound.playSoundFour();
			sound.playSoundFive();
			for (String player : PLAYERS) {
				assertEquals(player + " with Sound " + on, on, playing(sound, player));
			}
		}
	}
}
