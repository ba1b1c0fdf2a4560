/*
 * On a "com.garretix.installedId" broadcast, finds the game by id in StatsReporter, moves it into
 * the installed list and drops the matching version from the updatable list. It then broadcasts
 * "com.garretix.downNumber" with the unfinished download count plus the updatable count.
 */
package com.garretix.hall.downloadView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garretix.download.StatsReporter;
import com.garretix.pojo.GamesInfo;

public class InstalledReceiver extends BroadcastReceiver {
    final DownloadController controller;

    public InstalledReceiver(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.garretix.installedId".equals(intent.getAction())) {
            String installedId = intent.getStringExtra("installedId");
            String version = intent.getStringExtra("installedVersion");
            GamesInfo game = StatsReporter.getInstance(context).getGame(installedId);
            if (game != null) {
                controller.addInstalledGame(game, version);
                controller.removeFromUpdates(game, version);
            }
            controller.downloadManager = StatsReporter.getInstance(context);
            int downloadCount = controller.downloadManager.countUnfinished();
            // Needs updatableGames filled by the 289 reply; for example, 2 unfinished downloads
            // and 3 updates send 5.
            int updateCount = controller.updatableGames.size();
            Intent intent2 = new Intent();
            intent2.putExtra("downNumber", downloadCount + updateCount);
            intent2.setAction("com.garretix.downNumber");
            context.sendBroadcast(intent2);
        }

    }
}
