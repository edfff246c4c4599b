/*
 * Bridges a native game core and Android, keeping textures, bitmaps, sounds, strings, the font and
 * a cache of wrapped text in static arrays that the draw, sound and text calls fill lazily by id.
 * Each frame runs through paint: while needpaint is set it stores the GL context and runs tick,
 * which creates the font, loads sprites or strings, passes the time to native code and forwards
 * any pending purchase, then clears the screen and calls nativePaint. pause, resume and exit drop
 * textures and sounds so later draws rebuild them from resources. tick, paint and exit call
 * through app without a null check, so the constructor must run before them.
 */
package ru.welrotro.fixiki.branch;

import android.graphics.Bitmap;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import ru.welrotro.fixiki.branch.google.free.MainActivity;
import ru.welrotro.fixiki.branch.google.free.R;

public class CApp {

	/**
	 * These counts size the arrays below; an id outside them throws in most accessors, and those
	 * accessors catch it and return 0 or draw nothing.
	 */
	static final int ALL_IMAGES = 22;
	static final int ALL_SOUNDS = 16;
	static final int ALL_MUSICS = 2;
	static final int ALL_STRINGS = 135;	
	
	/**
	 * Textures are nulled on pause, resume and exit and rebuilt on the next draw, while bitmaps
	 * are filled only by loadimage and never cleared here.
	 */
	static MGTexture[] textures = new MGTexture[ALL_IMAGES];
	static Bitmap[] bitmaps = new Bitmap[ALL_IMAGES];
	public static byte[] gameBufer = null;
	static Snd[] sounds = new Snd[ALL_SOUNDS];
	static String[] strings = new String[ALL_STRINGS];
	static CoolFont font = null;
	/**
	 * Maps a string id to its wrapped lines; parseString fills an entry and makeTextParam evicts
	 * it.
	 */
	static Hashtable<Integer,Vector> texts = null;
	static boolean exitApp = false;
	static boolean paused = false;
	/**
	 * Gates paint: repaint sets it, and pause and exit clear it.
	 */
	static boolean needpaint = false;
	static GL10 glcontext = null;
	/**
	 * Set by FinishBuy and forwarded to native code on the next tick.
	 */
	static boolean needBuy = false;
	static int numBuy = 0;
	public static boolean hasGameData = false;
	public static CApp app = null;
		

	/**
	 * Registers the instance in app, which the instance-level native calls go through.
	 */
	public CApp() {

		//check for error in params
		if (numBuy<0)
			needBuy = false;
		
		//prepare
		app = this;
		
		
		//clear images
		for(int i=0; i<ALL_IMAGES; i++) {
			textures[i] = null;
		}

		//clear sounds
		clearSounds();
		//clear Strings
		strings[0] = null;
		texts = null;
		font = null;
		nativeInit();		
	}
	
	/**
	 * Clears needpaint before native pause so no frame draws in between, then stops audio and
	 * drops textures.
	 */
	public static void pause() {
		needpaint = false;
		paused = true;
		nativePause();
		stopSounds();
		clearTextures();
	}
	
	public static void resume() {

		// Textures are dropped again so each draw after resume recreates its texture from the
		// resource.
		for(int i=0; i<ALL_IMAGES; i++) {
			textures[i] = null;
		}
		paused = false;
		if (app != null)
			app.nativeResume();
		
		
		// Sets needpaint so paint starts drawing frames again.
		repaint();
	}
	
