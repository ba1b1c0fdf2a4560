/*
 * Receives the replies that HallController asked for on its handler and applies them on the
 * handler's thread. Codes 293 to 296 each carry a List of GamesInfo for one ranking page. With no
 * adapter, that list becomes the page's items behind a new adapter; otherwise it is appended and
 * the adapter is refreshed. In both cases the pull-to-refresh spinner is then closed. The download
 * codes forward state or progress to the controller's listeners, while 317 and 318 pass a game
 * back into PathUtils to continue a download.
 */
package com.garretix.hall;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.DialogUtils;

import java.util.HashMap;
import java.util.List;

class HallHandler extends Handler {

	final HallController controller;

	HallHandler(HallController hallController) {
	   controller=hallController;
	}

	@Override
	public void handleMessage(Message msg) {

		String gameId;

		switch (msg.what) {
		// 异步请求游戏列表数据，返回数据给对应的游戏列表中展示
		case 293:
			// A reply that arrives before initFirstPage bound the list is dropped.
			if (controller.firstList != null) {
				controller.firstList.setVisibility(View.VISIBLE);
				// reloadList nulls the adapter, so a reload replaces the items, while a next-page
				// reply finds the adapter and appends.
				if (controller.firstAdapter == null) {
					controller.setFirstItems((List<GamesInfo>) msg.obj);
					controller.firstAdapter = new GamesAdapter(controller,
							controller.context, controller.getFirstItems());
					controller.firstList.setAdapter(controller.firstAdapter);
				} else {
					List<GamesInfo> currentItems = (List<GamesInfo>) msg.obj;
					controller.appendFirstItems(currentItems);
					controller.firstAdapter.notifyDataSetChanged();
				}
				controller.firstList.onRefreshComplete();
			}
			break;

		case 294:
			// The dialog is dismissed before the list check, for every 294 reply.
			DialogUtils.dismissDialog(controller.loadingDialog);
			if (controller.secondList != null) {
				controller.secondList.setVisibility(View.VISIBLE);
				if (controller.secondAdapter == null) {
					controller.setSecondItems((List<GamesInfo>) msg.obj);
					controller.secondAdapter = new GamesAdapter(controller,
							controller.context, controller.getSecondItems());
					controller.secondList.setAdapter(controller.secondAdapter);

				} else {
					List<GamesInfo> currentItems = (List<GamesInfo>) msg.obj;
					controller.appendSecondItems(currentItems);
					controller.secondAdapter.notifyDataSetChanged();
				}
				controller.secondList.onRefreshComplete();
			}
			break;
		case 295:
			// 更新界面 第三个榜单信息
			if (controller.thirdList != null) {
				controller.thirdList.setVisibility(View.VISIBLE);
				if (controller.thirdAdapter == null) {

					controller.setThirdItems((List<GamesInfo>) msg.obj);
					controller.thirdAdapter = new GamesAdapter(controller,
							controller.context, controller.getThirdItems());
					controller.thirdList.setAdapter(controller.thirdAdapter);
				} else {
					List<GamesInfo> currentItems = (List<GamesInfo>) msg.obj;
					controller.appendThirdItems(currentItems);
					controller.thirdAdapter.notifyDataSetChanged();
				}
				controller.thirdList.onRefreshComplete();
			}
			break;
		case 296:
			// 更新界面 第四个榜单信息
			if (controller.fourthList != null) {
				controller.fourthList.setVisibility(View.VISIBLE);
				if (controller.fourthAdapter == null) {

					controller.setFourthItems((List<GamesInfo>) msg.obj);
					controller.fourthAdapter = new GamesAdapter(controller,
							controller.context, controller.getFourthItems());
					controller.fourthList.setAdapter(controller.fourthAdapter);
				} else {
					List<GamesInfo> currentItems = (List<GamesInfo>) msg.obj;
					controller.appendFourthItems(currentItems);
					controller.fourthAdapter.notifyDataSetChanged();
				}
				controller.fourthList.onRefreshComplete();
			}
			break;
		case 298: {
			gameId = (String) msg.obj;
			controller.notifyStateListeners(gameId, 298);

			break;
		}
		case 299: {
			gameId = (String) msg.obj;
			controller.notifyStateListeners(gameId, 299);
			break;
		}
		case 300: {
			Toast.makeText(controller.context, "网络不见了", Toast.LENGTH_SHORT).show();
			break;
		}
		case 301: {
			if (controller.downloadProgress == null) {
				controller.downloadProgress = new HashMap<String, Long>();
			}
			// arg1 holds the numeric game id, arg2 the event, and obj a long array whose first
			// entry is sent as progress and second as file size. That size is also kept in
			// downloadProgress, so arg1 7 with {2048, 8192} stores "7" mapped to 8192.
			int event = msg.arg2;
			gameId = String.valueOf(msg.arg1);
			long[] progress_total = (long[]) msg.obj;
			controller.downloadProgress
					.put(gameId, progress_total[1]);

			controller.notifyProgressListeners(gameId, event,
					String.valueOf(progress_total[0]),
					String.valueOf(progress_total[1]));

			break;
		}
		case 303: {
			int downloadId = (Integer) msg.obj;
			// obj is an Integer passed on as the state, for whichever game the service currently
			// reports; that id is null when the service is unbound.
			controller.notifyStateListeners(controller.getCurrentDownloadId(), downloadId);
			break;
		}
		case 317:
			GamesInfo during = (GamesInfo) msg.obj;
			// The download continues with the controller's current service, which may still be
			// null.
			PathUtils.checkNetworkAndDownload(controller.context, during,
					controller.handler, controller.downloadService);
			break;
		case 318:
			GamesInfo current = (GamesInfo) msg.obj;
			// The game is resubmitted with 318 again, so follow-up messages from downloadGame keep
			// arriving here.
			PathUtils.downloadWithNetworkCheck(current, controller.context,
					controller.handler, 318, controller.downloadService);
			break;
		default:
			break;
		}
	}

}
