/*
 * Sends a banner gallery click to the fragment's onAdClick by position, reaching the fragment
 * through the CategoryDataHandler that created this listener.
 */
package com.garretix.category;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener2 implements AdapterView.OnItemClickListener
{

	final CategoryDataHandler handler;
	GalleryItemClickListener2(CategoryDataHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
	    long arg3)
	{
		handler.fragment.onAdClick(position);
	}

}
