/*
 * Handles replies from search requests and from the download service for SearchController, and
 * closes the controller's loading dialog first for every message. Search results fill or extend
 * the controller's game list, then tell the activity's handler whether to show results or tags.
 * Progress and download-state codes are routed to views registered on the controller by string
 * key. Codes 317 and 318 start downloads through PathUtils.
 */
package com.garretix.search;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.DialogUtils;

import java.util.List;

class ControllerHandler extends Handler {
	final SearchController controller;

	ControllerHandler(SearchController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(controller.loadingDialog);
		switch (msg.what) {
		case 291:
			List<GamesInfo> gamesInfos = (List<GamesInfo>) msg.obj;
			// A null adapter means a fresh search, because postSearch clears it, so the page
			// replaces the list; otherwise it is a further page and is appended.
			if (controller.adapter == null) {
				controller.setGames(gamesInfos);
				controller.adapter = new GameListAdapter(controller,
						controller.activity, controller.getGames());
				controller.listView.setAdapter(controller.adapter);
			} else {
				controller.appendGames(gamesInfos);
				controller.adapter.notifyDataSetChanged();
			}
			if (controller.games.size() == 0) {
				controller.parentHandler
						.sendEmptyMessage(275);
				Toast.makeText(controller.activity, "无匹配内容",
						Toast.LENGTH_LONG).show();
			} else {
				controller.parentHandler
						.sendEmptyMessage(274);
			}
			// Stops the pull-to-refresh indicator after either kind of load.
			controller.listView.onRefreshComplete();
			break;
		case 298:
			controller.updateProgress((String) msg.obj, 298);
			break;
		case 299:
			controller.updateProgress((String) msg.obj, 299);
			break;
		case 300:
			Toast.makeText(controller.activity, "网络不见了", Toast.LENGTH_SHORT)
					.show();
			break;
		case 301:
			controller.updateDownloadState(msg.arg1 + "", msg.arg2,
					((long[]) msg.obj)[0] + "", ((long[]) msg.obj)[1] + "");
			break;
		case 303:
			int state = (Integer) msg.obj;
			controller.updateProgress(controller.getRemoteText(), state);
			break;
		case 317:
			GamesInfo gamesInfo = (GamesInfo) msg.obj;
			PathUtils.checkNetworkAndDownload(controller.activity, gamesInfo, controller.handler,
					controller.remoteService);
			break;
		case 318:
			PathUtils.downloadWithNetworkCheck((GamesInfo) msg.obj, controller.activity,
					controller.handler, 318, controller.remoteService);
			break;
		default:
			break;
		}
	}
}
