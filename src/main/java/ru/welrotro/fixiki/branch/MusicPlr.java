package ru.welrotro.fixiki.branch;

import android.media.MediaPlayer;

import ru.welrotro.fixiki.branch.google.free.MainActivity;

class MusicPlr {

    private static MediaPlayer sound_play;
    private static int cSound = -1;

    /**
     * Only one looping track exists at a time: the previous player is stopped and released before a
     * new one is created. cSound records the resource id now loaded, or -1 if creation failed.
     */
    static void playSnd(int i_snd) {
        try {
            stopSnd();
            sound_play = MediaPlayer.create(MainActivity.activity, i_snd);
            sound_play.setLooping(true);
            sound_play.start();
            cSound = i_snd;
        }
        catch (Exception e) {
            cSound = -1;
        }
    }

    static void stopSnd() {
        if (sound_play != null) {
            try {
                sound_play.stop();
                sound_play.release();
                sound_play = null;
            }
            catch (Exception e) {
            }
        }
        cSound = -1;
    }

    /**
     * Keeps cSound so that resumeSnd or restartSnd with the same id can continue the paused track.
     */
    static void pauseSnd() {
        try {
            if (sound_play != null) sound_play.pause();
        }
        catch (Exception e1) {
        }
    }

    /**
     * Continues the current player if it holds this id; otherwise starts the track anew.
     */
    static void restartSnd(int i_snd) {
        try {
            if (sound_play != null && cSound == i_snd) sound_play.start();
            else {
                playSnd(i_snd);
            }
        }
        catch (Exception e) {
            System.out.println(" Snd " + e);
        }
    }

    static void resumeSnd() {
        try {
            if (sound_play != null && cSound != -1) sound_play.start();
        }
        catch (Exception e) {
        }
    }
}
