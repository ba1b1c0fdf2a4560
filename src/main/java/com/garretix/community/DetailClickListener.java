/*
 * Opens InvitationDetailActivity for the post at a fixed row position. The adapter uses it for the
 * row body, the reply button and the more-replies row; when UserPrefs returns a uid of "0" or
 * null, LoginPopup.show is called instead.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.View;

import com.garretix.pojo.InvitationInfo;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

class DetailClickListener implements View.OnClickListener {
    private int position;
    final InvitationAdapter adapter;

    public DetailClickListener(InvitationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (!"0".equals(UserPrefs.getUid(this.adapter.context)) && UserPrefs.getUid(this.adapter.context) != null) {
            Intent intent = new Intent();
            intent.setClass(this.adapter.context, InvitationDetailActivity.class);
            intent.putExtra("to_invitation_detail", "from_conmunity");
            // The post id and its author's uid are read from the list at click time, so they
            // belong to whatever item sits at this position then.
            intent.putExtra("community_detail", adapter.invitations.get(this.position).getId());
            intent.putExtra("community_detail_uid", adapter.invitations.get(this.position).getUid());
            this.adapter.context.startActivity(intent);
        } else {
            LoginPopup.show(this.adapter.context);
        }

    }
}
