/*
 * Drives the search screen's view state from messages. Code 273 delivers the keyword response map,
 * which is saved on the activity and shown as tags. Code 274 shows the result list and hides the
 * first tag row, and 275 does the reverse. Any other code closes the loading dialog and posts 274.
 */
package com.garretix.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garretix.util.DialogUtils;

import java.util.Map;

class ActivityHandler extends Handler {
	final SearchActivity activity;

	ActivityHandler(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 273:
			DialogUtils.dismissDialog(activity.loadingDialog);
			activity.responseData = (Map<?, ?>) msg.obj;
			String title = (String) activity.responseData.get("title");
			String keyword = (String) activity.responseData.get("keyword");
			activity.showMode = (String) activity.responseData.get("show");
			// Tags arrive joined by ';', so "a;b;c" gives three tags.
			String[] keywords = keyword.split(";");
			activity.showKeywords(title, keywords);
			break;
		case 274:
			activity.resultList.setVisibility(View.VISIBLE);
			activity.tagRow1.setVisibility(View.GONE);
			break;
		case 275:
			activity.resultList.setVisibility(View.GONE);
			activity.tagRow1.setVisibility(View.VISIBLE);
			break;
		default:
			DialogUtils.dismissDialog(activity.loadingDialog);
			activity.handler.sendEmptyMessage(274);
			break;
		}
	}
}