	public static void exit() {
		needpaint = false;
		app.nativeExit();
		
		try {
			clearSounds();
			clearTextures();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Loads at most one group of resources per call: sprites first, and strings only once no
	 * sprites remain to load.
	 */
	public static void tick() {
		
		if (font == null) {
			font = new CoolFont(Resource.fontImg, Resource.fontRaw);
			// New font starts tinted yellow.
			fontColor(0xFFFF00);
		}
		
		
		if (Sprites.needLoad())
			Sprites.load();
		else if (strings[0] == null) {
            LoadStrings();
        }
		
		app.nativeTick(System.currentTimeMillis());
		
		if (needBuy) {
            // The flag is cleared before the native call, so each FinishBuy is forwarded once.
            needBuy = false;
            app.nativeBuy(numBuy);
		}
		
		
	}
	
	
	/**
	 * Returns true when the bitmap is cached or decodes now; false for an out-of-range id or a
	 * null decode. It does not create a texture.
	 */
	public static boolean loadimage(int imgid) {
		if (imgid >=0 && imgid<ALL_IMAGES) {
			if (bitmaps[imgid] == null)
				bitmaps[imgid] = Tools.getBitmap(Resource.images[imgid]);
			if (bitmaps[imgid] != null) {
				return true;
			}
		}
		return false;
	}

	public static void freeimage(int imgid) {
		
	}
	
	public static boolean loadStep() {
        return true;
    }
	
	public static boolean saveRMS() {
        return false;
    }

    public static boolean loadRMS() {
        return false;
    }
    
	
	public static boolean askLevelUP() {
        return false;
    }

    public static void levelUP() {		
    }
	

    
	public static void drawAnimations() {		
		
	}	
	
	
	public static void clip(int x, int y, int wc, int hc)	{
		MGTexture.setClip(x, y, wc, hc);
	}

	/**
	 * Creates the texture on demand; any failure, such as a bad id or a missing bitmap, returns 0.
	 */
	public static int imageHeight(int imgid) {
		try {
			if (textures[imgid] == null)
				textures[imgid] = MGTexture.create(Tools.getBitmap(Resource.images[imgid]),glcontext);					
			return textures[imgid].height;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * The source width and height also serve as the drawn size, so the region is drawn unscaled.
	 */
	public static void drawImage(int imgid, int x, int y, int ax, int ay, int aw,int ah) {
		try {
			if (textures[imgid] == null)
				textures[imgid] = MGTexture.create(Tools.getBitmap(Resource.images[imgid]),glcontext);					
			textures[imgid].drawInRect(glcontext, x, y, aw, ah, ax,ay,aw,ah);
		} catch (Exception e) {}
	}

    public static void drawImage(int imgid, int x, int y, int anchor) {
        try {
            if (textures[imgid] == null)
                textures[imgid] = MGTexture.create(Tools.getBitmap(Resource.images[imgid]),glcontext);
            textures[imgid].paintTexture(glcontext, x, y, anchor);
        } catch (Exception e) {}
    }



	/**
	 * Only the upper bound is checked; a negative id throws, is caught, and yields 0.
	 */
	public static int imageWidth(int imgid) {
		try {
			if (imgid<ALL_IMAGES) {
				if (textures[imgid] == null)
					textures[imgid] =  MGTexture.create(Tools.getBitmap(Resource.images[imgid]),glcontext);					
				return textures[imgid].width;
			}   
        } catch (Exception e) {
		}
		return 0;
	}	
	
	/**
	 * Formats milliseconds as MM:SS, one digit at a time. For tm=754000: 754000/600000=1,
	 * remainder 154000/60000=2, remainder 34000/10000=3, remainder 4000/1000=4, giving "12:34".
	 * The scale is scalet/scalebase, so 3 and 2 give 1.5.
	 */
	static void drawTimeScale(int tm,int x,int y, int anchor,int scalet,int scalebase)	{
		if (font != null) {
			try {
				String timeText = "";
				timeText +=tm/600000;
				tm %=600000;
				timeText +=tm/60000;
				tm %=60000;
				timeText +=":";
				timeText +=tm/10000;				
				tm %=10000;
				timeText +=tm/1000;
				font.drawStringScale(timeText, x, y, anchor, scalet*1f/scalebase);
            } catch (Throwable e) { }
        }
	}
	

	public static void drawImage(int imgid, int x, int y, int w, int h, int ax, int ay, int aw,int ah) {
		try {
			if (textures[imgid] == null)
				textures[imgid] = MGTexture.create(Tools.getBitmap(Resource.images[imgid]),glcontext);
			textures[imgid].drawInRect(glcontext, x, y, w, h, ax,ay,aw,ah);
		} catch (Exception e) {}
	}

    public static void drawImage(int imgid, float x, float y, float w, float h, int ax, int ay, int aw,int ah) {
        try {
            if (textures[imgid] == null)
                textures[imgid] = MGTexture.create(Tools.getBitmap(Resource.images[imgid]),glcontext);
            textures[imgid].drawInRect(glcontext, x, y, w, h, ax,ay,aw,ah);
        } catch (Exception e) {}
    }

    public static void drawImage(int imgid, float x, float y, float w, float h, int ax, int ay, int aw,int ah, float angle, float x_center, float y_center) {
        try {
            if (textures[imgid] == null)
                textures[imgid] = MGTexture.create(Tools.getBitmap(Resource.images[imgid]),glcontext);
            textures[imgid].drawInRect(glcontext, x, y, w, h, ax,ay,aw,ah, angle, x_center, y_center);
        } catch (Exception e) {}
    }




	
	public static void fillRect(int x, int y, int aw,int ah, int argbColor) {		
		MGTexture.drawRectColor(glcontext, x, y, aw, ah, argbColor);
	}
	
	static void drawSprite(int id, int x, int y) {
		Sprites.draw(id, x, y);
	}
	
	static void drawSprite(int id, int x, int y, int anchor) {
		Sprites.draw(id, x, y,anchor);
	}
	
	static void drawSprite(int id, int x, int y, int dx, int dy) {
		Sprites.draw(id, x, y, dx, dy);
	}

	static void drawSpriteScale(int id, int x, int y, int scalet,int scalebase, int angle) {
		Sprites.draw(id, x, y, scalet*1f/scalebase, angle);
	}
	
	static void drawSpriteScale(int id, int x, int y, int scalet,int scalebase) {
		Sprites.draw(id, x, y, scalet*1f/scalebase);
	}
	static void drawSpriteInto(int id, int x, int y, int w, int h) {
		Sprites.drawInto(id, x, y, w, h);
	}
	

	static void drawStringScale(int id, int x,int y,int anchor,int scalet,int scalebase)	{
		if (font != null) {
			try {
				font.drawStringScale(strings[id], x, y, anchor, scalet*1f/scalebase);
            } catch (Throwable e) {
            }
        }
	}

    /**
     * Draws through MGTexture rather than the font object, but still needs the font to exist.
     */
    static void drawStringScaleRot(int id, int x,int y,int anchor,int scalet,int scalebase,int angle)	{
        if (font != null) {
            try {
                MGTexture.drawStringRot(glcontext, strings[id], x, y, anchor, angle, scalet*1f/scalebase);
            } catch (Throwable e) {
            }
        }
    }
	
	static void drawNumberScale(int id, int x,int y,int anchor,int scalet,int scalebase)	{
		if (font != null) {
			try {
				font.drawStringScale(""+id, x, y, anchor, scalet*1f/scalebase);
            } catch (Throwable e) {
            }
        }
	}	
	
	static void drawPlusNumberScale(int id, int x,int y,int anchor,int scalet,int scalebase)	{
		if (font != null) {
			try {
				font.drawStringScale("+"+id, x, y, anchor, scalet*1f/scalebase);
            } catch (Throwable e) {
            }
        }
	}	
	
	static void drawLightNumberScale(int id,int all, int x,int y,int anchor,int scalet,int scalebase)	{
		if (font != null) {
			try {
				font.drawStringScale(""+id+"/"+all, x, y, anchor, scalet*1f/scalebase);
            } catch (Throwable e) {
            }
        }
	}	
	
	
	
	
	/**
	 * Order matters: tick runs before the clear, so resources it loads are ready for nativePaint,
	 * and glFinish blocks until the queued GL commands complete.
	 */
	public static void paint(GL10 gl) {
		if (needpaint) {
			glcontext = gl;
			
			tick();	

			MGTexture.clear();
			MGTexture.resetClip();
						
			app.nativePaint();			
			gl.glFinish();
		}
	}
	
	public static void repaint() {
        needpaint = true;
    }
	
	
	public static void clearTextures() {
		for(int i=0; i<ALL_IMAGES; i++) {
			textures[i] = null;
		}
	}
	

	/**
	 * The first call for an id only constructs its Snd; playSnd runs on later calls. For an id out
	 * of range the check fails, the else branch indexes the array, and the exception is caught.
	 */
	public static void playSound(int sndID){
		try {
			if (sndID >=0 && sndID<ALL_SOUNDS && sounds[sndID] == null)
				sounds[sndID] = new Snd(sndID);
			else
				sounds[sndID].playSnd(sndID);
		} catch (Exception e) {
		}
	}

	public static void playMusic(int sndID){
		if (sndID >=0 && sndID<ALL_MUSICS)
			try {
				MusicPlr.restartSnd(Resource.musics[sndID]);		
			} catch (Exception e) {
			}
	}
	
	/**
	 * Music is paused rather than stopped, unlike clearSounds.
	 */
	public static void stopSounds() {
		for (int i=0;i<ALL_SOUNDS;i++)
			if (sounds[i] != null)
				sounds[i].stopSnd();
					
		MusicPlr.pauseSnd();
	}
	
	
	public static void drawString(int strid,int x,int y,int anchor)	{
		drawString(strings[strid], x, y, anchor);
	}
	
	public static void drawString(String cstr,int x,int y, int anchor) {
		if (font != null) {
			font.drawString(cstr, x, y, anchor);
		}
	}	

	/**
	 * Copies the first len chars; a len past the buffer's end throws here, uncaught.
	 */
	public static void drawString(char[] cstrbuf,int len,int x,int y, int anchor) {
		if (font != null) {
			String st = "";
			for (int i=0;i<len;i++)
				st+=cstrbuf[i];
			
			drawString(st, x, y, anchor);
		}
	}
	
	/**
	 * Scale is in 255ths: 255 draws at 1.0 and 510 at 2.0.
	 */
	public static void drawString(char[] cstrbuf,int len,int x,int y, int anchor, int scale) {
		if (font != null) {
			String st = "";
			for (int i=0;i<len;i++)
				st+=cstrbuf[i];
			
			font.drawStringScale(st, x, y, anchor, scale/255f);
		}
	}		
	
	public static int stringWidth(String str) {
		if (font != null)
			return font.stringWidth(str);
		return 0;
		
	}

	/**
	 * Colours the font's texture. Errors are ignored if that texture is not created yet.
	 */
	public static void setFontColor(int color){
        try {
            // Enables tinting on the font texture with the given colour.
            textures[Resource.fontImg].usecolor = true;
            textures[Resource.fontImg].color = color;
        } catch (Throwable e) {
        }
    }


    /**
     * Before the font exists this throws inside the try and does nothing.
     */
    public static void fontColor(int color) {
        try {
            font.setFontColor(color);
        } catch (Exception e) {
        }
    }


	public static int stringWidth(int strid) {
		if (font != null) {
			try {
				return font.stringWidth(strings[strid]);
            } catch (Throwable e) {
            }
        }
		return 0;
	}

	public static int stringWidth(char[] cstrbuf,int len) {
		if (font != null)
		{
			String st = "";
			for (int i=0;i<len;i++)
				st+=cstrbuf[i];
			
			return stringWidth(st);
		}
		return 0;
	}

	public static int fontHeightScale(int csize, int basesize) {
        // Returns 1, not 0, when no font exists yet.
        return font != null ? font.getHeight(csize / (float) basesize) : 1;
	}
	

	
	/**
	 * Writes the length into dsize[0] only when the resource is found; otherwise dsize is left
	 * unchanged and null is returned.
	 */
	byte[] getResData(int dataId,int[] dsize) {
		byte[] buf = Tools.createByteArrayFromResource(dataId);
		if (buf != null)
			dsize[0] = buf.length;
		return buf;
	}
	
	/**
	 * Wraps strings[strid] to width at scale width/swidth, caches the lines by id, and returns the
	 * line count. Later calls for the same id reuse the cached lines whatever width is passed.
	 */
	public static int parseString(int strid,int width,int swidth) {
		 int size = 0;	
		 if (font != null) {
			if (texts == null)
				texts = new Hashtable<Integer, Vector>();
				
			Vector list = texts.get(strid);
			
			if (list == null) {
				list = font.parseString(strings[strid], width, width*1f/swidth);
				if (list != null)
					texts.put(strid, list);
			}		
			size = list.size();			
		 }
		 return size;
	}

	/**
	 * Rebuilds strings[strid] from the template strings[strfrom] with "%1" set to param, evicts
	 * the cached wrap so parseString wraps the new text, and returns its line count, or 0 on
	 * failure.
	 */
	public static int makeTextParam(int strid,int strfrom, int param, int width, int swidth) {
		if (font != null) {
			try {
				strings[strid] = replaceParameter(strings[strfrom], "%1", "" +param);
			    if (texts != null) texts.remove(strid);
			
			    return parseString(strid, width, swidth);
            } catch (Throwable e) {
			}
			
		}
		return 0;
	}		
	
	public static void drawTextScale(int textid ,int x, int y, int align
			,int st,int num,int width,int swidth) {

		float scale = width*1f/swidth;
		Vector list = texts.get(textid);
		
	 	if (list != null && font != null) {
			for (int i=st; i<st+num && i < list.size(); i++) {
				if (i >= 0)
					font.drawStringScale((String)list.elementAt(i), x, y, align, scale);
				y += font.getHeight()*scale;
			}
		}		 
	}
	
	/**
	 * Decodes one-, two- and three-byte UTF-8 sequences and stops at a zero byte. Bytes are
	 * sign-extended, and the masks remove that: 0xD0 0x9F gives (0x10<<6)|0x1F = 0x41F.
	 */
	static String readUTF(byte[] buff, int offset, int len){

		int ch;
		int ch2;
		int ch3;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++){
			ch = buff[offset + i];

			if (ch == 0)
                break;

			// multi-byte UTF-8 sequence
			if (((ch & 0x80) == 128) && (++i < len)) {
				ch2 = buff[offset + i];

				// three-byte sequence, otherwise two bytes
				if ((ch & 0xe0) == 224) {
					if (++i < len) {
						ch3 = buff[offset + i];
						ch = (ch & 0x0f) << 12 | (ch2 & 0x3f) << 6 | (ch3 & 0x3f);
					}
				}else {
                    ch = (ch & 0x3f) << 6 | (ch2 & 0x3f);
                }
            }
			sb.append((char) ch);
		}
		return sb.toString();
	}	


	
	/**
	 * Replaces only the first occurrence and returns s unchanged if param is absent: ("v%1", "%1",
	 * "2") gives "v2".
	 */
	public static String replaceParameter(String s,
			String param, String value) {
		if (s.indexOf(param) >= 0) {
			int i = s.indexOf(param);
			String res = "";
			if (i > 0)
				res = s.substring(0, i);
			res += value;
			if (param.length() + i < (s.length()))
				res += s.substring(param.length() + i);
			s = res;
		}
		return s;
	}	
	

	/**
	 * Splits a zero-separated resource into strings. Scanning starts at l=1, so byte 0 never ends
	 * a string. For "ab\0c\0", l stops at 2, giving strings[0]="ab", then k=l=3 and the scan stops
	 * at 4, giving strings[1]="c". A throw leaves the strings partly filled.
	 */
	public static void LoadStrings() {
        try {
			byte[] in = Tools.createByteArrayFromResource(Resource.RES_STRINGS);
			int i,k,l;
			
			l = 1;
			k = 0;
			for (i = 0; i < ALL_STRINGS && l < in.length; ++i)
			{
				for (; l < in.length && in[l] != 0; ++l){}
				strings[i] = readUTF(in, k, l - k);
				++l;
				k = l;
			}
			
			// Used when the package version lookup fails.
			String version = "1.1.1";
			try		{
				version = MainActivity.activity.getPackageManager().getPackageInfo(MainActivity.activity.getPackageName(), 0).versionName;
			}catch (Exception e) {}
			strings[5] = replaceParameter(strings[5], "%1", version);
			
        } catch (Throwable e) {
        }
	}
	
	/**
	 * Creates every sound up front, unlike playSound, which creates them one at a time.
	 */
	public static void LoadSounds() {
        try {
			for(int i=0; i<ALL_SOUNDS; i++) {
				sounds[i] = new Snd(i);
            }
		} catch (Throwable e) {}
	}
	


	/**
	 * An exception from any clearSnd aborts the loop, leaving later slots and the music untouched.
	 */
	public static void clearSounds() {
		try {
			for(int i=0; i<ALL_SOUNDS; i++) {
				if (sounds[i] != null)
					sounds[i].clearSnd();
				sounds[i] = null;
			}	
			MusicPlr.stopSnd();
		} catch (Throwable e) {}		
	}
	

	public static int getAppWidth() {
		try {
			// Any exception while reading the surface, such as before it exists, returns 0.
			return  MCanvas.msurface.getWidth();
        } catch (Exception e) {
			return 0;
		}
	}

	public static int getAppHeight() {
		try {
			return  MCanvas.msurface.getHeight();
        } catch (Exception e) {
			return 0;
		}
	}
	
	public static int getTime() {	
		// Truncated to int, so values wrap; the difference of two readings is still correct while
		// they are under about 24.8 days apart.
		return (int)System.currentTimeMillis();
	}
	
	public static void pointerAction(final int action, final int x, final int y) {	
		// Touches are dropped while paused.
		if (app != null && !paused)
			app.nativePointer(action, x, y);
	}
	
	public static boolean backPressed(){
		// Returns false without an app, true while paused, and otherwise whatever native code
		// decides.
		return app != null ? !paused ? app.nativeBack() : true : false;
	}
	
	static native void nativeInit();
	native void nativeTick(long time);
	static native void nativePause();
	native void nativeResume();
	native void nativeExit();
	native void nativePaint();
	native void nativePointer(final int action, final int x, final int y);
	native boolean nativeBack();
	native void nativeBuy(int id);
	static native void nativeConnected();
	static native void drawTextureRect(float x0,float y0,float x1,float y1,float x2,float y2,float x3,float y3,int texId);
	
	
	public static void leaderboard(int score){
		MainActivity.leaderboard(score);
	}
	public static void achivments(int myachivments){
		MainActivity.achivments(myachivments);
	}
	public static void openReview(){
		MainActivity.openReview();	
	}
	
	public static void openFullVersion(){
		MainActivity.openFullVersion();	
	}
	
	public static void openMoreGames(){
		MainActivity.openMoreGames();	
	}
	

	
	public static void openVideoAds() {
		MainActivity.startVideo();
	}
	
	public static void openAdsShop(){
		MainActivity.openAdsShop();	
	}
	
	public static void showAdsWindow(){
		MainActivity.showAdsWindow();	
	}
	
	public static int getPromoIndex(){
		return MainActivity.promoIndex;
	}
	
	
	/**
	 * Copies the whole saved buffer into data, so data must be at least that long or arraycopy
	 * throws. Returns 1 on success, 0 otherwise.
	 */
	public static int loadData(byte[] data){
		int result = 0;
		if (SaveRecord.load()) {
			System.arraycopy(SaveRecord.bufer, 0, data, 0, SaveRecord.bufer.length);
			result = 1;
		}
		
		return result;
	}
	
	/**
	 * Prefers the in-memory gameBufer when hasGameData is set, falls back to the bundled raw
	 * resource, and returns 0 if neither exists.
	 */
	public static int loadGameData(byte[] data) {
		int result = 0;
		if (hasGameData && gameBufer != null) { 
			System.arraycopy(gameBufer, 0, data, 0, gameBufer.length);
			result = 1;
		}
		else {			
			byte [] res = Tools.createByteArrayFromResource(R.raw.savedata);
			if (res != null) 
			{
				System.arraycopy(res, 0, data, 0, res.length);
				result = 1;
			}
		}		
		return result;
	}
	
	
	public static void saveData(byte[] data){
		try {
			// Saves a copy, so the caller may reuse its array after this returns.
			SaveRecord.bufer = new byte[data.length];
			System.arraycopy(data, 0, SaveRecord.bufer, 0, data.length);
			SaveRecord.save();	     
		} catch (Exception e) { System.out.println("" +e); }
	}
	

	
	/**
	 * While a purchase is pending, ids above 10000 add their excess to it: pending 10002 plus
	 * index 10003 gives 10005. Otherwise the id replaces numBuy.
	 */
	public static void FinishBuy(int index){
		if (needBuy && numBuy > 10000 && index > 10000)
			numBuy += index - 10000;
		else 
			numBuy = index;			
		needBuy = true;
	}
	
	public static int startBuy(int index){
		return MainActivity.startBuy(index)? 1:0;
	}
	
	
	public static void ConnectedGameCenter() {
		nativeConnected();
	}
	
	public static void submitRezults(int score, int achivments) {
		// Achievements are submitted before the score.
		MainActivity.submitAchivments(achivments);
		MainActivity.submitScore(score);
	}
	
	static void logEvent(int etype, int num, int level) {
		MainActivity.logEvent(etype, num, level);
	}
	
	static void logEventWin(int num, int level,int score, int stars, int gtime) {
		MainActivity.logEventWin(num, level, score, stars,gtime);
	}
	
	public static int hasVungle() {
		return MainActivity.hasVungle()?1:0;
	}	
	
}
