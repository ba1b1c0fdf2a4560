/*
 * Handles a click on a reply avatar. It reads the reply at its stored position; a uid of "0" shows
 * a long toast, and any other uid starts PersonalHomepageActivity with that uid as the
 * send_invitation_user_id extra.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretix.pojo.InvitationReplyInfo;

class ReplyUserClickListener implements View.OnClickListener {
    private int position;
    final InvitationReplyAdapter adapter;

    public ReplyUserClickListener(InvitationReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        
            // The lookup happens at click time, so the adapter's list must still have an entry at
            // this position.
            if("0".equals(adapter.replies.get(position).getUid())){
                Toast.makeText(adapter.context, "这个用户被封了", Toast.LENGTH_LONG).show();
            }else{
            	Intent intent = new Intent(adapter.context,PersonalHomepageActivity.class);
            	intent.putExtra("send_invitation_user_id",adapter.replies.get(position).getUid());     	
            	adapter.context.startActivity(intent);
            }
        
        
    }

}
