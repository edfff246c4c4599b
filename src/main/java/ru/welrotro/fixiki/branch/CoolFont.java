package ru.welrotro.fixiki.branch;

import java.util.Vector;

/**
 * A bitmap font: one strip of glyphs in one of CApp's images, and a table (Resource.rows) whose
 * array 0 lists the characters in image order and array 1 their left x. A glyph runs to the next
 * one's left x, the last to Resource.FONT_WIDTH, and is as high as the image.
 */
public class CoolFont {

    private final int image;
    private final short[] chars;
    private final short[] lefts;
    private int color = 0xFFFFFF;

    public CoolFont(int image, int rows) {
        this.image = image;
        short[][] table = Tools.createShortArraysFromResource(Resource.rows[rows]);
        chars = table[0];
        lefts = table[1];
    }

    /**
     * The glyph's index, or -1 for a character the font lacks (it is skipped).
     */
    private int glyph(char c) {
        for (int i = 0; i < chars.length; i++)
            if (chars[i] == c)
                return i;
        return -1;
    }

    private int glyphWidth(int i) {
        return (i + 1 < lefts.length ? lefts[i + 1] : Resource.FONT_WIDTH) - lefts[i];
    }

    public int stringWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            int g = glyph(text.charAt(i));
            if (g >= 0)
                width += glyphWidth(g);
        }
        return width;
    }

    public int getHeight() {
        return CApp.imageHeight(image);
    }

    public int getHeight(float scale) {
        return (int) (getHeight() * scale);
    }

    public void setFontColor(int rgb) {
        color = rgb;
    }

    public void drawString(String text, int x, int y, int anchor) {
        drawStringScale(text, x, y, anchor, 1f);
    }

    public void drawStringScale(String text, int x, int y, int anchor, float scale) {
        // getHeight makes the texture if it is missing, so the colour set next sticks to it.
        int height = getHeight();
        CApp.setFontColor(color);
        float gx = x - MGTexture.alignX(anchor, stringWidth(text) * scale);
        float gy = y - MGTexture.alignY(anchor, height * scale);
        for (int i = 0; i < text.length(); i++) {
            int g = glyph(text.charAt(i));
            if (g < 0)
                continue;
            int width = glyphWidth(g);
            CApp.drawImage(image, gx, gy, width * scale, height * scale, lefts[g], 0, width, height);
            gx += width * scale;
        }
    }

    /**
     * Breaks text at spaces into lines whose width times scale fits width; a word too wide for
     * any line stands alone.
     */
    public Vector<String> parseString(String text, int width, float scale) {
        Vector<String> lines = new Vector<String>();
        if (text == null)
            return lines;
        String line = null;
        for (String word : text.split(" ")) {
            String longer = line == null ? word : line + " " + word;
            if (line != null && stringWidth(longer) * scale > width) {
                lines.add(line);
                longer = word;
            }
            line = longer;
        }
        lines.add(line);
        return lines;
    }
}
