package com.tortezo.sound;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;

import com.tortezo.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundTest extends AppTestBase {

	/** Whether the Sound's player of that field name is playing. */
	public static boolean playing(Sound sound, String player) throws Exception {
		Field field = Sound.class.getDeclaredField(player);
		field.setAccessible(true);
		return ((MediaPlayer) field.get(sound)).isPlaying();
	}

	@Test
	public void everyPlayCallFollowsTheSoundSetting() throws Exception {
		String[] players = { "soundOne", "soundTwo", "soundThree", "soundFour", "soundFive" };
		for (boolean on : new boolean[] { false, true }) {
			prefs().edit().putBoolean("Sound", on).commit();
			Sound sound = new Sound(RuntimeEnvironment.getApplication());
			sound.playSoundOne();
			sound.playSoundTwo();
			sound.playSoundThree();
			sound.playSoundFour();
			sound.playSoundFive();
			for (String player : players) {
				assertEquals(player + " with Sound " + on, on, playing(sound, player));
			}
		}
	}
}
