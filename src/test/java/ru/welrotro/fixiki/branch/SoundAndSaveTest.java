/*
 * Checks sound effects, music and saves through CApp, using Robolectric's SoundPool and
 * MediaPlayer shadows. Sounds load into CApp.sounds on first use and play once the pool reports
 * them loaded; music plays looped on one MediaPlayer at a time and follows the game's pause; saved
 * data outlives a destroyed and rebuilt activity, and game data comes from memory or the bundled
 * save.
 */
package ru.welrotro.fixiki.branch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.welrotro.fixiki.branch.google.free.MainActivity;
import ru.welrotro.fixiki.branch.google.free.R;

public class SoundAndSaveTest extends GameTestBase {

    private ShadowSoundPool pool;
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    @Before
    public void listen() throws Exception {
        // Empties the sound slots and stops the music, so earlier calls leave no loaded sound or
        // playing player.
        Arrays.fill(CApp.sounds, null);
        MusicPlr.stopSnd();
        // The pool is a private static field of Snd, so it is reached by reflection to get its
        // shadow.
        Field sp = Snd.class.getDeclaredField("sp");
        sp.setAccessible(true);
        pool = shadowOf((SoundPool) sp.get(null));
        pool.clearPlayed();
        // Each music resource needs media info before the shadow player accepts it: a 1000 ms
        // track that prepares with no delay.
        for (int id : Resource.musics)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Players are kept in creation order, so players.get(0) is the first music player made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void aSoundLoadsOnItsFirstCallAndPlaysOnLaterOnes() {
        // The first call only loads; nothing plays until the pool reports the sound loaded, and
        // each later call adds one playback.
        CApp.playSound(1);
        assertFalse(pool.wasResourcePlayed(R.raw.sound1));
        pool.notifyResourceLoaded(R.raw.sound1, true);
        int played = pool.getResourcePlaybacks(R.raw.sound1).size();
        assertTrue(played > 0);
        CApp.playSound(1);
        assertEquals(played + 1, pool.getResourcePlaybacks(R.raw.sound1).size());
        // Indexes outside the sounds, -1 and ALL_SOUNDS, are ignored without an exception.
        CApp.playSound(-1);
        CApp.playSound(CApp.ALL_SOUNDS);
    }

    @Test
    public void loadSoundsLoadsAllAndClearSoundsReleasesThemAndStopsMusic() {
        CApp.LoadSounds();
        pool.notifyResourceLoaded(R.raw.sound7, true);
        assertTrue(pool.wasResourcePlayed(R.raw.sound7));
        CApp.playMusic(0);
        // Clearing empties every slot and ends the music player.
        CApp.clearSounds();
        assertEquals(Arrays.asList(new Snd[CApp.ALL_SOUNDS]), Arrays.asList(CApp.sounds));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        // A second round makes a second player, which clearing ends as well.
        CApp.playSound(1);
        CApp.playMusic(0);
        CApp.clearSounds();
        assertNull(CApp.sounds[1]);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void musicLoopsContinuesWhenAskedAgainAndPausesWithTheGame() {
        CApp.playMusic(0);
        MediaPlayer first = players.get(0);
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        // The music pauses with the activity, and asking again for the same track keeps the same
        // player playing.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(first).getState());
        controller.resume();
        CApp.playMusic(0);
        assertEquals(1, players.size());
        assertTrue(first.isPlaying());
        // A different track ends the first player and starts a new one; track 2 makes no further
        // player, so the count stays 2.
        CApp.playMusic(1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(players.get(1).isPlaying());
        CApp.playMusic(2);
        assertEquals(2, players.size());
    }

    @Test
    public void savedDataLoadsBackAfterANewStart() {
        // Dropping the buffer makes loading read from storage: 0 when nothing is saved.
        SaveRecord.bufer = null;
        byte[] data = new byte[4];
        assertEquals(0, CApp.loadData(data));
        CApp.saveData(new byte[]{1, 2, 3});
        controller.pause().stop().destroy();
        // Dropped again, so the new activity reads what was stored before the destroy, not memory;
        // 3 saved bytes fill a 4-byte buffer and the fourth stays 0.
        SaveRecord.bufer = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(1, CApp.loadData(data));
        assertArrayEquals(new byte[]{1, 2, 3, 0}, data);
    }

    @Test
    public void gameDataComesFromMemoryElseTheBundledSave() {
        byte[] data = new byte[20];
        Arrays.fill(data, (byte) 9);
        // Without game data in memory the bundled save is read: it writes index 15 and leaves
        // index 16 at 9.
        CApp.hasGameData = false;
        assertEquals(1, CApp.loadGameData(data));
        assertEquals(0, data[15]);
        assertEquals(9, data[16]);
        // With game data in memory its two bytes are copied to the front.
        CApp.gameBufer = new byte[]{5, 6};
        CApp.hasGameData = true;
        assertEquals(1, CApp.loadGameData(data));
        assertEquals(5, data[0]);
        assertEquals(6, data[1]);
        // Reset so later code takes the bundled path again.
        CApp.hasGameData = false;

        int[] size = new int[1];
        // The whole raw resource comes back, with its length, 200, also put in size[0].
        byte[] sprites = CApp.app.getResData(R.raw.sprites, size);
        assertEquals(200, size[0]);
        assertEquals(200, sprites.length);

        // Named buffers load back what was saved; an unknown name gives null.
        assertTrue(SaveRecord.saveBuf("named", new byte[]{7}));
        assertArrayEquals(new byte[]{7}, SaveRecord.loadBuf("named"));
        assertNull(SaveRecord.loadBuf("missing"));
    }
}
