/*
 * Opens the profile of the commenter this listener was created with. Logged-out users, whose
 * stored uid is null or "0", see the login popup. A commenter id of "0" shows the toast "该用户被封了"
 * (this user is banned) instead of opening a profile.
 */
package com.garretix.gameDetail;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretix.community.PersonalHomepageActivity;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

/**
 *  点击评论者打开其个人主页
 *
 *
 */
class UserHomepageClickListener implements View.OnClickListener{

    final GameDetailFragment owner;
    private final String userId;

    UserHomepageClickListener(GameDetailFragment owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // "0".equals is checked first because it copes with a null uid, and the second read then
        // tests for null directly.
        if("0".equals(UserPrefs.getUid(owner.getActivity()))||UserPrefs.getUid(owner.getActivity())==null){
            LoginPopup.show(owner.getActivity());
        }else{
            if("0".equals(userId)){
                Toast.makeText(owner.getActivity(), "该用户被封了",
                        Toast.LENGTH_LONG).show();
            }else {
                Intent intent = new Intent(
                        owner.getActivity(), PersonalHomepageActivity.class);
                // The commenter's id is passed under the "send_invitation_user_id" extra.
                intent.putExtra("send_invitation_user_id",userId);
                owner.getActivity().startActivity(intent);
            }
        }


    }

}
