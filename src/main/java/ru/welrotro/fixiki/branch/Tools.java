/*
 * Helpers that read app resources through MainActivity.activity: raw bytes, a little-endian table
 * of short arrays, and unscaled bitmaps. createByteArrayFromResource,
 * createShortArraysFromResource and getBitmap return null rather than throwing when reading fails.
 */
package ru.welrotro.fixiki.branch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import ru.welrotro.fixiki.branch.google.free.MainActivity;

public class Tools {

    public static DataInputStream getRes(int id) throws Throwable {
        return new DataInputStream(MainActivity.activity.getResources().openRawResource(id));
    }

    public static byte[] createByteArrayFromResource(int id) {
        byte[] bs = null;
        InputStream is = null;
        try {
            is = MainActivity.activity.getResources().openRawResource(id);
            byte[] buf = new byte[4096];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (int len = 0; (len = is.read(buf)) > 0; baos.write(buf, 0, len)) {}
            bs = baos.toByteArray();
        }
        catch (Throwable e) {}
        // is may still be null here when opening failed; that exception is swallowed.
        try { is.close(); } catch (Throwable e) {}
        return bs;
    }

    static int readShort(DataInputStream is) throws Exception {
        // Low byte first: bytes 0x34 then 0x12 give 0x1234. At end of stream read returns -1, so
        // the result is negative instead of an exception.
        return is.read() + (is.read() << 8);
    }

    /**
     * The layout is an array count, then for each array its length and values, all as 16-bit
     * little-endian; any error discards everything read and returns null.
     */
    public static short[][] createShortArraysFromResource(int resourceId) {
        short[][] ss = null;
        DataInputStream is = null;
        try {
            is = getRes(resourceId);
            int j, arraysCount = readShort(is);
            ss = new short[arraysCount][];
            for (j = 0; j < arraysCount; j++) {
                int valuesCount = readShort(is);
                short[] values = new short[valuesCount];
                ss[j] = values;

                for (int m = 0; m < valuesCount; m++) {
                    // Values above 0x7FFF wrap negative, so 0xFFFF is stored as -1.
                    values[m] = (short) readShort(is);
                }
            }
        }
        catch (Throwable throwable) {
            ss = null;
        }
        try { is.close(); } catch (Throwable e) {}
        return ss;
    }

    public static Bitmap getBitmap(int id) {
        BitmapFactory.Options opt;
        Bitmap tmpbmp = null;
        try {
            opt = new BitmapFactory.Options();
            // Turns off density scaling so the bitmap keeps the pixel size stored in the file.
            opt.inScaled = false;
            tmpbmp = BitmapFactory.decodeResource(MainActivity.activity.getResources(), id, opt);
        }
        catch (Throwable e) {}
        return tmpbmp;
    }
}
