/*
 * LRU memory cache that measures bitmaps in bytes and hands every removed bitmap to BitmapCache's
 * shared soft map.
 */
package com.garretix.usercenter;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class BitmapMemoryCache extends android.support.v4.util.LruCache<String,Bitmap> {
	
	final BitmapCache cache;
	
	BitmapMemoryCache(BitmapCache cache, int maxSize) {
		super(maxSize);
		this.cache = cache;
	}
	
	public int sizeOfBitmap(String key, Bitmap bitmap) {
		// Bytes per row times rows, so a 100x100 bitmap with 400-byte rows counts as 40000 toward
		// the 8 MiB limit.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
	
	@Override
	public int sizeOf(String key, Bitmap bitmap) {
		return this.sizeOfBitmap(key, bitmap);
	}
	
	@Override
	protected void entryRemoved(boolean evicted, String key,
			Bitmap oldValue, Bitmap newValue) {
		this.moveToSoftCache(evicted, key, oldValue, newValue);
	}
	
	// Bitmaps leaving the memory cache are kept as soft references
	protected void moveToSoftCache(boolean evicted, String key,
			Bitmap oldValue, Bitmap newValue) {
		// LruCache calls this on eviction, replacement and removal, and the evicted flag is not
		// checked, so each old bitmap is kept here.
		synchronized (BitmapCache.softReferenceCache) {
			BitmapCache.softReferenceCache.put(key,
					new SoftReference<Bitmap>(oldValue));
		}
	}
	
}
