/*
 * Receives search outcomes for AiteSearchResultActivity on the thread that created this handler.
 * For every message it closes the loading dialog, then either shows a toast or shows the returned
 * users. To show them it installs a new SearchResultAdapter2 and writes a summary line with the
 * keyword and the result count.
 */
package com.garretix.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.SearchResultInfo;
import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class AiteSearchHandler extends Handler {

	final AiteSearchResultActivity activity;

	AiteSearchHandler(AiteSearchResultActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		// Dismissed before the switch so the dialog closes on every outcome, errors included.
		DialogUtils.dismissDialog(activity.loadingDialog);

		switch (msg.what) {
		// what 0 is the no-connection case, reported with a fixed long toast.
		case 0:
			Toast.makeText(activity.context, "请设置网络连接", Toast.LENGTH_LONG).show();
			break;

		case 289:
			activity.results = new ArrayList<SearchResultInfo>();
			activity.results = (List<SearchResultInfo>) msg.obj;
			activity.adapter = new SearchResultAdapter2(activity.context, activity.results);
			activity.resultList.setAdapter(activity.adapter);

			activity.emptyText.setText("根据您的关键词" + "\""+activity.searchContent+"\","+ "为您找到" + activity.results.size()+ "位相关用户");
			break;

		default:
			// Any other what code expects msg.obj to carry displayable error text.
			Toast.makeText(activity.context, msg.obj.toString(),Toast.LENGTH_LONG).show();
		}
	}
}
