/*
 * Hosts the game: onCreate shows the GL view as the content, starts CApp, sets up billing and
 * signs in to game services, telling CApp once signed in. The lifecycle callbacks pass pause,
 * resume, destroy, back and activity results on to CApp, the view and the billing helper. The
 * static methods let the game reach the store, leaderboards and achievements, ads and analytics
 * through the static activity reference, so they need onCreate to have run first.
 */
package ru.welrotro.fixiki.branch.google.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ru.welrotro.fixiki.branch.CApp;
import ru.welrotro.fixiki.branch.MCanvas;
import ru.welrotro.fixiki.branch.google.free.billing.GoogleBillingHelper;

/**
 * The start: it shows the game's MCanvas and runs CApp and the native game library, and serves
 * them the app store, Play Games, ads and analytics.
 */
public class MainActivity extends Activity {

    static {
        // Runs once, when the class is first initialised and before any activity code, so the
        // game's native calls resolve before CApp starts.
        System.loadLibrary("game");
    }

    /**
     * Set in onCreate; openStore and the store links dereference it.
     */
    public static MainActivity activity;
    /**
     * Read back unchanged by CApp.getPromoIndex, as OnlineServicesTest shows.
     */
    public static int promoIndex;
    private MCanvas surface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The MCanvas constructor registers itself as MCanvas.msurface and as its own renderer, so
        // the view exists before CApp is made.
        surface = new MCanvas(this);
        setContentView(surface);
        // The object is not kept here; the tests find it afterwards as CApp.app.
        new CApp();
        GoogleBillingHelper.create();
        // The callback runs only once sign-in completes and tells the game it is connected.
        GameServices.signIn(new Runnable() {
            public void run() {
                CApp.ConnectedGameCenter();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume runs in the reverse order of onPause: the view first, then the game, then
        // billing.
        surface.onResume();
        CApp.resume();
        GoogleBillingHelper.onResume();
    }

    @Override
    protected void onPause() {
        // The game is paused before the view, so no frame is drawn in between; pausing drops
        // CApp's textures.
        CApp.pause();
        surface.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The game gets exit before billing is disposed; GoogleBillingHelper.Instance is null
        // afterwards.
        CApp.exit();
        GoogleBillingHelper.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result means the game handled back; otherwise the default closes the activity.
        if (!CApp.backPressed())
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees each result first; only results it does not claim go to the
        // default.
        if (!GoogleBillingHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void FinishBuy(int index) {
        CApp.FinishBuy(index);
    }

    public static boolean startBuy(int index) {
        // Returns true as soon as the purchase has been handed to the billing helper.
        GoogleBillingHelper.processBuy(index);
        return true;
    }

    private static void openStore(String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void openReview() {
        openStore("market://details?id=" + activity.getPackageName());
    }

    public static void openFullVersion() {
        String name = activity.getPackageName();
        // Cuts the package name at its last ".free", so x.google.free opens the listing of
        // x.google.
        openStore("market://details?id=" + name.substring(0, name.lastIndexOf(".free")));
    }

    public static void openMoreGames() {
        openStore("market://search?q=pub:Welrotro");
    }

    public static void leaderboard(int score) {
        // The score is sent before the leaderboard is shown, so the board can include it.
        GameServices.submitScore(score);
        GameServices.showLeaderboard();
    }

    public static void achivments(int achivments) {
        GameServices.unlockAchievements(achivments);
        GameServices.showAchievements();
    }

    public static void submitScore(int score) {
        GameServices.submitScore(score);
    }

    public static void submitAchivments(int achivments) {
        GameServices.unlockAchievements(achivments);
    }

    public static void startVideo() {
        Ads.show("video");
    }

    public static void showAdsWindow() {
        Ads.show("interstitial");
    }

    public static void openAdsShop() {
        Ads.show("offers");
    }

    /**
     * Whether a video ad has loaded and can be shown now.
     */
    public static boolean hasVungle() {
        return Ads.isVideoReady();
    }

    public static void logEvent(int etype, int num, int level) {
        // The first argument is the event's name in the log, followed by its numbers in order, as
        // "event [1, 2, 3]".
        Analytics.logEvent("event", etype, num, level);
    }

    public static void logEventWin(int num, int level, int score, int stars, int gtime) {
        Analytics.logEvent("win", num, level, score, stars, gtime);
    }
}
