/*
 * Feeds both pull gestures of the collection list back into MyCollectController, always for the
 * collection endpoint and list code 294.
 */
package com.garretix.user.activities;

import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-down rebuilds the installed-app map and reloads page 1. Pull-up fetches the next
 * page.
 */
class PullRefreshListener implements OnRefreshListener2<ListView> {
final MyCollectController controller;
    PullRefreshListener(MyCollectController controller1){
        controller=controller1;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The existing version map is cleared and refilled in place; if either field is null, the
        // rebuild is skipped.
        if(controller.installedVersions!=null&&controller.installedPackages!=null){
            controller.installedVersions.clear();
            controller.installedPackages.clear();
            controller.installedPackages = controller.activity.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < controller.installedPackages.size(); i++) {
                PackageInfo package1 = controller.installedPackages.get(i);
                controller.installedVersions.put(package1.applicationInfo.loadLabel(controller.activity.getPackageManager()).toString(),
                        package1.versionName);
            }
        }
        // With the adapter null, the reply replaces the list instead of being appended.
        controller.adapter=null;
        controller.requestGameList(0,"Game/getCollectList",
                294);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loadGamePage derives the page from how many rows the adapter already has.
        controller.loadGamePage(0, "Game/getCollectList", 294);
    }
}
