package ru.welrotro.fixiki.branch;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image uploaded to GL, drawn as textured rectangles in screen pixels (MCanvas sets the
 * projection). The static methods draw without a texture.
 */
public class MGTexture {

    int width;
    int height;
    /**
     * When set, color (0xRRGGBB) tints everything this texture draws.
     */
    boolean usecolor = false;
    int color = 0xFFFFFF;
    private int texId;

    // Drawing happens on the GL thread only, so one pair of buffers serves every draw.
    private static final FloatBuffer vertices = floats(), coords = floats();

    private static FloatBuffer floats() {
        return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static MGTexture create(Bitmap bitmap, GL10 gl) {
        MGTexture texture = new MGTexture();
        texture.width = bitmap.getWidth();
        texture.height = bitmap.getHeight();
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        texture.texId = ids[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.texId);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture;
    }

    /**
     * Draws the source rectangle (ax, ay, aw, ah) of the image into (x, y, w, h); a negative w or
     * h mirrors it.
     */
    public void drawInRect(GL10 gl, float x, float y, float w, float h, float ax, float ay, float aw, float ah) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
        setColor(gl, 0xFF000000 | (usecolor ? color : 0xFFFFFF));
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, rect(coords, ax / width, ay / height, aw / width, ah / height));
        drawRect(gl, x, y, w, h);
    }

    /**
     * As the form above, turned by angle degrees about (x_center, y_center).
     */
    public void drawInRect(GL10 gl, float x, float y, float w, float h, float ax, float ay, float aw, float ah,
                           float angle, float x_center, float y_center) {
        gl.glPushMatrix();
        rotate(gl, angle, x_center, y_center);
        drawInRect(gl, x, y, w, h, ax, ay, aw, ah);
        gl.glPopMatrix();
    }

    /**
     * Draws the whole image with (x, y) at the point the anchor bits name (as in Sprites).
     */
    public void paintTexture(GL10 gl, int x, int y, int anchor) {
        drawInRect(gl, x - alignX(anchor, width), y - alignY(anchor, height), width, height, 0, 0, width, height);
    }

    /**
     * How far left of its anchor point a box w wide starts: 0x02 right, 0x10 horizontal centre.
     */
    static float alignX(int anchor, float w) {
        return (anchor & 0x02) != 0 ? w : (anchor & 0x10) != 0 ? w / 2 : 0;
    }

    /**
     * How far above its anchor point a box h high starts: 0x08 bottom, 0x20 vertical centre.
     */
    static float alignY(int anchor, float h) {
        return (anchor & 0x08) != 0 ? h : (anchor & 0x20) != 0 ? h / 2 : 0;
    }

    public static void drawRectColor(GL10 gl, float x, float y, float w, float h, int argb) {
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        setColor(gl, argb);
        drawRect(gl, x, y, w, h);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    /**
     * Limits drawing to a box in screen pixels; GL counts y from the bottom.
     */
    public static void setClip(int x, int y, int w, int h) {
        CApp.glcontext.glEnable(GL10.GL_SCISSOR_TEST);
        CApp.glcontext.glScissor(x, CApp.getAppHeight() - y - h, w, h);
    }

    public static void resetClip() {
        CApp.glcontext.glDisable(GL10.GL_SCISSOR_TEST);
    }

    public static void clear() {
        CApp.glcontext.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Draws CApp's font text turned by angle degrees about (x, y).
     */
    public static void drawStringRot(GL10 gl, String text, int x, int y, int anchor, float angle, float scale) {
        gl.glPushMatrix();
        rotate(gl, angle, x, y);
        CApp.font.drawStringScale(text, x, y, anchor, scale);
        gl.glPopMatrix();
    }

    private static void rotate(GL10 gl, float angle, float x, float y) {
        gl.glTranslatef(x, y, 0);
        gl.glRotatef(angle, 0, 0, 1);
        gl.glTranslatef(-x, -y, 0);
    }

    private static void setColor(GL10 gl, int argb) {
        gl.glColor4f(((argb >> 16) & 255) / 255f, ((argb >> 8) & 255) / 255f, (argb & 255) / 255f, (argb >>> 24) / 255f);
    }

    private static FloatBuffer rect(FloatBuffer buffer, float x, float y, float w, float h) {
        buffer.clear();
        buffer.put(x).put(y).put(x + w).put(y).put(x).put(y + h).put(x + w).put(y + h);
        buffer.position(0);
        return buffer;
    }

    private static void drawRect(GL10 gl, float x, float y, float w, float h) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, rect(vertices, x, y, w, h));
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
