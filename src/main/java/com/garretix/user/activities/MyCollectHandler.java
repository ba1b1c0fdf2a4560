/*
 * Routes each message posted to the collection controller's handler by its what code. 294 carries
 * a list page; 301, 298, 299 and 303 feed download status and progress to the listeners; 317 and
 * 318 start downloads; and 321 confirms an uncollect. Any other code is shown as a toast of
 * msg.obj.
 */
package com.garretix.user.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.DialogUtils;

import java.util.HashMap;

class MyCollectHandler extends Handler {
    final MyCollectController controller;
    MyCollectHandler(MyCollectController controller1){
        super();
        controller=controller1;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closed first for every code, so any reply, even a progress tick, ends the loading
        // dialog.
        DialogUtils.dismissDialog(controller.loadingDialog);
        switch (msg.what) {
            case 294:
                controller.handleCollectResult(msg);
                break;
            case 300:
                Toast.makeText(controller.activity, "网络不见了", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 301: {
                if (controller.progressMap == null) {
                    controller.progressMap = new HashMap<String, Long>();
                }
                String fid = String.valueOf(msg.arg1);
                // arg1 is the file id and arg2 the status code; the first two longs of obj are
                // passed on as downloaded and total, and the total is also kept in progressMap.
                long[] data = (long[]) msg.obj;
                controller.progressMap.put(fid, data[1]);
                controller.notifyDownloadStatus(String.valueOf(msg.arg1), msg.arg2,
                        String.valueOf(data[0]), String.valueOf(data[1]));
                break;
            }
            case 298: {
                String id = (String) msg.obj;
                // The message code itself is passed as the progress value.
                controller.notifyProgress(id, 298);
                break;
            }
            case 299: {
                String id = (String) msg.obj;
                controller.notifyProgress(id, 299);
                break;
            }
            case 317: {
                GamesInfo gamesInfo = (GamesInfo) msg.obj;
                PathUtils.checkNetworkAndDownload(controller.activity, gamesInfo, controller.handler, controller.downloadService);
                break;
            }
            case 318:
                GamesInfo gamesInfo = (GamesInfo) msg.obj;
                PathUtils.downloadWithNetworkCheck(gamesInfo, controller.activity, controller.handler, 318, controller.downloadService);
                break;
            case 303: {
                int position = (Integer) msg.obj;
                // Here obj is an Integer used as the progress value, routed to the listeners of
                // the service's current soft id.
                controller.notifyProgress(controller.getDownloadToken(), position);
                break;
            }
            case 321:
                Toast.makeText(controller.activity, "已取消收藏", Toast.LENGTH_SHORT).show();
                controller.adapter.notifyDataSetChanged();
                break;
            default:
                // Any unknown code must carry a non-null obj, as its text becomes the toast.
                Toast.makeText(controller.activity, msg.obj.toString(), Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
