/*
 * A long press on a thumbnail opens the same copy and report popup as the row body. The popup is
 * anchored on the pressed cell but keyed to the post's row position, not the cell index, and
 * returning true consumes the press.
 */
package com.garretix.community;

import android.view.View;
import android.widget.AdapterView;

class ThumbnailLongClickListener implements AdapterView.OnItemLongClickListener {
    private int position;
    final InvitationAdapter adapter;

    public ThumbnailLongClickListener(InvitationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.showPopupMenu(view, this.position);
        return true;
    }
}
