/*
 * A long press on a row body opens the adapter's copy and report popup, anchored on the pressed
 * view. Returning true consumes the event so no regular click follows.
 */
package com.garretix.community;

import android.view.View;

class PopupLongClickListener implements View.OnLongClickListener {
    private int position;
    final InvitationAdapter adapter;

    public PopupLongClickListener(InvitationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public boolean onLongClick(View v) {
        this.adapter.showPopupMenu(v, this.position);
        return true;
    }
}
