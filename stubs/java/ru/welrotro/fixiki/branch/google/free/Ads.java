package ru.welrotro.fixiki.branch.google.free;

import android.util.Log;

/**
 * Stand-in for the video and interstitial ad network and its offers, which can't be reached
 * here: no ad can load, so none is ready and asking for one logs that none was shown.
 */
class Ads {

    static boolean isVideoReady() {
        return false;
    }

    static void show(String kind) {
        Log.i("Ads", "no " + kind + " ad has loaded; none was shown");
    }
}
