/*
 * Checks, through the recording GL, what CApp's drawing calls send to GL: where a whole image or a
 * source rectangle lands for each anchor, texture coordinates as fractions of the 64x64 image,
 * rotation wrapped in push and pop, each sprite form, untextured fills and scissor clipping. Every
 * test starts after one frame, with sprites loaded, the texture already made and the record
 * emptied, so only the calls under test are recorded.
 */
package ru.welrotro.fixiki.branch;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class DrawingTest extends GameTestBase {

    private static final int PICTURES = Resource.picturesImg; // 64x64, sprite 0's collection

    @Before
    public void drawFromAFrame() {
        frame();
        // MGTexture's clip and clear go through CApp.glcontext rather than a passed GL, so it must
        // be the recorder too.
        CApp.glcontext = gl.gl;
        Sprites.load();
        // Asking for the width makes the texture now, so its upload calls are cleared with the
        // rest and never reach the tests.
        CApp.imageWidth(PICTURES);
        gl.calls.clear();
    }

    private static String source(float x, float y, float w, float h) {
        return RecordingGL.corners("glTexCoordPointer", x, y, w, h);
    }

    /**
     * The rectangles drawn since the last call, then forgets them.
     */
    private List<String> drawn() {
        List<String> rects = gl.named("glVertexPointer");
        gl.calls.clear();
        return rects;
    }

    @Test
    public void imagesDrawWholeAtTheAnchorOrFromASourceRectangle() {
        assertEquals(64, CApp.imageWidth(PICTURES));
        assertEquals(64, CApp.imageHeight(PICTURES));
        // Anchor 0 puts the top left at (100, 100); right and bottom give 100 - 64 = 36, and the
        // two centre bits give 100 - 32 = 68.
        CApp.drawImage(PICTURES, 100, 100, 0);
        assertEquals(Arrays.asList(RecordingGL.rect(100, 100, 64, 64)), drawn());
        CApp.drawImage(PICTURES, 100, 100, 0x02 | 0x08);
        assertEquals(Arrays.asList(RecordingGL.rect(36, 36, 64, 64)), drawn());
        CApp.drawImage(PICTURES, 100, 100, 0x10 | 0x20);
        assertEquals(Arrays.asList(RecordingGL.rect(68, 68, 64, 64)), drawn());

        // The source (16, 32, 8, 16) becomes 16/64, 32/64, 8/64 and 16/64 = 0.25, 0.5, 0.125 and
        // 0.25; this form draws it at its own size.
        CApp.drawImage(PICTURES, 10, 20, 16, 32, 8, 16);
        assertTrue(gl.calls.contains(source(0.25f, 0.5f, 0.125f, 0.25f)));
        assertEquals(Arrays.asList(RecordingGL.rect(10, 20, 8, 16)), drawn());
        CApp.drawImage(PICTURES, 10, 20, 40, 50, 16, 32, 8, 16);
        assertTrue(gl.calls.contains(source(0.25f, 0.5f, 0.125f, 0.25f)));
        assertEquals(Arrays.asList(RecordingGL.rect(10, 20, 40, 50)), drawn());
        CApp.drawImage(PICTURES, 10.5f, 20.5f, 40.5f, 50.5f, 16, 32, 8, 16);
        assertEquals(Arrays.asList(RecordingGL.rect(10.5f, 20.5f, 40.5f, 50.5f)), drawn());

        // Indexes outside the images, ALL_IMAGES and -1, draw nothing, report width 0 and make no
        // GL call at all.
        CApp.drawImage(CApp.ALL_IMAGES, 0, 0, 0);
        CApp.drawImage(-1, 0, 0, 16, 32, 8, 16);
        assertEquals(0, CApp.imageWidth(CApp.ALL_IMAGES));
        assertEquals(Arrays.asList(), gl.calls);
    }

    @Test
    public void rotatedDrawTurnsAboutTheCentre() {
        // The turn is translate to (25, 40), rotate about z, translate back; the rectangle itself
        // stays (10, 20, 30, 40).
        CApp.drawImage(PICTURES, 10f, 20f, 30f, 40f, 0, 0, 64, 64, 90f, 25f, 40f);
        assertEquals(Arrays.asList("glPushMatrix()", "glTranslatef(25.0, 40.0, 0.0)", "glRotatef(90.0, 0.0, 0.0, 1.0)",
                "glTranslatef(-25.0, -40.0, 0.0)"), gl.calls.subList(0, 4));
        assertEquals(Arrays.asList(RecordingGL.rect(10, 20, 30, 40)), gl.named("glVertexPointer"));
        assertEquals("glPopMatrix()", gl.calls.get(gl.calls.size() - 1));
    }

    @Test
    public void spritesDrawTheirSourceRectangleInEveryForm() {
        // sprite 0: pictures, hot spot (8, 4), 32x24 from (16, 8)
        String sprite = source(0.25f, 0.125f, 0.5f, 0.375f);
        // The hot spot lands on (100, 100): 100 - 8 = 92 and 100 - 4 = 96; the source is 16/64,
        // 8/64, 32/64 and 24/64.
        CApp.drawSprite(0, 100, 100);
        assertTrue(gl.calls.contains(sprite));
        assertEquals(Arrays.asList(RecordingGL.rect(92, 96, 32, 24)), drawn());
        // Anchor and hot spot add up: 100 - 32 - 8 = 60 and 100 - 24 - 4 = 72.
        CApp.drawSprite(0, 100, 100, 0x02 | 0x08);
        assertEquals(Arrays.asList(RecordingGL.rect(60, 72, 32, 24)), drawn());
        CApp.drawSprite(0, 100, 100, 64, 48);
        assertEquals(Arrays.asList(RecordingGL.rect(92, 96, 64, 48)), drawn());
        // Scale doubles the hot spot too: 100 - 16 = 84 and 100 - 8 = 92, giving a 64x48 box.
        CApp.drawSpriteScale(0, 100, 100, 2, 1);
        assertEquals(Arrays.asList(RecordingGL.rect(84, 92, 64, 48)), drawn());
        // Scale -1 mirrors: x is 100 + 8 = 108 and the width is -32.
        CApp.drawSpriteScale(0, 100, 100, -1, 1);
        assertEquals(Arrays.asList(RecordingGL.rect(108, 96, -32, 24)), drawn());
        // This form ignores the hot spot and fills the box exactly.
        CApp.drawSpriteInto(0, 5, 6, 70, 80);
        assertTrue(gl.calls.contains(sprite));
        assertEquals(Arrays.asList(RecordingGL.rect(5, 6, 70, 80)), drawn());
        CApp.drawSpriteScale(0, 100, 100, 1, 1, 30);
        assertTrue(gl.calls.contains("glTranslatef(100.0, 100.0, 0.0)"));
        assertTrue(gl.calls.contains("glRotatef(30.0, 0.0, 0.0, 1.0)"));
        assertEquals(Arrays.asList(RecordingGL.rect(92, 96, 32, 24)), drawn());
    }

    @Test
    public void fillRectIsUntexturedAndClipHoldsUntilReset() {
        // A fill switches off texturing and texture coordinates as drawRectColor does, and alpha
        // 0x80 gives 128/255 = 0.5019608.
        CApp.fillRect(1, 2, 3, 4, 0x80FF0000);
        assertEquals(Arrays.asList("glDisable(3553)", "glDisableClientState(32888)", "glColor4f(1.0, 0.0, 0.0, 0.5019608)"),
                gl.calls.subList(0, 3));
        assertEquals(Arrays.asList(RecordingGL.rect(1, 2, 3, 4)), drawn());
        CApp.clip(10, 20, 30, 40);
        // GL counts y from the bottom, so the scissor starts at the app height - 20 - 40.
        assertEquals(Arrays.asList("glEnable(3089)", "glScissor(10, " + (CApp.getAppHeight() - 60) + ", 30, 40)"), gl.calls);
        gl.calls.clear();
        MGTexture.resetClip();
        assertEquals(Arrays.asList("glDisable(3089)"), gl.calls);
    }
}
