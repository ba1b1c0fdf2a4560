/*
 * Handles list-loading and download messages for the controller. Code 294 passes the list result
 * to onListLoaded; 298, 299 and 303 report a download state change by game id; 301 records and
 * reports progress; 317 and 318 start a download through PathUtils with the controller's handler
 * and service; 300 and unknown codes show a toast.
 */
package com.garretix.category;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;

import java.util.HashMap;

/**
 * 游戏列表下载消息处理
 * **/
class GameListHandler extends Handler {

	final CategoryController host;

	GameListHandler(CategoryController controller) {
		host = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 294:
			host.onListLoaded(msg);
			break;
		case 298:
			String game_id1 = (String) msg.obj;
			host.notifyStateChanged(game_id1, 298);
			break;
		case 299:
			String game_id2 = (String) msg.obj;
			host.notifyStateChanged(game_id2, 299);
			break;
		case 300:
			Toast.makeText(host.activity, "网络不见了", Toast.LENGTH_SHORT).show();
			break;
		case 301:
			// The map of times is created on the first progress message.
			if (host.requestTimes == null) {
				host.requestTimes = new HashMap<String, Long>();
			}
			int state = msg.arg2;
			int id = msg.arg1;
			// Values 0 and 1 of the array are passed as the two progress strings, and value 1 is
			// also stored under the id.
			long[] dataLong = (long[]) msg.obj;
			host.requestTimes.put(id + "", dataLong[1]);
			host.notifyProgress(id + "", state, dataLong[0] + "", dataLong[1] + "");
			break;
		case 303:
			int state1 = (Integer) msg.obj;
			host.notifyStateChanged(host.getCurrentDownloadId(), state1);
			break;
		case 317:
			GamesInfo info = (GamesInfo) msg.obj;
			PathUtils.checkNetworkAndDownload(host.activity, info, host.handler, host.downloadService);
			break;	
		case 318:
			PathUtils.downloadWithNetworkCheck((GamesInfo) msg.obj, host.activity, host.handler,
					318, host.downloadService);
			break;
		default:
			// Unknown codes need a non-null obj, whose text is shown directly.
			Toast.makeText(host.activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
