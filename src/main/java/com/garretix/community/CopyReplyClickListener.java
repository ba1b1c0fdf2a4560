/*
 * Copies one reply's text to the system clipboard from a popup menu and toasts success. A null or
 * empty reply gets a refusal toast instead, and the activity's popup is closed in both cases.
 */
package com.garretix.community;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.garretix.pojo.InvitationReplyInfo;

class CopyReplyClickListener implements View.OnClickListener {
	final InvitationDetailActivity activity;
	private final int position;
	CopyReplyClickListener(InvitationDetailActivity act, int pos) {
		activity=act;
		position = pos;
	}
	/**
	 * 复制回复位置->位置是从下标1开始而replyList是以下标0开始
	 */
	@Override
	public void onClick(View v) {
		// position is one-based, so position-1 indexes replies. Because "".equals(null) is false,
		// null content passes the first test and is stopped by the second.
		if (!"".equals(activity.replies.get(position - 1).getContent())
				&& activity.replies.get(position - 1).getContent() != null) {
			ClipboardManager cmb = (ClipboardManager) activity.mContext
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(activity.replies.get(position - 1).getContent());
			Toast.makeText(activity.mContext, "复制成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.mContext, "无法复制空内容的回复",
					Toast.LENGTH_SHORT).show();
		}
		activity.popupWindow.dismiss();
	}
}
