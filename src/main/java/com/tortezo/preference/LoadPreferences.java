/*
 * Reads game settings from the app's default SharedPreferences into fields that the getters
 * return, with a fallback value for each key that was never written. Which fields get read depends
 * on the constructor: the one-argument form reads timer seconds, timer shape, pseudo, heart count
 * and connection; the (Context, String) form reads only the animation flag; the (Context, int)
 * form reads only the sound flag. Fields a constructor skips keep Java defaults (0, null, false),
 * except note and connection, whose getters re-read storage on every call.
 */
package com.tortezo.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LoadPreferences {

		
		private Context context;
		private int timerSeconds, connection, heartCount, note;
		private String timerShape, pseudo;
		private boolean animation, sound;
	
		
		public LoadPreferences(Context context) {
			
			this.context = context;
			loadTimerSeconds();
			loadTimerShape();
			loadPseudo();
			loadHeartCount();
			loadConnection();
			
		}

		private void loadConnection() {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			connection = preferences.getInt("CONNECTION", 0);
		}

	/**
	 * The String argument is never read; it only selects this overload, which loads just the
	 * animation flag (true when unset).
	 */
	public LoadPreferences(Context context, String string) {
		this.context = context;
		loadAnimation();
	}

	/**
	 * The int argument is never read; it only selects this overload, which loads just the sound
	 * flag (true when unset).
	 */
	public LoadPreferences(Context context, int i) {
		this.context = context;
		loadSound();
	}

	private void loadTimerSeconds() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		timerSeconds = preferences.getInt("Seconde_Minuteur", 10);
		
	}
	
	private void loadNote() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		note = preferences.getInt("NOTE", 0);
		
	}
	
	
	private void loadTimerShape() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		timerShape = preferences.getString("Shape_Minuteur", "Seconds");
		
	}
	
	private void loadAnimation() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		animation = preferences.getBoolean("Animation", true);
		
	}
	
	private void loadSound() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		sound = preferences.getBoolean("Sound", true);
		
	}
	
	
	private void loadPseudo(){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		pseudo = preferences.getString("Pseudo", "You");
	}
	
	
	
	private void loadHeartCount(){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		heartCount = preferences.getInt("Nombre_coeur", 10);
	}

	/**
	 * @return the timerSeconds
	 */
	public int getTimerSeconds() {
		return timerSeconds;
	}
	
	
	
	/**
	 * @return the timerShape
	 */
	public String getTimerShape() {
		return timerShape;
	}
	
	
	
	/**
	 * @return the note
	 */
	public int getNote() {
		// No constructor loads note, so it is read here on each call; the result is 0 if "NOTE"
		// was never saved.
		loadNote();
		return note;
	}

	/**
	 * @return the animation
	 */
	public boolean isAnimation() {
		return animation;
	}
	
	
	/**
	 * @return the pseudo
	 */
	public String getPseudo() {
		return pseudo;
	}
	
	/**
	 * @return the heartCount
	 */
	public int getHeartCount() {
		return heartCount;
	}

	/**
	 * @return the sound
	 */
	public boolean isSound() {
		return sound;
	}

	/**
	 * @return the connection
	 */
	public int getConnection() {
		
		// Re-reading here means a value saved after construction is returned, not the one read by
		// the constructor.
		loadConnection();
		return connection;
	}


}
