/*
 * Base of every game test: before each test it builds MainActivity through create, start, resume
 * and window focus, sizes the canvas to 320x480 on the recording GL and clears the setup calls;
 * after each test it destroys the activity unless the test already has. Tests draw frames by hand
 * with frame(), and the helpers read Robolectric's log by tag.
 */
package ru.welrotro.fixiki.branch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ru.welrotro.fixiki.branch.google.free.MainActivity;

/**
 * Starts the game as a user does, with a recording GL in the device's place on a 320x480 screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected final RecordingGL gl = new RecordingGL();

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        activity = controller.get();
        // No GL thread runs here, so the test sets the size itself; the projection calls are then
        // cleared so tests see only their own.
        MCanvas.msurface.onSurfaceChanged(gl.gl, 320, 480);
        gl.calls.clear();
    }

    @After
    public void endGame() {
        // Skips activities a test has already torn down.
        if (!activity.isDestroyed())
            controller.destroy();
    }

    protected void frame() {
        MCanvas.msurface.onDrawFrame(gl.gl);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /**
     * What the native game (its stand-in logs each event) has been told.
     */
    protected static List<String> gameLog() {
        return logs("game");
    }

    protected static boolean logged(String tag, String msg) {
        return logs(tag).contains(msg);
    }
}
