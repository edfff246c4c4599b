/*
 * Reads and writes whole byte buffers to files in the app's private storage through
 * MainActivity.activity. loadBuf and saveBuf take a file name and pass the bytes directly. load
 * and save use the fixed file save.dat and the shared static bufer, so callers fill bufer before
 * save and read it after load.
 */
package ru.welrotro.fixiki.branch;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import ru.welrotro.fixiki.branch.google.free.MainActivity;

public class SaveRecord {

    public static final String FILENAME = "save.dat";
    /**
     * Shared between load and save; stays null until a load succeeds or a caller assigns it.
     */
    public static byte[] bufer;

    /**
     * Returns the whole file, or null if it cannot be opened or read; the failure is only printed.
     */
    public static byte[] loadBuf(String namebuf) {
        FileInputStream in;
        byte[] bufret = null;
        try {
            in = MainActivity.activity.openFileInput(namebuf);
            DataInputStream dis = new DataInputStream(in);
            byte[] buf = new byte[4096];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies 4 KB chunks until read returns -1 at end of file; an empty file yields an
            // empty, non-null array.
            for (int len = 0; (len = dis.read(buf)) > 0; baos.write(buf, 0, len)) {
            }
            bufret = baos.toByteArray();
            dis.close();
            in.close();
        } catch (Exception e) {
            System.out.println("" + e);
        }
        return bufret;
    }

    /**
     * The file is private and replaced whole. Returns false on any failure, including a null
     * buffer.
     */
    public static boolean saveBuf(String namebuf,byte[] bufret) {
        boolean result = false;
        FileOutputStream out = null;
        try {
            out = MainActivity.activity.openFileOutput(namebuf, Context.MODE_PRIVATE);
            DataOutputStream dos = new DataOutputStream(out);
            dos.write(bufret,0,bufret.length);
            out.close();
            dos.close();
            result = true;
        } catch (Exception e) {
            try { out.close(); } catch (Exception e2) {}
        }
        return(result);
    }

    static boolean load() {
        FileInputStream in;
        boolean result = false;
        int len;
        try {
            in = MainActivity.activity.openFileInput(FILENAME);
            DataInputStream dis = new DataInputStream(in);
            byte[] buf = new byte[4096];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (; (len = dis.read(buf)) > 0; baos.write(buf, 0, len)) {
            }
            bufer = baos.toByteArray();
            dis.close();
            in.close();
        } catch (Exception e) {
            System.out.println("" + e);
        }
        // Success is judged only by bufer being non-null, so a buffer kept from an earlier load or
        // assignment also makes this return true.
        if (bufer != null) {
            result = true;
        }
        return (result);
    }

    static boolean save() {
        FileOutputStream out = null;
        boolean result = false;

        try {
            out = MainActivity.activity.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            DataOutputStream dos = new DataOutputStream(out);

            // A null bufer throws here and the method returns false.
            dos.write(bufer,0,bufer.length);
            out.close();
            dos.close();
            result = true;
        } catch (Exception e) {
            // out is still null if openFileOutput failed; the resulting exception is swallowed
            // too.
            try { out.close(); } catch (Exception e2) {}
        }

        return(result);
    }
}
