/*
 * Records one finished game on the device by appending a text record to a per-game private file.
 * The player's pseudo is read from the saved settings, and the day is stamped when the record is
 * written.
 */
package com.tortezo.enregistrer;

import android.content.Context;

import com.tortezo.preference.LoadPreferences;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends one result to the private app file named after the game type, where ScoreLocal reads
 * it: five lines, "+1" the pseudo, "+2" the zone key, "+3" the score, "+4" the time and "+5" the
 * day.
 */
public class EnregistrementLocal {

	public EnregistrementLocal(String gameType, String key, int score, String time, Context context) {
		String pseudo = new LoadPreferences(context).getPseudo();
		// Locale.US keeps the digits ASCII whatever the device language. The format is a two-digit
		// day, a two-digit month and a four-digit year, separated by slashes.
		String day = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
		try {
			// MODE_APPEND keeps earlier records, so each call adds five more lines after the last
			// game's record.
			OutputStreamWriter writer = new OutputStreamWriter(
					context.openFileOutput(gameType, Context.MODE_APPEND), "UTF-8");
			writer.write("+1" + pseudo + "\n+2" + key + "\n+3" + score + "\n+4" + time
					+ "\n+5" + day + "\n");
			// Closing flushes the text that the UTF-8 encoder has buffered into the file.
			writer.close();
		} catch (IOException e) {
			// A failed open or write only logs the stack trace, and the constructor still returns
			// normally.
			e.printStackTrace();
		}
	}

}
