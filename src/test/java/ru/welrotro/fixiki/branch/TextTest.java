/*
 * Tests the text drawing of CApp against a recording GL, reading the drawn characters back from
 * each glyph's texture x in the font's column table. loadFont fills that table and the font height
 * and empties the call log, so each test sees only its own calls. The tests check, in turn, which
 * characters are drawn, where they are drawn, the widths and heights reported, line wrapping, and
 * rotation.
 */
package ru.welrotro.fixiki.branch;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class TextTest extends GameTestBase {

    /**
     * Left x of each glyph, starting at the space character (32), in ascending order; the entry
     * after a glyph is its right edge.
     */
    private short[] lefts;
    private int height;

    @Before
    public void loadFont() {
        frame();
        frame();
        CApp.glcontext = gl.gl;
        lefts = Tools.createShortArraysFromResource(Resource.rows[Resource.fontRaw])[1];
        height = CApp.imageHeight(Resource.fontImg);
        // Keeps the calls made while loading out of the first drawn() and gl.named() results.
        gl.calls.clear();
    }

    private int width(char c) {
        // For 'A' (65) this is lefts[34] - lefts[33], the gap between its left edge and the next
        // glyph's.
        return lefts[c - 31] - lefts[c - 32];
    }

    /**
     * The characters drawn since the last clear, read back from the glyphs' source x.
     */
    private String drawn() {
        StringBuilder text = new StringBuilder();
        for (String call : gl.named("glTexCoordPointer")) {
            // Takes the first number after '[' up to the next comma, the u of the glyph's first
            // texture coordinate.
            float u = Float.parseFloat(call.substring(call.indexOf('[') + 1, call.indexOf(',', call.indexOf('['))));
            // u times the font width gives the glyph's pixel x, and its index in lefts plus 32
            // gives the character; binarySearch needs lefts sorted and gives a negative index for
            // an x that is not a left edge.
            text.append((char) (32 + Arrays.binarySearch(lefts, (short) Math.round(u * Resource.FONT_WIDTH))));
        }
        gl.calls.clear();
        return text.toString();
    }

    @Test
    public void everyFormDrawsItsTextGlyphByGlyph() {
        CApp.drawString(5, 0, 0, 0);
        assertEquals("Version 1.2", drawn());
        CApp.drawStringScale(7, 0, 0, 0, 1, 2);
        assertEquals("String 7", drawn());
        CApp.drawNumberScale(42, 0, 0, 0, 1, 1);
        assertEquals("42", drawn());
        CApp.drawPlusNumberScale(42, 0, 0, 0, 1, 1);
        assertEquals("+42", drawn());
        CApp.drawLightNumberScale(3, 5, 0, 0, 0, 1, 1);
        assertEquals("3/5", drawn());
        // 754000 ms is 754 s, that is 12 min 34 s.
        CApp.drawTimeScale(754000, 0, 0, 0, 1, 1);
        assertEquals("12:34", drawn());
        // The count limits the characters drawn: 2 drops the '!', and 3 keeps it.
        CApp.drawString("Hi!".toCharArray(), 2, 0, 0, 0);
        assertEquals("Hi", drawn());
        CApp.drawString("Hi!".toCharArray(), 3, 0, 0, 0, 255);
        assertEquals("Hi!", drawn());
    }

    @Test
    public void glyphsStandAtTheAnchorAtScaleInTheFontColour() {
        // Red 0xFF over 255 gives 1.0 and alpha is full, as the glColor4f check below expects.
        CApp.fontColor(0xFF0000);
        CApp.drawString("AB", 100, 50, 0);
        assertEquals(RecordingGL.rect(100, 50, width('A'), height), gl.named("glVertexPointer").get(0));
        assertEquals(RecordingGL.rect(100 + width('A'), 50, width('B'), height), gl.named("glVertexPointer").get(1));
        assertTrue(gl.calls.contains("glColor4f(1.0, 0.0, 0.0, 1.0)"));
        gl.calls.clear();
        // right and bottom at scale 2
        CApp.drawNumberScale(1, 100, 50, 0x02 | 0x08, 2, 1);
        assertEquals(RecordingGL.rect(100 - 2 * width('1'), 50 - 2 * height, 2 * width('1'), 2 * height),
                gl.named("glVertexPointer").get(0));
        gl.calls.clear();
        // centred both ways
        CApp.drawString("1", 100, 50, 0x10 | 0x20);
        assertEquals(RecordingGL.rect(100 - width('1') / 2f, 50 - height / 2f, width('1'), height),
                gl.named("glVertexPointer").get(0));
    }

    @Test
    public void widthsAndHeightsAreTheFontsOwn() {
        assertEquals(width('A') + width('B'), CApp.stringWidth("AB"));
        assertEquals(CApp.stringWidth("String 7"), CApp.stringWidth(7));
        assertEquals(width('A'), CApp.stringWidth("AB".toCharArray(), 1));
        assertEquals(2 * height, CApp.fontHeightScale(2, 1));
        // Without a font, widths drop to 0 and the scaled height to 1.
        CApp.font = null;
        assertEquals(0, CApp.stringWidth("AB"));
        assertEquals(1, CApp.fontHeightScale(2, 1));
    }

    @Test
    public void textWrapsIntoLinesThatDrawFromAGivenLine() {
        CApp.strings[100] = "one two three four";
        // Twice the width of "one two"; fit / 2 is exactly that width.
        int fit = CApp.stringWidth("one two") * 2;
        assertEquals(3, CApp.parseString(100, fit, fit / 2));
        assertEquals(Arrays.asList("one two", "three", "four"), CApp.texts.get(100));

        // Only the first two wrapped lines are drawn here, so "four" is missing.
        CApp.drawTextScale(100, 10, 20, 0, -1, 3, fit, fit / 2);
        assertEquals("onetwothree", drawn().replace(" ", ""));
        // Drawn again because drawn() cleared the first run's calls; the test expects the first
        // glyph at double size, one doubled line below y 20.
        CApp.drawTextScale(100, 10, 20, 0, -1, 3, fit, fit / 2);
        assertEquals(RecordingGL.rect(10, 20 + height * 2, width('o') * 2, height * 2), gl.named("glVertexPointer").get(0));

        CApp.strings[102] = "Got %1 stars";
        CApp.strings[101] = "old";
        // Gives texts[101] an earlier wrap, which the check below shows was replaced.
        CApp.parseString(101, 1000, 1000);
        // %1 becomes 7, the result is stored as string 101 and rewrapped into one line, and that
        // line count is returned.
        assertEquals(1, CApp.makeTextParam(101, 102, 7, 1000, 1000));
        assertEquals("Got 7 stars", CApp.strings[101]);
        assertEquals(Arrays.asList("Got 7 stars"), CApp.texts.get(101));
    }

    @Test
    public void rotatedStringTurnsAboutItsPoint() {
        CApp.drawStringScaleRot(7, 40, 60, 0, 1, 1, 45);
        // Translating to the anchor, rotating about z and translating back makes (40, 60) the
        // pivot.
        assertEquals(Arrays.asList("glPushMatrix()", "glTranslatef(40.0, 60.0, 0.0)", "glRotatef(45.0, 0.0, 0.0, 1.0)",
                "glTranslatef(-40.0, -60.0, 0.0)"), gl.calls.subList(0, 4));
        assertEquals("glPopMatrix()", gl.calls.get(gl.calls.size() - 1));
        assertEquals("String 7", drawn());
    }
}
