/*
 * Persists one setting per call under its key in the app's default shared preferences. Each save
 * opens its own editor and commits at once, so the value is stored before the call returns.
 */
package com.tortezo.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Writes game settings to the default SharedPreferences, where LoadPreferences reads them.
 */
public class SavePreferences {

	private Context context;

	public SavePreferences(Context context) {
		this.context = context;
	}

	/**
	 * A new editor on every call, so unsaved edits are never carried between saves.
	 */
	private SharedPreferences.Editor edit() {
		return PreferenceManager.getDefaultSharedPreferences(context).edit();
	}

	public void saveInt(String key, int value) {
		// commit() writes synchronously on the calling thread; its boolean result is ignored.
		edit().putInt(key, value).commit();
	}

	public void saveString(String key, String value) {
		edit().putString(key, value).commit();
	}

	public void saveBoolean(String key, boolean value) {
		edit().putBoolean(key, value).commit();
	}

}
