/*
 * Holds one reply row's child views so the adapter looks them up once per inflated row and reuses
 * them when the row is recycled.
 */
package com.garretix.community;

import android.widget.ImageView;
import android.widget.TextView;

final class ReplyViewHolder {
    TextView contentView;
    final InvitationReplyAdapter adapter;
    TextView nicknameView;
    TextView timeView;
    TextView titleView;
    ImageView avatarView;

    ReplyViewHolder(InvitationReplyAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
