/*
 * Wraps one sound effect in a SoundPool shared by all instances and capped at 32 streams;
 * constructing a Snd loads the clip and starts it once loading finishes.
 */
package ru.welrotro.fixiki.branch;

import android.media.AudioManager;
import android.media.SoundPool;

import ru.welrotro.fixiki.branch.google.free.MainActivity;

class Snd {

    private static SoundPool sp = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
    int soundID;
    int streamID;

    public Snd(int i_snd) {
        initSound(i_snd);
    }

    /**
     * The argument is ignored; the stored soundID is replayed once at full volume and its stream
     * id kept for clearSnd.
     */
    void playSnd(int i_snd) {
        try {
            streamID = sp.play(soundID, 1, 1, 1, 0, 1f);
        } catch (Throwable e) {
        }
    }

    void clearSnd() {
        try {
            sp.stop(streamID);
            sp.unload(soundID);
        } catch (Exception e) {
        }
    }

    void stopSnd() {
        try {
            // autoPause pauses every active stream in the shared pool, not only this instance's.
            sp.autoPause();
        } catch (Exception e) {
        }
    }

    void initSound(int i_snd) {

        try {
            soundID = sp.load(MainActivity.activity, Resource.sounds[i_snd], 0);
            // The listener belongs to the shared pool, so each new Snd replaces the previous one,
            // and it plays whichever sample finishes loading.
            sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                public void onLoadComplete(SoundPool sp, int sampleId, int status) {
                  sp.play(sampleId, 1, 1, 1, 0, 1f);
                }
            });
        } catch (Exception e) {
        }
    }
}
