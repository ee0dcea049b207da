/*
 * Loads five clips into separate MediaPlayer instances at construction and plays one on request
 * only while the sound preference is on. Each play method checks the preference at call time.
 * release frees all five players and then the inherited one.
 */
package com.tortezo.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.tortezo.geothegame.R;
import com.tortezo.preference.LoadPreferences;

public class Sound extends MediaPlayer
{
	private MediaPlayer soundOne;
	private MediaPlayer soundTwo;
	private MediaPlayer soundThree;
	private MediaPlayer soundFour;
	private MediaPlayer soundFive;

	private Context context;

	private LoadPreferences preferences;
	public Sound(Context context)
	{
		soundOne = MediaPlayer.create(context, R.raw.button_1);
		// The number in a field name does not match its clip: soundTwo plays button_3, soundFour
		// button_5, soundThree the correct-answer clip and soundFive the wrong-answer clip.
		soundTwo = MediaPlayer.create(context, R.raw.button_3);
		soundFour = MediaPlayer.create(context, R.raw.button_5);
		soundThree = MediaPlayer.create(context, R.raw.correctanswer_1);
		soundFive = MediaPlayer.create(context, R.raw.wronganswer_5);
		this.context=context;
	}

	/**
	 * Frees the five players; the screen that created this object calls it when it is destroyed.
	 */
	@Override
	public void release()
	{
		soundOne.release();
		soundTwo.release();
		soundThree.release();
		soundFour.release();
		soundFive.release();
		super.release();
	}

	public void playSoundTwo()
	{
		// A new LoadPreferences is built on every call, so switching sound off takes effect on the
		// next play without recreating this object.
		preferences = new LoadPreferences(context, 1);
		if (preferences.isSound())
		{
			soundTwo.start();
		}
	}

	public void playSoundOne()
	{
		preferences = new LoadPreferences(context, 1);
		if (preferences.isSound())
		{
			soundOne.start();
		}
	}

	public void playSoundThree()
	{
		preferences = new LoadPreferences(context, 1);
		if (preferences.isSound())
		{
			soundThree.start();
		}
	}

	public void playSoundFour()
	{
		preferences = new LoadPreferences(context, 1);
		if (preferences.isSound())
		{
			soundFour.start();
		}
	}
	public void playSoundFive()
	{
		preferences = new LoadPreferences(context, 1);
		if (preferences.isSound())
		{
			soundFive.start();
		}
	}
}
