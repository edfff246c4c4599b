/*
 * Holds the game's integer constants: named indexes 0 to 18, arrays of Android resource ids
 * grouped as images, sounds, musics and rows, and single ids for a string table and the sprite
 * data file.
 */
package ru.welrotro.fixiki.branch;

public class Resource {
    public static final int IntroImg = 0;
    public static final int menufonImg = 1;
    public static final int titleImg = 2;
    public static final int fontImg = 3;
    public static final int background = 4;
    public static final int picturesImg = 5;
    public static final int flowersImg = 6;
    public static final int elementsimg = 7;
    public static final int animationsimg = 8;
    public static final int eithernetimg = 9;
    public static final int eithernetaddimg = 10;
    public static final int eithernetfinalimg = 11;
    public static final int optovoloknoimg = 12;
    public static final int optovoloknoaddimg = 13;
    public static final int optovoloknofinalimg = 14;
    public static final int nolikanimationimg = 15;
    public static final int simkaanimationimg = 16;
    public static final int elementsaddimg = 17;
    public static final int menuelementsimg = 18;
    public final static int fontRaw = 0;
    public static final int IDS_ABOUT_TEXT = 5;
    /**
     * Resource ids for bitmaps; the array has 22 entries, so it reaches past the highest named
     * index, 18.
     */
    public static int[] images = {2130968593, 2130837536, 2130968604, 2130968590,
            2130968577, 2130968600, 2130968588,
            2130968586, 2130968576, 2130968583, 2130968584, 2130968585
            ,2130968597,2130968598,2130968599,2130968596,2130968602,
            2130968587,2130968594,2130968578,2130968579,2130968580};
    /**
     * Indexed by Snd, which passes sounds[i] to SoundPool.load as a resource id.
     */
    public static int[] sounds = {2130968605, 2130968603, 2130968606, 2130968608, 2130968609, 2130968610,
            2130968607, 2130968581};
    public static int[] musics = {2130968595,2130968591};
    public static int[] rows = {2130968589};
    public static int RES_STRINGS = 2130968592;
    public static int FONT_WIDTH = 917;
    /**
     * Raw resource read by Sprites.load through Tools.createShortArraysFromResource.
     */
    public static int SPRITES_DAT = 2130968582;
    /**
     * SPRITES_FIRST and the COL_ values repeat the image indexes of the same number (5 is
     * picturesImg, 9 is eithernetimg) and are listed in Sprites.SPRITES_IMAGES, where a sprite's
     * collection field picks one of them.
     */
    public static int SPRITES_FIRST = 5;
    public static int COL_COMMON = 6;
    public static int COL_ELEMENTS = 7;
    public static int COL_PICTURESNET = 9;
    public static int COL_PICTURESNETADD = 10;
    public static int COL_PICTURESNETFINAL = 11;
    public static int COL_PICTURESOPT = 12;
    public static int COL_PICTURESOPTADD = 13;
    public static int COL_PICTURESOPTFINAL = 14;
    public static final int COL_nolikanimationimg = 15;
    public static final int COL_simkaanimationimg = 16;
    public static final int COL_elementsaddimg = 17;
    public static final int COL_menuelementsimg = 18;
}
