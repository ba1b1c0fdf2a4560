/*
 * Caches a row's child views, found once in PraiseMeAdapter.getView and kept as the row's tag, so
 * rebinding a recycled row needs no lookups.
 */
package com.garretix.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PraiseMeViewHolder {
	final PraiseMeAdapter adapter;
	PraiseMeViewHolder(PraiseMeAdapter adapter){
		this.adapter = adapter;
	}

	View itemLayout;
	ImageView praiseAvatar;
	TextView praiseNickname;
	TextView praiseStatus;
	TextView praiseAction;
	View topDivider;
	View bottomDivider;
	ImageView postAvatar;
	TextView postNickname;
	TextView postStatus;
	TextView postContent;
	TextView timeText;
}
