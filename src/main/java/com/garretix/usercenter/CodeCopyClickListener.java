/*
 * Copies the gift's redemption code from the detail screen's code text to the clipboard when
 * clicked, confirms with a toast, and records the copy with two analytics agents.
 */
package com.garretix.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CodeCopyClickListener implements View.OnClickListener {

	final MyEntityGiftDetailActivity activity;
	
	CodeCopyClickListener(MyEntityGiftDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Copies only when the code text is neither null nor empty; otherwise a different toast is
		// shown and no event is recorded.
		if ((activity.codeText.getText() != null) && !"".equals(activity.codeText.getText())) {
			ClipboardManager cmb = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(activity.codeText.getText().toString().trim());
			Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
			
			com.statistics.agent.StatisticsAgent.onEvent(activity, "CodeCopy");
			com.umeng.analytics.MobclickAgent.onEvent(activity, "CodeCopy");
		} else {
			Toast.makeText(activity, "获取兑换码失败", Toast.LENGTH_SHORT).show();
		}		
	}
}
