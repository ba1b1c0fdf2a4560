/*
 * Access-ordered map from URLs to soft bitmap references that drops its least recently used entry
 * once it holds more than 40.
 */
package com.garretix.usercenter;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class SoftReferenceMap
		extends
		LinkedHashMap<String, SoftReference<Bitmap>> {
	
	SoftReferenceMap(int initialCapacity, float loadFactor,
			boolean accessOrder) {
		// With accessOrder true, each get moves an entry to the newest end, so the eldest is the
		// least recently used.
		super(initialCapacity, loadFactor, accessOrder);
	}
	
	@Override
	public SoftReference<Bitmap> put(String key,
			SoftReference<Bitmap> value) {
		return super.put(key, value);
	}
	
	@Override
	protected boolean removeEldestEntry(
			Map.Entry<String, SoftReference<Bitmap>> eldest) {
		// Checked after each insertion: a 41st entry makes the size 41, so the eldest is removed
		// and the size returns to 40.
		if (size() > 40) {
			Log.v("tag", "Soft Reference limit , purge one");
			return true;
		}
		return false;
	}
}
