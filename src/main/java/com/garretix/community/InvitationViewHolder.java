package com.garretix.community;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.garretix.widget.CategoryGridView;

/**
 * Caches one post row's child views and its own thumbnail grid adapter, so a recycled row rebinds
 * without view lookups. InvitationAdapter2 fills these fields once when inflating and reads them
 * on every bind.
 */
final class InvitationViewHolder {
	final InvitationAdapter2 owner;

	InvitationViewHolder(InvitationAdapter2 owner) {
		this.owner = owner;
	}

	View detailLayout;
	FlowLayout channelsLayout;
	Button toggleChannelsButton;
	TextView contentText;
	CategoryGridView thumbnailGrid;
	TextView timeText;
	Button praiseButton;
	Button commentButton;
	TextView replyButton;
	View repliesLayout;
	View reply1Layout;
	TextView reply1Text;
	View reply2Layout;
	TextView reply2Text;
	View reply3Layout;
	TextView reply3Text;
	View moreRepliesView;
	ImageGridAdapter thumbnailAdapter;
}
