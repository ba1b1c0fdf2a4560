/*
 * Handles result messages on the main thread for the post detail screen, keyed by msg.what. Each
 * message first dismisses the loading dialog, then updates the activity's post data, reply list,
 * comment-count view and adapter, or shows a toast, or finishes the screen. Adding or removing a
 * reply keeps data's reply count and the 评论(n) label in step with the list and calls
 * notifyCommunityRefresh.
 */
package com.garretix.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.InvitationInfo;
import com.garretix.pojo.InvitationReplyInfo;
import com.garretix.pojo.InvitationReplyInfo.User_type;
import com.garretix.request.PreferenceStore;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;

import java.util.List;

class InvitationDetailHandler extends Handler {
	final InvitationDetailActivity activity;

	InvitationDetailHandler(InvitationDetailActivity act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 290:
			Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
			break;
		case 391:
			// 获取指定评论ID完成
			final String replyId = msg.obj.toString();
			activity.isReplyMode = false;
			// The new reply is built locally from the activity's pending content and reply target,
			// plus the signed-in user's uid, nickname and user type. Both times are set to the
			// current milliseconds as strings, and the reply goes in at index 0 so it shows first.
			InvitationReplyInfo reply = new InvitationReplyInfo();

			reply.setContent(activity.replyContent);
			reply.setId(replyId);
			reply.setCreate_time("" + System.currentTimeMillis());
			reply.setNow_time("" + System.currentTimeMillis());
			reply.setUid(UserPrefs.getUid(activity.mContext));
			reply.setUser_nickname(UserPrefs.getNickName(activity.mContext));
			reply.setReply_uid(activity.replyToUid);
			reply.setReply_nickname(activity.replyToNickname);

			User_type usertypeDTO = new User_type();
			usertypeDTO.setTitle(PreferenceStore.getInstance().getUserType(activity.mContext));
			usertypeDTO.setTone(PreferenceStore.getInstance().getUserTypeColor(activity.mContext));
			reply.setUser_type(usertypeDTO);

			activity.data.setReply(activity.data.getReply() + 1);
			activity.commentCountView.setText("评论(" + activity.data.getReply() + ")");
			activity.replies.add(0, reply);
			activity.replyAdapter.notifyDataSetChanged();
			activity.notifyCommunityRefresh();
			break;
		case 392:
			// 获取评论列表
			List<InvitationReplyInfo> loadedReplies = (List<InvitationReplyInfo>) msg.obj;
			if (activity.replyAdapter == null) {
				activity.replies = loadedReplies;
				activity.replyAdapter = new InvitationReplyAdapter(activity.mContext, activity.replies);
				activity.replyListView.setAdapter(activity.replyAdapter);
			} else if (loadedReplies != activity.replies) {
				activity.replies.clear();
				activity.replies.addAll(loadedReplies);
			}
			activity.replyAdapter.notifyDataSetChanged();
			break;
		case 393:
			// 获取指定ID数据
			activity.data = (InvitationInfo) msg.obj;
			activity.fillHeaderData();
			break;
		case 291:
			// Relies on selectedCommentPosition still pointing at the reply that was deleted when
			// this message arrives.
			activity.replies.remove(activity.selectedCommentPosition);
			activity.data.setReply(activity.data.getReply() - 1);
			activity.commentCountView.setText("评论(" + activity.data.getReply() + ")");
			activity.replyAdapter.notifyDataSetChanged();
			activity.notifyCommunityRefresh();
			break;
		case 292:
			// 删除成功
			activity.notifyCommunityRefresh();
			// A deleted post asks the community list to refresh and then closes this screen.
			activity.finish();
			break;
		case 20: // 查询无数据
			Toast.makeText(activity.mContext, activity.getString(R.string.media_get_nodata), Toast.LENGTH_LONG).show();
			break;
		case 0: // 网络错误
			Toast.makeText(activity.mContext, activity.getString(R.string.netconf), Toast.LENGTH_LONG).show();
			break;
		case 15:
			activity.finish();
			break;
		case 289:
			activity.notifyCommunityRefresh();
			break;
		default: // 其他异常
			// Any other code expects msg.obj to carry the message text to show.
			Toast.makeText(activity.mContext, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		}
	}
}
