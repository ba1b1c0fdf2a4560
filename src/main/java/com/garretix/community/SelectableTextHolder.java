/*
 * Holds the three views of one selectable row so SelectableTextAdapter can reuse them when a row
 * is recycled.
 */
package com.garretix.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SelectableTextHolder {
	public TextView text;
	public ImageView indicator;
	public View background;
	
	final SelectableTextAdapter adapter;
	
	public SelectableTextHolder(SelectableTextAdapter adapter){
		this.adapter = adapter;
	}

}
