/*
 * Drives the activity's lifecycle under Robolectric and checks what reaches the game: the canvas
 * as content, loading across the first frames, textures dropped on pause and remade on resume,
 * touches, back handling and teardown. The game's side is read from the "game" log.
 */
package ru.welrotro.fixiki.branch;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.Arrays;

import ru.welrotro.fixiki.branch.google.free.billing.GoogleBillingHelper;

public class GameTest extends GameTestBase {

    @Test
    public void startShowsTheCanvasAndTheFirstFramesLoadTheGame() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(MCanvas.msurface, content.getChildAt(0));
        assertNotNull(CApp.app);
        // "init" is logged at setup, before any frame is drawn.
        assertEquals("init", gameLog().get(0));
        // After two frames the font, sprites and strings are loaded, and each frame ends with
        // glFinish.
        frame();
        frame();
        // Printed for inspection only; nothing is asserted on it.
        System.out.println("GL calls of the first two frames: " + gl.calls);
        assertNotNull(CApp.font);
        assertFalse(Sprites.needLoad());
        assertEquals("String 0", CApp.strings[0]);
        assertEquals("Version 1.2", CApp.strings[5]);
        assertEquals("glFinish()", gl.calls.get(gl.calls.size() - 1));
    }

    @Test
    public void pauseStopsDrawingAndDropsTexturesWhichResumeMakesAgain() {
        frame();
        CApp.drawImage(Resource.titleImg, 0, 0, 0);
        assertNotNull(CApp.textures[Resource.titleImg]);
        // Pausing frees the textures, and a frame drawn while paused sends no GL call at all.
        controller.pause();
        assertTrue(CApp.paused);
        assertNull(CApp.textures[Resource.titleImg]);
        gl.calls.clear();
        frame();
        assertEquals(Arrays.asList(), gl.calls);

        controller.resume();
        frame();
        assertFalse(gl.calls.isEmpty());
        gl.calls.clear();
        // The first draw after resume makes the texture again, with exactly one glGenTextures
        // call, and draws the 320x480 title whole at (0, 0).
        CApp.drawImage(Resource.titleImg, 0, 0, 0);
        assertEquals(1, gl.named("glGenTextures").size());
        assertEquals(320, CApp.textures[Resource.titleImg].width);
        assertTrue(gl.calls.contains(RecordingGL.rect(0, 0, 320, 480)));
    }

    @Test
    public void touchReachesTheGameUnlessPaused() {
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN reaches the game as "pointer 0 10 20"; the ACTION_UP sent while paused logs
        // nothing.
        MCanvas.msurface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertEquals("pointer 0 10 20", gameLog().get(gameLog().size() - 1));
        controller.pause();
        MCanvas.msurface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, 40, 0));
        assertFalse(gameLog().contains("pointer 1 30 40"));
    }

    @Test
    public void backWhilePausedIsHandledElseTheGameDecides() {
        controller.pause();
        // While paused, back is consumed before it reaches the game; once resumed the game logs
        // "back" and the activity still finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(gameLog().contains("back"));
        controller.resume();
        activity.onBackPressed();
        assertTrue(gameLog().contains("back"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyExitsTheGameAndDisposesBilling() {
        assertNotNull(GoogleBillingHelper.Instance);
        // Teardown logs "exit" last, clears the billing instance and stops painting.
        controller.pause().stop().destroy();
        assertEquals("exit", gameLog().get(gameLog().size() - 1));
        assertNull(GoogleBillingHelper.Instance);
        assertFalse(CApp.needpaint);
    }
}
