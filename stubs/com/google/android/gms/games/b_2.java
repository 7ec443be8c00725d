// Stand-in for the Play Games entry points (obfuscated name b_2) the game uses: leaderboards (h)
// and achievements (g). What is submitted or unlocked is kept in memory for the life of the
// process, as on the server; the show calls return the Intent that opens the board. Like the real
// client, every call needs a connected client.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.HashSet;

import android.content.Intent;

import com.google.android.gms.common.api.c;

public final class b_2 {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private b_2() {
	}

	private static void requireConnected(c client) {
		if (!client.c()) {
			throw new IllegalStateException("The client is not connected yet.");
		}
	}

	/** Leaderboards: the best score submitted per board. */
	public static final class h {

		/**
		 * Scores are held only in process memory and not per player, so they are lost when the
		 * process ends. Play Games stores them per player on its servers.
		 */
		private static final HashMap<String, Long> best = new HashMap<String, Long>();

		private h() {
		}

		/** The Intent that shows the board. */
		public static Intent a(c client, String leaderboardId) {
			requireConnected(client);
			Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
			intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
			return intent;
		}

		/** Submits score to the board, which keeps the best. */
		public static void a(c client, String leaderboardId, long score) {
			requireConnected(client);
			synchronized (best) {
				Long old = best.get(leaderboardId);
				// A larger score always wins here, whereas real leaderboards can be set to rank
				// lower scores as better.
				if (old == null || score > old) {
					best.put(leaderboardId, score);
				}
			}
		}

		/** The best score submitted to the board, or null. */
		public static Long getBestScore(String leaderboardId) {
			synchronized (best) {
				return best.get(leaderboardId);
			}
		}
	}

	/** Achievements: the ids unlocked. */
	public static final class g {

		private static final HashSet<String> unlocked = new HashSet<String>();

		private g() {
		}

		/** The Intent that shows the achievements. */
		public static Intent a(c client) {
			requireConnected(client);
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}

		/** Unlocks the achievement. */
		public static void a(c client, String achievementId) {
			requireConnected(client);
			synchronized (unlocked) {
				unlocked.add(achievementId);
			}
		}

		public static boolean isUnlocked(String achievementId) {
			synchronized (unlocked) {
				return unlocked.contains(achievementId);
			}
		}
	}
}
