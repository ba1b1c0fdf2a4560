/*
 * Caches the image view of one photo grid cell and the adapter it belongs to.
 */
package com.garretix.community;

import android.widget.ImageView;

final class PhotoGridHolder
{
	ImageView image;

	/**
	 * 持有适配器的引用. <br>
	 */
	final PhotoGridAdapter adapter;

	PhotoGridHolder(PhotoGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
