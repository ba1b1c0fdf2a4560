/*
 * Two-level bitmap cache keyed by URL: a byte-bounded LRU memory cache, backed by a shared map of
 * soft references that receives bitmaps leaving it. Lookups try memory first and then the soft
 * map, while writes go only to memory.
 */
package com.garretix.usercenter;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapCache {
	
	/**
	 * Shared by all instances, access-ordered, and capped at 40 entries by SoftReferenceMap.
	 */
	static final LinkedHashMap<String, SoftReference<Bitmap>> softReferenceCache = new SoftReferenceMap(
			40, 0.75f, true);
	
	private final android.support.v4.util.LruCache<String, Bitmap> memoryCache;
	
	/**
	 * 8 MiB, or 8388608 bytes, compared against the byte sizes from BitmapMemoryCache.sizeOf.
	 */
	private final int maxSize = 1024 * 1024 * 8;
	
	public BitmapCache() {
		memoryCache = new BitmapMemoryCache(this,
				maxSize);
	}
	
	/**
	 * Returns null when neither level holds a live bitmap, and a soft hit is not copied back into
	 * memory.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap result = null;
		synchronized (memoryCache) {
			result = memoryCache.get(url);
			if (result != null) {
				return result;
			}
		}
		synchronized (softReferenceCache) {
			SoftReference<Bitmap> softReference = softReferenceCache
					.get(url);
			if (softReference != null) {
				result = softReference.get();
				if (result != null) {
					return result;
				} else {
					Log.v("tag", "soft reference removed");
					// Soft referenced bitmap was garbage collected.
					// Delete invalid SoftReference.
					softReferenceCache.remove(url);
				}
			}
		}
		return result;
	}
	
	public boolean putBitmap(String url, Bitmap bitmap) {
		boolean putSuccess = false;
		if (bitmap != null) {
			putSuccess = true;
			synchronized (this.memoryCache) {
				this.memoryCache.put(url, bitmap);
			}
		}
		return putSuccess;
	}
	
}
