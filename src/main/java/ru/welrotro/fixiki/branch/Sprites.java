/*
 * Draws sprites cut out of sheet images using a table of 7-short records loaded from a raw
 * resource. load must run before any draw, since every method reads data, the first array of
 * allData; needLoad reports whether that has happened. Each record gives a collection (an index
 * into SPRITES_IMAGES), a hot spot, a size and a source corner. The draw variants subtract the hot
 * spot from the target point, scaled in some of them, before handing source and destination
 * rectangles to CApp.drawImage; drawInto alone skips it.
 */
package ru.welrotro.fixiki.branch;

final class Sprites {

    static final int
            FIELD_COLLECTION_NUMBER = 0,
            FIELD_COLLECTION_OFFSETX = 5,
            FIELD_COLLECTION_OFFSETY = 6,
            FIELD_HOTX = 1,
            FIELD_HOTY = 2,
            FIELD_WIDTH = 3,
            FIELD_HEIGHT = 4,
            RECORD_SIZE = 7;
    static short[][] allData;
    static short[] data;
    static int collectionsCount, count;
    static final int[] SPRITES_IMAGES = {Resource.SPRITES_FIRST, Resource.COL_COMMON, Resource.COL_PICTURESNET, Resource.COL_PICTURESNETADD,
            Resource.COL_PICTURESNETFINAL,Resource.COL_PICTURESOPT,Resource.COL_PICTURESOPTADD,Resource.COL_PICTURESOPTFINAL,
            Resource.COL_ELEMENTS,Resource.animationsimg,Resource.COL_nolikanimationimg,
            Resource.COL_simkaanimationimg,Resource.COL_elementsaddimg,Resource.COL_menuelementsimg};

    static boolean needLoad() {
        return data == null;
    }

    static void load() {
        allData = Tools.createShortArraysFromResource(Resource.SPRITES_DAT);
        data = allData[0];
    }

    static final int HOTX = 128,
            HOTY = 256;

    static void draw(int id, int x, int y) {
        // The record for id starts at id*7, so id 3 reads data[21] to data[27]: collection, hot x,
        // hot y, width, height, source x, source y.
        int p = id * RECORD_SIZE;
        int i = data[p++];
        int xd = x - data[p++];
        int yd = y - data[p++];
        int wd = data[p++];
        int hd = data[p++];
        int xs = data[p++];
        int ys = data[p++];
        CApp.drawImage(SPRITES_IMAGES[i], xd, yd, xs, ys, wd, hd);
    }

    static void drawInto(int id, int xd, int yd, int wd, int hd) {
        int p = id * RECORD_SIZE;
        int i = data[p++];
        // Skips the hot spot: the sprite is stretched to fill the given rectangle exactly.
        p += 2;
        int w = data[p++];
        int h = data[p++];
        int xs = data[p++];
        int ys = data[p++];
        CApp.drawImage(SPRITES_IMAGES[i], xd, yd, wd, hd, xs, ys, w, h);
    }

    static void draw(int id, float x, float y, float size) {
        int p = id * RECORD_SIZE;
        int i = data[p++];
        float lsize = 0;
        // Vertical scale uses the magnitude while horizontal keeps the sign: with size -2, hot x
        // 10 and x 100, xd is 120 and the width passed is -2 times the sprite width.
        if (size > 0) {
            lsize = size;
        } else {
            lsize = -size;
        }
        float xd = x - data[p++] * size;
        float yd = y - data[p++] * lsize;
        int wd = data[p++];
        int hd = data[p++];
        int xs = data[p++];
        int ys = data[p++];
        CApp.drawImage(SPRITES_IMAGES[i], xd, yd, wd * size, hd * lsize, xs, ys, wd, hd);
    }

    static void draw(int id, float x, float y, float size,float angle) {
        int p = id * RECORD_SIZE;
        int i = data[p++];
        float xd = x - data[p++] * size;
        float yd = y - data[p++] * size;
        int wd = data[p++];
        int hd = data[p++];
        int xs = data[p++];
        int ys = data[p++];
        // The unshifted x and y are passed along with the angle.
        CApp.drawImage(SPRITES_IMAGES[i], xd, yd, wd * size, hd * size, xs, ys, wd, hd,angle,x,y);
    }

    static void draw(int id, int x, int y, int dx, int dy) {
        int p = id * RECORD_SIZE;
        int i = data[p++];
        int xd = x - data[p++];
        int yd = y - data[p++];
        int wd = data[p++];
        int hd = data[p++];
        int xs = data[p++];
        int ys = data[p++];
        // dx and dy are the destination size; the source rectangle is the full sprite.
        CApp.drawImage(SPRITES_IMAGES[i], xd, yd, dx, dy, xs, ys, wd, hd);
    }

    static void draw(int id, int x, int y, int anchor) {
        int p = id * RECORD_SIZE;
        int i = data[p++];
        int hx = data[p++];
        int hy = data[p++];
        int wd = data[p++];
        int hd = data[p++];
        int xs = data[p++];
        int ys = data[p];

        // Example: hot spot 0,0, size 40x20 and anchor 0x12 at 100,50 give xd 60 and yd 50; right
        // wins over horizontal centre when both bits are set.
        int xd = x - hx;
        int yd = y - hy;

        // anchor bits: 0x02 right, 0x10 horizontal centre, 0x08 bottom, 0x20 vertical centre
        if ((anchor & 0x02) != 0) xd -= wd;
        else if ((anchor & 0x10) != 0) xd -= wd / 2;

        if ((anchor & 0x08) != 0) yd -= hd;
        else if ((anchor & 0x20) != 0) yd -= hd / 2;

        CApp.drawImage(SPRITES_IMAGES[i], xd, yd, xs, ys, wd, hd);
    }

    static int getWidth(int id) {
        return data[id * RECORD_SIZE + FIELD_WIDTH];
    }

    static int getHeight(int id) {
        return data[id * RECORD_SIZE + FIELD_HEIGHT];
    }
}
