package ru.welrotro.fixiki.branch;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's view: it renders itself, draws each frame through CApp.paint and hands touches to
 * CApp.pointerAction.
 */
public class MCanvas extends GLSurfaceView implements GLSurfaceView.Renderer {

    static MCanvas msurface;

    public MCanvas(Context context) {
        super(context);
        msurface = this;
        setRenderer(this);
    }

    /**
     * A new GL context holds none of the old textures.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        CApp.clearTextures();
    }

    /**
     * One unit is one pixel, with the origin at the top left.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, width, height, 0, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void onDrawFrame(GL10 gl) {
        CApp.paint(gl);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        CApp.pointerAction(e.getActionMasked(), (int) e.getX(), (int) e.getY());
        return true;
    }
}
