/*
 * Turns messages from requests and the download service into list and listener updates on the
 * controller. Every message first dismisses the loading dialog. List results create or extend the
 * adapter, download codes go back into PathUtils, and progress and status codes are forwarded to
 * the registered listeners.
 */
package com.garretix.recommend;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.GetNewGame;
import com.garretix.util.DialogUtils;

import java.util.HashMap;
import java.util.List;

class RecommendHandler extends Handler{

	final NewGamesController controller;
	
	RecommendHandler(NewGamesController controller){
		this.controller = controller;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(controller.loadingDialog);
		switch(msg.what){
		case 293 :
			
			if (controller.listView != null) {
				controller.listView.setVisibility(View.VISIBLE);
				controller.retryView.setVisibility(View.GONE);
				// A null adapter, at first load or after refreshPage, means the result replaces
				// the games list; otherwise appendGames merges it in.
				if (controller.adapter == null) {
					controller.setGames((List<GetNewGame>) msg.obj);
					controller.adapter = new GameDateAdapter(RecommendHandler.this,controller,controller.context,controller.getGames());
					
					controller.listView.setAdapter(controller.adapter);
				}else{
					controller.appendGames((List<GetNewGame>) msg.obj);
					controller.adapter.notifyDataSetChanged();
				}
				controller.listView.onRefreshComplete();
			}
			
			break;
		case 317:
			
			GamesInfo gamesInfo = (GamesInfo) msg.obj;
			
			PathUtils.checkNetworkAndDownload(controller.context, gamesInfo, controller.handler, controller.downloadService);
			
			break;
		case 318:
			
			gamesInfo = (GamesInfo) msg.obj;
			PathUtils.downloadWithNetworkCheck(gamesInfo, controller.context, controller.handler, 318,controller.downloadService);
			
			break;
		case 301:
			
			// times[0] is passed on as the completed size and times[1] as the total. The total is
			// also kept in loadTimes under the game id taken from arg1.
			long[] times = (long[]) msg.obj;
			String gid = String.valueOf(msg.arg1);
			int state = msg.arg2;
			if (controller.loadTimes == null) {
				controller.loadTimes = new HashMap<String, Long>();
			}
			controller.loadTimes.put(String.valueOf(gid), times[1]);
			controller.notifyProgressListeners(String.valueOf(gid), state, times[0] + "", times[1] + "");
			
			break;
		case 298:
			
			String id = (String) msg.obj;
			
			controller.notifyStatusListeners(id, 298);
			
			break;
			
		case 299:
			id = (String) msg.obj;
			controller.notifyStatusListeners(id, 299);

			break;
		case 303:
			
			// This case carries no id, so its value goes to the listeners of the service's current
			// task.
			int completes = (Integer) msg.obj;
			controller.notifyStatusListeners(controller.getCurrentTaskId(), completes);
			
			break;
		case 300:
			
			Toast.makeText(controller.context, "网络不见了", Toast.LENGTH_SHORT).show();
			
		
		}

	}
}
