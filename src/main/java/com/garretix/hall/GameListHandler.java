/*
 * Routes messages from list requests and the download service back to the presenter. It is created
 * as a presenter field, so it runs on that thread's looper. A 289 message carries a game list,
 * which builds the adapter on the first load and appends on later loads. The 301, 298, 299 and 303
 * messages become progress or state dispatches, and 317 and 318 start network-checked downloads.
 */
package com.garretix.hall;

import com.garretix.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.DialogUtils;

import java.util.List;

class GameListHandler extends Handler {
	final GameListPresenter owner;

	GameListHandler(GameListPresenter presenter) {
		this.owner = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, including progress updates.
		DialogUtils.dismissDialog(owner.loadingDialog);
		switch (msg.what) {
		// Codes 0, 5 and 16 only end the pull-to-refresh animation.
		case 0:
			owner.listView.onRefreshComplete();
			break;
		case 5:
			owner.listView.onRefreshComplete();
			break;
		case 16:
			owner.listView.onRefreshComplete();
			break;
		case 289:

			if (owner.listView != null) {
				// The adapter is null on the first load and after reload clears it. The
				// presenter's list is replaced before the adapter is built, so the adapter shares
				// the new list.
				if (owner.adapter == null) {
					@SuppressWarnings("unchecked")
					List<GamesInfo> appendGames = (List<GamesInfo>) msg.obj;
					owner.setGames(appendGames);
					owner.adapter = new GameListAdapter(owner);
					owner.listView.setAdapter(owner.adapter);
				} else {
					@SuppressWarnings("unchecked")
					List<GamesInfo> appendGames = (List<GamesInfo>) msg.obj;
					// An empty page still shows the empty-list toast, then appends nothing and
					// ends the refresh.
					if (appendGames.size() == 0) {
						Toast.makeText(owner.context,
								owner.context.getString(R.string.empty_list),
								Toast.LENGTH_SHORT).show();
					}
					owner.appendGames(appendGames);
					owner.adapter.notifyDataSetChanged();
				}
				owner.listView.onRefreshComplete();
			}

			break;

		case 301:
			// arg1 holds the game id, and arg2 goes to the callback's percentage parameter. The
			// two longs in obj become the speed and size strings.
			int status = msg.arg2;
			int gameId = msg.arg1;
			long[] progress = (long[]) msg.obj;
			owner.dispatchProgress(String.valueOf(gameId), status, String
					.valueOf(progress[0]), String.valueOf(progress[1]));
			break;
		case 300:
			Toast.makeText(owner.context, "网络不见了", Toast.LENGTH_SHORT).show();

			break;
		case 298:
			String id = (String) msg.obj;
			owner.dispatchState(id, 298);
			break;
		case 299:
			String resumedId = (String) msg.obj;
			owner.dispatchState(resumedId, 299);
			break;

		case 303:
			int connectionStatus = (Integer) msg.obj;
			// The key is the remote service token rather than a game id, so only a state callback
			// registered under that key receives it.
			owner.dispatchState(owner.getRemoteToken(), connectionStatus);
			break;
		case 317:
			GamesInfo sectionDownloadInfo = (GamesInfo) msg.obj;
			// 317 is the code queueDownload passes to PathUtils.downloadGame. 318 is the code
			// startDownload uses and is passed through again unchanged.
			PathUtils.checkNetworkAndDownload(owner.context, sectionDownloadInfo,
					owner.handler, owner.remoteService);
			break;
		case 318:
			GamesInfo sectionOrdinaryInfo = (GamesInfo) msg.obj;
			PathUtils.downloadWithNetworkCheck(sectionOrdinaryInfo, owner.context,
					owner.handler, 318,
					owner.remoteService);
			break;
		}

	}
}
