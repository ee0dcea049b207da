// Stand-in for the online games service: scores and achievements sent are kept in memory, so
// that a run can read them back; the views are plain intents.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Games {

	public static final class Leaderboards {
		/** Last score sent to each leaderboard id. */
		public static final Map<String, Long> SUBMITTED = new LinkedHashMap<String, Long>();

		/**
		 * Only stores the score, replacing any earlier one for that id; the real call sends it to
		 * the games service.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			SUBMITTED.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("stubs.games.SHOW_LEADERBOARDS");
		}
	}

	public static final class Achievements {
		/** Achievement ids unlocked, in order. */
		public static final List<String> UNLOCKED = new ArrayList<String>();

		public static void unlock(GoogleApiClient client, String achievementId) {
			UNLOCKED.add(achievementId);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("stubs.games.SHOW_ACHIEVEMENTS");
		}
	}
}
