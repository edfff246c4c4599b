package ru.welrotro.fixiki.branch.google.free;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the analytics service, which can't be reached here: it writes each event and its
 * numbers to the log.
 */
class Analytics {

    static void logEvent(String name, int... values) {
        Log.i("Analytics", name + " " + Arrays.toString(values));
    }
}
