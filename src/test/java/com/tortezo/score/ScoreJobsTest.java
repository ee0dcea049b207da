/*
 * Checks the score path: a finished quiz opens the score window, which saves the result in one of
 * eight local tables. When signed in, the window also sends the game time in milliseconds to a
 * leaderboard and, with no errors, unlocks an achievement. Tests either play a quiz from the menu
 * or build FenetreDeScore over a Score host. They then read back Games.Leaderboards.SUBMITTED,
 * Games.Achievements.UNLOCKED and the MainScore tabs. The private helpers select a tab and read
 * the table on its page, so a row colour is read only after that tab has been selected.
 */
package com.tortezo.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.tortezo.AppTestBase;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;
import com.tortezo.gestion.Reglage;
import com.tortezo.pays.UnPaysTroisDrapeaux;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The score window, the eight local score tables and the online scores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreJobsTest extends AppTestBase {

	private static final int[] FLAGS = { R.id.button_unpays_troisdrapeaux_drapeau1,
			R.id.button_unpays_troisdrapeaux_drapeau2, R.id.button_unpays_troisdrapeaux_drapeau3 };

	/** The name string each quiz saves under, in the order of the tabs. */
	private static final int[] QUIZ_NAMES = { R.string.self_name, R.string.cap_ratio_four_one,
			R.string.vous_trouver, R.string.message_unpays_unedrapeau_correct, R.string.score_text,
			R.string.score_titre, R.string.SCORE, R.string.result };
	/**
	 * Tab titles in the action bar's tab order, the same order QUIZ_NAMES uses.
	 */
	private static final int[] TAB_TITLES = { R.string.fragment_one, R.string.fragment_two,
			R.string.fragment_three, R.string.fragment_four, R.string.fragment_five,
			R.string.fragment_six, R.string.fragment_seven, R.string.fragment_eight };

	/**
	 * Both collections are static and outlive a test, so they are emptied before each one.
	 */
	@Before
	public void clearStandIn() {
		Games.Leaderboards.SUBMITTED.clear();
		Games.Achievements.UNLOCKED.clear();
	}

	@Test
	public void aQuizWonFromTheMenuIsSavedInItsTabAndSentOnline() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Signed in before playing, so the score window sends its results online.
		menu.beginUserInitiatedSignIn();
		click(menu, R.id.countries_button);
		click(latestDialog(), R.id.button_europe);
		click(latestDialog(), R.id.button_du_pays_aux_drapeaux);
		UnPaysTroisDrapeaux quiz = follow(menu, UnPaysTroisDrapeaux.class);
		List<String> countries = asset("Pays_Continent/en/Europe.txt");
		List<String> flags = asset("Link_Continent/Europe.txt");
		for (int q = 0; q < countries.size(); q++) {
			waitReal(300);
			String country = text(quiz, R.id.textQuestion);
			int expected = drawableColour(flags.get(countries.indexOf(country)));
			click(quiz, FLAGS[slot(quiz, expected, true, FLAGS)]);
		}
		FenetreDeScore window = (FenetreDeScore) latestDialog();
		// The window's text has one item per line: score, good answers, errors, then time.
		String[] shown = ((TextView) window.findViewById(R.id.textView_score)).getText().toString().split("\n");
		assertEquals(Arrays.asList(quiz.getString(R.string.strScore) + " 10",
				quiz.getString(R.string.strBonnesReponses) + " 10/10", quiz.getString(R.string.strError) + " 0"),
				Arrays.asList(shown).subList(0, 3));
		// Drops the time label and the character after it, leaving minutes:seconds:milliseconds,
		// the form the tables show.
		String time = shown[3].substring(quiz.getString(R.string.strTemps).length() + 1);
		String[] t = time.split(":");

		idleFor(1500);
		// The id is leaderboard_ plus the quiz key, and the value is the time in ms. For example,
		// 1:23:450 gives 60000 + 23000 + 450 = 83450.
		assertEquals(Collections.singletonMap("leaderboard_europe__1_country_3_flags_",
				Integer.parseInt(t[0]) * 60000L + Integer.parseInt(t[1]) * 1000L + Integer.parseInt(t[2])),
				Games.Leaderboards.SUBMITTED);
		assertEquals(Collections.singletonList("achievement_europe__1_country_3_flags_"), Games.Achievements.UNLOCKED);
		assertTrue(ShadowToast.showedToast(quiz.getString(R.string.message_score_serveur)));
		assertTrue(ShadowToast.showedToast(quiz.getString(R.string.message_bonus)));

		click(window, R.id.imageView_home_1);
		assertTrue(quiz.isFinishing());
		MainActivity home = follow(quiz, MainActivity.class);
		click(home, R.id.score_icon);
		Score score = follow(home, Score.class);
		click(score, R.id.local);
		MainScore tables = follow(score, MainScore.class);
		// The quiz's result is expected in tab 3, as the only row under the header.
		List<List<String>> rows = table(tables, 3);
		assertEquals(2, rows.size());
		// With no Pseudo preference the player shows as You.
		assertEquals(Arrays.asList("You", quiz.getString(R.string.continents_europe), "10", time), rows.get(1).subList(0, 4));
		assertEquals(tables.getResources().getColor(R.color.vert_anglais), rowColour(tables, 1));
	}

	@Test
	public void restartStartsTheSameQuizWithTheSameZoneAndKey() {
		Score host = Robolectric.buildActivity(Score.class).setup().get();
		// The zone and key given here are what the restart intent must carry.
		FenetreDeScore window = new FenetreDeScore(host, host.getApplicationContext(),
				host.getString(R.string.message_unpays_unedrapeau_correct), "Asia", 4, 4, 5, 0, 10, 0, 20, 5,
				"Asie", UnPaysTroisDrapeaux.class, "asia__1_country_3_flags_", host, new InterstitialAd(host));
		window.show();
		idle();
		click(window, R.id.imageView_restart_1);
		// Restart finishes the host and starts the quiz class passed in, not the host's class.
		assertTrue(host.isFinishing());
		Intent restart = shadowOf(host).getNextStartedActivity();
		assertEquals(UnPaysTroisDrapeaux.class.getName(), restart.getComponent().getClassName());
		assertEquals("Asie", restart.getStringExtra("Continent"));
		assertEquals("asia__1_country_3_flags_", restart.getStringExtra("Classement"));
	}

	@Test
	public void onlineOnlyWhenSignedInTheAchievementOnlyWithoutError() {
		Score host = Robolectric.buildActivity(Score.class).setup().get();
		// Signed out, a no-error game sends nothing, unlocks nothing and shows no toast.
		host.signOut();
		finish(host, 0, "oceania__1_flag_3_capitals_");
		assertTrue(Games.Leaderboards.SUBMITTED.isEmpty());
		assertTrue(Games.Achievements.UNLOCKED.isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());

		host.beginUserInitiatedSignIn();
		// Signed in with two errors, the time 1:23:450 is submitted as 83450, but no achievement
		// is unlocked.
		finish(host, 2, "oceania__1_flag_3_capitals_");
		assertEquals(Collections.singletonMap("leaderboard_oceania__1_flag_3_capitals_", 83450L),
				Games.Leaderboards.SUBMITTED);
		assertTrue(Games.Achievements.UNLOCKED.isEmpty());

		// A new key adds a second entry, so only that entry is read. With no errors, achievement_
		// plus the key is unlocked.
		finish(host, 0, "mountains_and_volcanoes");
		assertEquals(83450L, (long) Games.Leaderboards.SUBMITTED.get("leaderboard_mountains_and_volcanoes"));
		assertEquals(Collections.singletonList("achievement_mountains_and_volcanoes"), Games.Achievements.UNLOCKED);
	}

	@Test
	public void onlineScoresAndAchievementsNeedTheSignIn() {
		Score score = open(Score.class, R.id.score_icon);
		score.signOut();
		for (int button : new int[] { R.id.enligne, R.id.bonus }) {
			// Cleared so the latest toast is the one this click shows.
			ShadowToast.reset();
			click(score, button);
			// Signed out, both buttons start Reglage and show the message_connexion toast.
			assertEquals(Reglage.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
			assertEquals(score.getString(R.string.message_connexion), ShadowToast.getTextOfLatestToast());
		}
		score.beginUserInitiatedSignIn();
		click(score, R.id.enligne);
		// Signed in, they start the games intents, matched by action.
		assertEquals(Games.Leaderboards.getAllLeaderboardsIntent(null).getAction(),
				shadowOf(score).getNextStartedActivity().getAction());
		click(score, R.id.bonus);
		assertEquals(Games.Achievements.getAchievementsIntent(null).getAction(),
				shadowOf(score).getNextStartedActivity().getAction());
	}

	@Test
	public void eachResultShowsInItsOwnTabOnlyWithFourColumnsForMonumentsAndMountains() {
		Score host = Robolectric.buildActivity(Score.class).setup().get();
		// Signed out, so the windows below send nothing online.
		host.signOut();
		// Before any result, each tab holds only its header row.
		MainScore empty = Robolectric.buildActivity(MainScore.class).setup().get();
		ActionBar bar = empty.getSupportActionBar();
		assertEquals(8, bar.getTabCount());
		for (int tab = 0; tab < 8; tab++) {
			assertEquals(empty.getString(TAB_TITLES[tab]), bar.getTabAt(tab).getText());
			assertEquals(1, table(empty, tab).size());
		}

		// Committed before the windows show, so every saved row names Ana.
		prefs().edit().putString("Pseudo", "Ana").commit();
		// One lost result per quiz name: score n, zone Zone+n, time 0:9:n and one error, so each
		// tab's row can be told apart.
		for (int quiz = 0; quiz < 8; quiz++) {
			new FenetreDeScore(host, host.getApplicationContext(), host.getString(QUIZ_NAMES[quiz]), "Zone" + quiz,
					quiz, quiz, 1, 0, 10, 0, 9, quiz, "Europe", Score.class, "x", host, new InterstitialAd(host)).show();
		}
		// Two no-error results, score 50 under self_name and 60 under result, which land in tabs 0
		// and 7 by their quiz name.
		new FenetreDeScore(host, host.getApplicationContext(), host.getString(R.string.self_name), "Won", 50, 10, 0,
				3, 10, 1, 2, 3, "Europe", Score.class, "o", "x", host.getApiClient(), new InterstitialAd(host)).show();
		new FenetreDeScore(host, host.getApplicationContext(), host.getString(R.string.result), "Won", 60, 10, 0,
				3, 10, 1, 2, 3, "Europe", Score.class, "o", "x", host.getApiClient(), new InterstitialAd(host)).show();
		idle();

		MainScore tables = Robolectric.buildActivity(MainScore.class).setup().get();
		int white = Color.WHITE, green = tables.getResources().getColor(R.color.vert_anglais);
		for (int tab = 0; tab < 8; tab++) {
			List<List<String>> rows = table(tables, tab);
			// Tabs 5 to 7 use the four-column header, and their rows leave out the zone.
			boolean four = tab >= 5;
			List<String> header = four
					? Arrays.asList(tables.getString(R.string.rang_du_joueur), tables.getString(R.string.or),
							tables.getString(R.string.argent), tables.getString(R.string.bronze))
					: Arrays.asList(tables.getString(R.string.rang_du_joueur), tables.getString(R.string.pseudo),
							tables.getString(R.string.or), tables.getString(R.string.argent), tables.getString(R.string.bronze));
			assertEquals(header, rows.get(0).subList(0, header.size()));
			List<String> lost = four ? Arrays.asList("Ana", "" + tab, "0:9:" + tab)
					: Arrays.asList("Ana", "Zone" + tab, "" + tab, "0:9:" + tab);
			boolean won = tab == 0 || tab == 7;
			// Row 1 holds the lost result; in tabs 0 and 7, row 2 holds the won one.
			assertEquals(won ? 3 : 2, rows.size());
			assertEquals(header.size(), rows.get(1).size());
			assertEquals(lost, rows.get(1).subList(0, lost.size()));
			// Lost rows stay white; won rows are vert_anglais.
			assertEquals(white, rowColour(tables, 1));
			if (won) {
				assertEquals(four ? Arrays.asList("Ana", "60", "1:2:3") : Arrays.asList("Ana", "Won", "50", "1:2:3"),
						rows.get(2).subList(0, four ? 3 : 4));
				assertEquals(green, rowColour(tables, 2));
			}
		}
	}

	/** Shows a won game's score window over the host and lets its online steps run. */
	private static void finish(Score host, int errors, String key) {
		new FenetreDeScore(host, host.getApplicationContext(), host.getString(R.string.cap_ratio_four_one), "Oceania",
				8, 10, errors, 3, 10, 1, 23, 450, "Oceanie", Score.class, "o", key, host.getApiClient(), new InterstitialAd(host)).show();
		// Gives the window's online steps time to finish before the caller checks SUBMITTED and
		// UNLOCKED.
		idleFor(1500);
	}

	/** Selects the tab and returns the texts of its table, row by row (the header first). */
	private static List<List<String>> table(MainScore tables, int tab) {
		ActionBar bar = tables.getSupportActionBar();
		// The pager must follow the tab, which is checked below, or the rows read would belong to
		// another tab.
		bar.selectTab(bar.getTabAt(tab));
		idle();
		assertEquals(tab, ((ViewPager) tables.findViewById(R.id.pager)).getCurrentItem());
		TableLayout table = shownTable(tables);
		List<List<String>> rows = new ArrayList<>();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			List<String> cells = new ArrayList<>();
			// Every cell is read as a TextView, in column order.
			for (int c = 0; c < row.getChildCount(); c++) cells.add(((TextView) row.getChildAt(c)).getText().toString());
			rows.add(cells);
		}
		return rows;
	}

	/**
	 * Reads from the tab selected last, so call table for that tab first. The row background must
	 * be a ColorDrawable.
	 */
	private static int rowColour(MainScore tables, int row) {
		return ((ColorDrawable) shownTable(tables).getChildAt(row).getBackground()).getColor();
	}

	private static TableLayout shownTable(MainScore tables) {
		int tab = tables.getSupportActionBar().getSelectedNavigationIndex();
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so the
		// selected index finds the page shown.
		View page = tables.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
		return find(page);
	}

	/**
	 * Depth-first search that returns the first TableLayout, the view itself included, or null
	 * when the tree has none.
	 */
	private static TableLayout find(View view) {
		if (view instanceof TableLayout) return (TableLayout) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TableLayout found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
