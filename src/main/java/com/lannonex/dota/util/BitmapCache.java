/*
 * Caches bitmaps decoded from app assets, keyed by asset path and held through soft references so
 * the garbage collector can reclaim them under memory pressure. getBitmap returns the cached
 * bitmap while its reference still holds one; otherwise it decodes the asset again and stores a
 * fresh reference. Each store first purges map entries whose references the collector has queued.
 * clearCache recycles every live bitmap and empties the map.
 */
package com.lannonex.dota.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Iterator;

public class BitmapCache {

	public static BitmapCache cache;

	// 创建两个集合
	// 其中hashRefs存储的是内容物的真实软引用
	// 而ReferenceQueue是已被回收的内容物的列表，用于给Hashtable中的项移除用的
	private Hashtable<String, MySoftRef> hashRefs = new Hashtable<String, MySoftRef>();

	/**
	 * The collector enqueues each MySoftRef here after clearing its bitmap, which lets cleanCache
	 * find stale map entries without scanning the whole table.
	 */
	private ReferenceQueue<Bitmap> q = new ReferenceQueue<Bitmap>();

	public static BitmapCache getInstance() {
		if (cache == null) {
			cache = new BitmapCache();
		}
		return cache;
	}

	private void addCacheBitmap(Bitmap bmp, String key) {
		// 清除垃圾引用
		cleanCache();
		MySoftRef ref = new MySoftRef(bmp, q, key);
		hashRefs.put(key, ref);
	}

	public Bitmap getBitmap(String name, Context context) {
		Bitmap result = null;
		if (hashRefs.containsKey(name)) {
			MySoftRef ref = (MySoftRef) hashRefs.get(name);
			result = ref.get();
		}
		if (result == null) {
			InputStream in = null;
			try {
				in = context.getAssets().open(name);
				result = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			addCacheBitmap(result, name);
		}

		return result;
	}

	// 清除那些已被回收的软引用
	private void cleanCache() {
		MySoftRef ref = null;
		// poll never blocks and returns null once the queue is drained, so this loop removes only
		// the entries already collected.
		while ((ref = (MySoftRef) q.poll()) != null) {
			hashRefs.remove(ref._key);
		}
	}

	// 清除Cache内的全部内容
	public void clearCache() {

		for (Iterator<String> iterator = hashRefs.keySet().iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			MySoftRef ref = (MySoftRef) hashRefs.get(key);
			Bitmap bitmap = (Bitmap) ref.get();
			Log.i("metoos", "---->" + (bitmap == null));
			if (bitmap != null && !bitmap.isRecycled()) {
				Log.i("metoos", "recycle--------------------->");
				bitmap.recycle();
			}
		}
		cleanCache();
		hashRefs.clear();
		System.gc();
		System.runFinalization();
	}

	private class MySoftRef extends SoftReference<Bitmap> {
		/**
		 * Holds the map key so that a reference pulled from the queue can be traced back to its
		 * map entry.
		 */
		private String _key = "";

		public MySoftRef(Bitmap bmp, ReferenceQueue<Bitmap> q, String key) {
			super(bmp, q);
			_key = key;
		}
	}
}
