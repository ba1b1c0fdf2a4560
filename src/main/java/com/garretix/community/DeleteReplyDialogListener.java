/*
 * Dialog callback that sends a request about one reply, carrying its id as reply_id. Type 0 posts
 * to the complaint endpoint with request code 290; any other type posts to the delete-reply
 * endpoint with 291.
 */
package com.garretix.community;

import com.garretix.pojo.InvitationReplyInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.widget.OnCancelListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class DeleteReplyDialogListener implements OnCancelListener{
	final InvitationDetailActivity activity;
	 private  final int replyType;
	 private final int position;
	 
	 DeleteReplyDialogListener(InvitationDetailActivity act, int type, int pos){
		activity=act;
		 replyType = type;
		 position = pos;
	 }
	 
	 @Override
	public void onCancel() {
		final CreateIdRequest request;
		if (replyType == 0) {
			request=new CreateIdRequest("Forum/Complaint/reply", 290);
		} else {
			request=new CreateIdRequest("Forum/PostReply/deleteReply", 291);
		}

		List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
		// Here position indexes replies directly, with no one-based offset.
		reqParams.add(new BasicNameValuePair("reply_id",
				activity.replies.get(position).getId()));
		request.onPrepared(activity.handler, reqParams, 290, "post");
	}

}
