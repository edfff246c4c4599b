package ru.welrotro.fixiki.branch;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the device's GL: records each call as "name(arg, ...)", a float buffer as its contents.
 */
public class RecordingGL implements InvocationHandler {

    public final List<String> calls = new ArrayList<String>();
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);

    public Object invoke(Object proxy, Method method, Object[] args) {
        List<String> shown = new ArrayList<String>();
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof FloatBuffer) {
                FloatBuffer buffer = ((FloatBuffer) arg).duplicate();
                List<String> values = new ArrayList<String>();
                while (buffer.hasRemaining())
                    values.add("" + buffer.get());
                shown.add(values.toString());
            } else {
                shown.add(String.valueOf(arg));
            }
        }
        calls.add(method.getName() + "(" + String.join(", ", shown) + ")");
        Class<?> type = method.getReturnType();
        return type == int.class ? 0 : type == boolean.class ? false : null;
    }

    /**
     * The corners a textured or coloured rectangle (x, y, w, h) is drawn with.
     */
    public static String rect(float x, float y, float w, float h) {
        return corners("glVertexPointer", x, y, w, h);
    }

    /**
     * The call that hands GL the corners of the rectangle (x, y, w, h).
     */
    public static String corners(String pointer, float x, float y, float w, float h) {
        return pointer + "(2, 5126, 0, [" + x + ", " + y + ", " + (x + w) + ", " + y + ", " + x + ", " + (y + h)
                + ", " + (x + w) + ", " + (y + h) + "])";
    }

    public List<String> named(String name) {
        List<String> found = new ArrayList<String>();
        for (String call : calls)
            if (call.startsWith(name + "("))
                found.add(call);
        return found;
    }
}
