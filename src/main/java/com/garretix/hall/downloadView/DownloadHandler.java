/*
 * Routes numbered messages on the controller's handler thread into DownloadController state and
 * UI, dismissing the loading dialog first on every message. Code 289 carries the installed-games
 * reply and 301 carries progress. 303, 298 and 299 forward download states to per-game listeners,
 * 317 and 318 continue add and start requests, and 16 and 300 show toasts.
 */
package com.garretix.hall.downloadView;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.GamesInfo;
import com.garretix.util.DialogUtils;
import com.garretix.download.PathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DownloadHandler extends Handler {
    final DownloadController controller;

    DownloadHandler(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(controller.loadingDialog);
        switch (msg.what) {
            case 303:
                String taskId = controller.currentDownloadId();
                // msg.obj must be an Integer, and the state goes to the listeners of the current
                // download's id.
                int state = (Integer) msg.obj;
                controller.notifyCallbacks(taskId, state);
                break;
            case 317:
                // msg.obj must be the GamesInfo sent with code 317 by startGameTask.
                GamesInfo game = (GamesInfo) msg.obj;
                PathUtils.checkNetworkAndDownload(DownloadController.appContext, game,
                        this, controller.downloadService);
                break;
            case 318:
                GamesInfo game1 = (GamesInfo) msg.obj;
                // Resends with code 318, the same call startDownload makes when bound.
                PathUtils.downloadWithNetworkCheck(game1, DownloadController.appContext, this, 318, controller.downloadService);
                break;
            case 289:
                // Installed entries with a non-zero install status count as updatable; statuses
                // [0, 2, 0, 1] give two. Adapters are rebuilt for any list view already set, and
                // filterUpdates runs last so it sees the new updatable list.
                List<GamesInfo> data = (List<GamesInfo>) msg.obj;
                controller.installedGames = data;
                controller.updatableGames = new ArrayList<GamesInfo>();
                for (int i=0;i<controller.installedGames.size();i++) {
                    GamesInfo game2 = controller.installedGames.get(i);
                    if (game2.getGameInstallStatus() != 0) {
                        controller.updatableGames.add(game2);
                    }
                }
                if (controller.installedListView != null) {
                    controller.installedAdapter = new GameListAdapter(controller.installedGames, DownloadController.appContext, DownloadController.getInstance(DownloadController.appContext));
                    controller.installedListView.setAdapter(controller.installedAdapter);
                }
                if (controller.updateListView != null) {
                    controller.updateAdapter = new DownloadListAdapter(controller.updatableGames, DownloadController.appContext, DownloadController.getInstance(DownloadController.appContext));
                    controller.updateListView.setAdapter(controller.updateAdapter);
                }
                controller.filterUpdates();
                break;
            case 301:
                if (controller.downloadSizes == null) {
                    controller.downloadSizes = new HashMap<String, Long>();
                }
                int currentState = msg.arg2;
                int downloadSize = msg.arg1;
                // msg.obj is a long array whose second element is stored as the size under
                // currentDownloadId, turned into text, so "null" when no id has been fetched yet.
                long[] rawDownloadSize = (long[]) msg.obj;
                controller.downloadSizes.put(controller.currentDownloadId + "", rawDownloadSize[1]);
                controller.dispatchProgress(currentState, downloadSize + "",
                        (rawDownloadSize[0]) + "", (rawDownloadSize[1]) + "");
                break;
            case 298:
                // msg.obj is the id string; the message code itself is passed on as the state.
                String url = (String) msg.obj;
                controller.notifyCallbacks(url, 298);
                break;
            case 299:
                String url0 = (String) msg.obj;
                controller.notifyCallbacks(url0, 299);
                break;
            case 16:
                Toast.makeText(DownloadController.appContext, "没有数据", Toast.LENGTH_SHORT).show();
                break;
            case 300:
                Toast.makeText(DownloadController.appContext, "网络不见了", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
