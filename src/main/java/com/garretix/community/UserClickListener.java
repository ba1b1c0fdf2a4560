/*
 * Opens PersonalHomepageActivity for the poster whose avatar was tapped, passing the uid as
 * send_invitation_user_id. A poster uid of "0" shows a long toast instead, and a viewer uid of "0"
 * or null calls LoginPopup.show.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

class UserClickListener implements View.OnClickListener {
    /**
     * Captured as a value when the row is bound, while most of the other listeners read the list
     * at click time.
     */
    private String userId;
    final InvitationAdapter adapter;

    public UserClickListener(InvitationAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    public void onClick(View v) {
        if (!"0".equals(UserPrefs.getUid(this.adapter.context)) && UserPrefs.getUid(this.adapter.context) != null) {
            if ("0".equals(this.userId)) {
                Toast.makeText(this.adapter.context, "该用户被封了", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(this.adapter.context, PersonalHomepageActivity.class);
                intent.putExtra("send_invitation_user_id", this.userId);
                this.adapter.context.startActivity(intent);
            }
        } else {
            LoginPopup.show(this.adapter.context);
        }

    }
}
