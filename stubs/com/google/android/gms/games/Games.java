package com.google.android.gms.games;

import android.content.Intent;

import com.google.example.games.basegameutils.GameHelper;

/**
 * Plain stand-in for the Play Games service (a sign-in service, not rebuilt here). As with the
 * real service, a call through a client that is not signed in is refused; the screens it would
 * open are plain intents.
 */
public class Games {

    public static class Leaderboards {
        public static void submitScore(GameHelper client, String leaderboardId, long score) {
            connected(client);
        }

        public static Intent getLeaderboardIntent(GameHelper client, String leaderboardId) {
            connected(client);
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }

    public static class Achievements {
        public static void unlock(GameHelper client, String achievementId) {
            connected(client);
        }

        public static Intent getAchievementsIntent(GameHelper client) {
            connected(client);
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    private static void connected(GameHelper client) {
        if (!client.isSignedIn())
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
