package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games (no games service is reached): its API, scope and leaderboards.
 */
public final class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "games";

    public static final class Leaderboards {
        /**
         * Records (logs) the score for the leaderboard.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("Games", "submitScore " + score + " to leaderboard " + leaderboardId);
        }

        /**
         * The intent of the screen that shows the leaderboard.
         */
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }
}
