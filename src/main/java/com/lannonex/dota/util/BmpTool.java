package com.lannonex.dota.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the game's canvas pictures at their pixel size, so that the 480x800 layout of the
 * canvases holds on every screen (the canvases scale by X_factor themselves).
 */
public class BmpTool {
	public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	/** For opaque backgrounds: half the memory. */
	public static final Bitmap.Config FAST_BITMAP_CONFIG = Bitmap.Config.RGB_565;

	public static Bitmap loadBitmap(Bitmap.Config config, Resources res, int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		options.inScaled = false;
		// GameMh and ChooseDiziView draw each frame into a loaded picture (their buffer).
		options.inMutable = true;
		return BitmapFactory.decodeResource(res, id, options);
	}
}
