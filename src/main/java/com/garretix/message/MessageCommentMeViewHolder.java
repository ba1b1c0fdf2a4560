/*
 * Holds the child views of one comment-me row plus the adapter that built it. getView fills these
 * fields once when the row is inflated and stores the holder as the row's tag for reuse.
 */
package com.garretix.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MessageCommentMeViewHolder {
	final MessageCommentMeAdapter adapter;
	View mainLayout;
	ImageView userPhoto;// 头像
	TextView userName;// 昵称
	TextView userTitle;// 头衔
	TextView userContent;// 回复内容
	View toUserLayout;// 父组件
	View itemLayout;// 布局
	ImageView toUserPhoto;// 父组件头像
	TextView toUserName;// 父组件昵称
	TextView toUserTitle;// 父组件头衔
	TextView toUserContent;// 父组件内容
	TextView timeView;// 评论时间

	MessageCommentMeViewHolder(MessageCommentMeAdapter adapter) {
		this.adapter = adapter;
	}

}
