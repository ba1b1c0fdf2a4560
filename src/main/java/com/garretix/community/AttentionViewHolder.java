/*
 * Holds one inflated follow row's widgets; AttentionAdapter.createViewHolder fills them, and the
 * holder is kept as the row view's tag for reuse.
 */
package com.garretix.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AttentionViewHolder {
	final AttentionAdapter owner;

	View container;
	ImageView avatar;
	TextView nickname;
	TextView userType;
	Button followButton;

	AttentionViewHolder(AttentionAdapter owner) {
		this.owner = owner;
	}
}
