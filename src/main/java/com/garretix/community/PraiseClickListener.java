/*
 * Toggles the praise state of one post locally. It flips the item's status, shifts its count by
 * one and redraws the row's button through the captured holder, then notifies the adapter's
 * praiseListener, if any, with "1" or "0". The holder and position are fixed when getView binds
 * the row and are replaced on each rebind. When UserPrefs holds a uid of "0" or null,
 * LoginPopup.show is called and nothing changes.
 */
package com.garretix.community;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.garretix.R;
import com.garretix.pojo.InvitationInfo;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

class PraiseClickListener implements View.OnClickListener {
    private int position;
    /**
     * The holder whose button is redrawn directly, without calling notifyDataSetChanged.
     */
    ViewHolder holder;
    final InvitationAdapter adapter;

    public PraiseClickListener(InvitationAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        if (!"0".equals(UserPrefs.getUid(this.adapter.context)) && UserPrefs.getUid(this.adapter.context) != null) {
            Drawable drawable;
            if (adapter.invitations.get(this.position).isPraise_status()) {
                drawable = this.adapter.context.getResources().getDrawable(R.drawable.btn_praise_unchecked);
                // The count is a numeric string, so "5" becomes "4" here and "6" in the other
                // branch. Integer.parseInt throws NumberFormatException for null or non-numeric
                // values before any state has changed.
                adapter.invitations.get(this.position).setPraise(String.valueOf(Integer.parseInt(adapter.invitations.get(this.position).getPraise()) - 1));
                this.holder.praiseButton.setText("赞(" + adapter.invitations.get(this.position).getPraise() + ")");
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.holder.praiseButton.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                adapter.invitations.get(this.position).setPraise_status(false);
                if (this.adapter.praiseListener != null) {
                    // The listener is called after the local change, so it sees the item already
                    // updated.
                    this.adapter.praiseListener.onPraiseChanged(this.position, "0");
                }
            } else {
                drawable = this.adapter.context.getResources().getDrawable(R.drawable.btn_praise_checked);
                adapter.invitations.get(this.position).setPraise(String.valueOf(Integer.parseInt(adapter.invitations.get(this.position).getPraise()) + 1));
                this.holder.praiseButton.setText("赞(" + adapter.invitations.get(this.position).getPraise() + ")");
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.holder.praiseButton.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                adapter.invitations.get(this.position).setPraise_status(true);
                if (this.adapter.praiseListener != null) {
                    this.adapter.praiseListener.onPraiseChanged(this.position, "1");
                }
            }
        } else {
            LoginPopup.show(this.adapter.context);
        }

    }
}
