package ru.welrotro.fixiki.branch.google.free;

import android.util.Log;

/**
 * Stand-in for Google Play Games services (sign-in, leaderboard, achievements), which can't be
 * reached here: sign-in succeeds at once, the best score and the unlocked achievement bits are
 * kept in memory, and showing a board writes what it holds to the log.
 */
class GameServices {

    private static final String TAG = "GameServices";
    static int bestScore;
    static int achievements;

    static void signIn(Runnable onConnected) {
        Log.i(TAG, "signed in");
        onConnected.run();
    }

    static void submitScore(int score) {
        bestScore = Math.max(bestScore, score);
    }

    static void unlockAchievements(int bits) {
        achievements |= bits;
    }

    static void showLeaderboard() {
        Log.i(TAG, "leaderboard: best score " + bestScore);
    }

    static void showAchievements() {
        Log.i(TAG, "achievements unlocked: 0x" + Integer.toHexString(achievements));
    }
}
