/*
 * Checks that CApp's entry points for online services reach MainActivity's helpers: sign-in and
 * the leaderboard and achievement calls as "GameServices" log lines, store links as started VIEW
 * intents, ad requests with none loaded, and analytics events as "Analytics" log lines.
 */
package ru.welrotro.fixiki.branch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import ru.welrotro.fixiki.branch.google.free.MainActivity;

public class OnlineServicesTest extends GameTestBase {

    @Test
    public void signInAtStartReachesTheGame() {
        assertTrue(logged("GameServices", "signed in"));
        assertTrue(gameLog().contains("connected"));
    }

    @Test
    public void scoresAndAchievementsAreSubmittedAndShown() {
        CApp.leaderboard(500);
        assertTrue(logged("GameServices", "leaderboard: best score 500"));
        // The best score is kept: after 500, submitting 300 and showing 200 still reports 500.
        CApp.submitRezults(300, 0x4);
        CApp.leaderboard(200);
        assertTrue(logged("GameServices", "leaderboard: best score 500"));
        // Achievement bits add up: 0x4 from the results, then 0x1, report 0x5.
        CApp.achivments(0x1);
        assertTrue(logged("GameServices", "achievements unlocked: 0x5"));
    }

    private String opened() {
        // Each started intent is taken once, so successive calls read the links in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void storeLinksOpenThisAppTheFullVersionAndThePublishersGames() {
        CApp.openReview();
        assertEquals("market://details?id=ru.welrotro.fixiki.branch.google.free", opened());
        CApp.openFullVersion();
        assertEquals("market://details?id=ru.welrotro.fixiki.branch.google", opened());
        CApp.openMoreGames();
        assertEquals("market://search?q=pub:Welrotro", opened());
    }

    @Test
    public void adsAreAskedForAndNoneIsReady() {
        CApp.openVideoAds();
        CApp.showAdsWindow();
        CApp.openAdsShop();
        assertTrue(logged("Ads", "no video ad has loaded; none was shown"));
        assertTrue(logged("Ads", "no interstitial ad has loaded; none was shown"));
        assertTrue(logged("Ads", "no offers ad has loaded; none was shown"));
        // With no video ad loaded, CApp reports 0.
        assertEquals(0, CApp.hasVungle());
        MainActivity.promoIndex = 3;
        assertEquals(3, CApp.getPromoIndex());
    }

    @Test
    public void eventsAreLoggedWithAllTheirNumbers() {
        CApp.logEvent(1, 2, 3);
        CApp.logEventWin(4, 5, 600, 3, 90);
        assertTrue(logged("Analytics", "event [1, 2, 3]"));
        assertTrue(logged("Analytics", "win [4, 5, 600, 3, 90]"));
    }
}
