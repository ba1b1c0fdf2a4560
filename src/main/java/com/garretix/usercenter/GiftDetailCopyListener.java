/*
 * Click handler on the gift detail screen that copies the shown code text to the clipboard, logs a
 * CodeCopy event to two analytics agents and confirms with a toast, or shows a failure toast when
 * there is no text.
 */
package com.garretix.usercenter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.statistics.agent.StatisticsAgent;

class GiftDetailCopyListener implements View.OnClickListener {

	final MyInventedGiftDetailActivity activity;

	GiftDetailCopyListener(MyInventedGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.statusText.getText() != null
				&& !"".equals(activity.statusText.getText())) {
			ClipboardManager clm = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Surrounding whitespace is trimmed before the text is copied.
			clm.setText(activity.statusText.getText().toString().trim());
			StatisticsAgent.onEvent(activity,
					"CodeCopy");
			com.umeng.analytics.MobclickAgent.onEvent(activity,
					"CodeCopy");
			Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(activity, "获取兑换码失败",
					Toast.LENGTH_SHORT).show();
		}
	}

}
