/*
 * Reads every zone's flag list and each country, capital and language file in four languages from
 * the assets, and checks them against the rules above, so a broken data file fails here rather
 * than inside a quiz.
 */
package com.tortezo.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tortezo.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The rules that the country, capital and language quizzes rest on: line i of every file of a zone
 * is the same country, so the files have as many lines as the zone's flag list; a quiz draws one
 * question and two other answers that differ from the two before, so it needs at least 5 lines; a
 * blank line would break the line count; every flag name must be a drawable.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDataTest extends AppTestBase {

	@Test
	public void everyZoneHasAsManyNonBlankLinesInEveryLanguageAsFlagsThatExist() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (String zone : new String[] { "Afrique", "Amerique", "Asie", "Europe", "Oceanie", "World" }) {
			List<String> flags = asset("Link_Continent/" + zone + ".txt");
			assertTrue(zone, flags.size() >= 5);
			for (String flag : flags) {
				// getIdentifier returns 0 when no drawable of that name exists, so a flag name
				// with no image fails here with the zone and name as its message.
				assertNotEquals(zone + ": " + flag, 0,
						context.getResources().getIdentifier(flag, "drawable", context.getPackageName()));
			}
			for (String folder : new String[] { "Pays_Continent", "Capitales", "Langues" }) {
				for (String language : new String[] { "en", "fr", "es", "ar" }) {
					String path = folder + "/" + language + "/" + zone + ".txt";
					List<String> lines = asset(path);
					// The path is the failure message, which names the file whose line count
					// differs from the flag list.
					assertEquals(path, flags.size(), lines.size());
					for (String line : lines) {
						// trim makes a line of only spaces count as blank as well.
						assertFalse(path + " has a blank line", line.trim().isEmpty());
					}
				}
			}
		}
	}
}
