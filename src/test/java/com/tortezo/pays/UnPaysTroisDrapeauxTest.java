package com.tortezo.pays;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnPaysTroisDrapeauxTest extends AppTestBase {

	private static final int[] FLAGS = { R.id.button_unpays_troisdrapeaux_drapeau1,
			R.id.button_unpays_troisdrapeaux_drapeau2, R.id.button_unpays_troisdrapeaux_drapeau3 };

	@Test
	public void findingEveryCountryFromTheMenuEndsInTheScoreWindow() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(menu, R.id.countries_button);
		click(latestDialog(), R.id.button_europe);
		click(latestDialog(), R.id.button_du_pays_aux_drapeaux);
		UnPaysTroisDrapeaux quiz = follow(menu, UnPaysTroisDrapeaux.class);
		List<String> countries = asset("Pays_Continent/en/Europe.txt");
		List<String> flags = asset("Link_Continent/Europe.txt");
		for (int q = 0; q < countries.size(); q++) {
			waitReal(300);
			String country = ((TextView) quiz.findViewById(R.id.textQuestion)).getText().toString();
			int expected = drawableColour(flags.get(countries.indexOf(country)));
			int chosen = -1;
			for (int i = 0; i < 3; i++) {
				if (shownColour((ImageView) quiz.findViewById(FLAGS[i])) == expected) chosen = i;
			}
			assertTrue("flag of " + country + " shown", chosen >= 0);
			click(quiz, FLAGS[chosen]);
		}
		assertTrue(latestDialog() instanceof FenetreDeScore);
	}
}
