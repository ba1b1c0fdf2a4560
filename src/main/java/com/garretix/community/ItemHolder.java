/*
 * Holds one row's title, check box and image views, plus a reference to its ChannelAdapter, so a
 * recycled row needs no view lookups.
 */
package com.garretix.community;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * view中的属性持有类.<br>
 */
final class ItemHolder
{
	TextView title;
	
	/**
	 * 单选框. <br>
	 */
	CheckBox checkBox;
	
	ImageView image;
	
	/**
	 * 持有适配器的引用. <br>
	 */
	final ChannelAdapter parent;
	
	ItemHolder(ChannelAdapter parent)
	{
		this.parent = parent;
	}
}
