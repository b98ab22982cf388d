package com.lannonex.dota.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Decodes drawable resources into bitmaps scaled to a wanted width, and keeps them so a picture
 * shown again is not decoded again. Activities create one as a field and call destoryAll in
 * onDestroy.
 */
public class BitMapUtil {

	/**
	 * Set by the newest instance. Only its resources are read, and only inside getBitmap, since
	 * an activity's field initializer runs before the activity has its resources.
	 */
	private static Context context;

	private static Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public BitMapUtil(Context context) {
		BitMapUtil.context = context;
	}

	/**
	 * Returns the drawable resId scaled to width, keeping its aspect ratio; a width of 0 or less
	 * keeps the decoded size. Returns null when resId names no bitmap.
	 */
	public static Bitmap getBitmap(int resId, int width) {
		String key = resId + "_" + width;
		Bitmap bitmap = bitmaps.get(key);
		if (bitmap != null && !bitmap.isRecycled()) {
			return bitmap;
		}
		bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		if (bitmap == null) {
			return null;
		}
		if (width > 0 && width != bitmap.getWidth()) {
			int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		bitmaps.put(key, bitmap);
		return bitmap;
	}

	/**
	 * Drops the kept bitmaps. They are not recycled, because the cache is shared by activities
	 * and another one may still show them; the collector frees those that nothing shows.
	 */
	public void destoryAll() {
		bitmaps.clear();
	}
}
