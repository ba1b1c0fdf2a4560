package com.garretix.pay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class InstallHandler extends Handler {
    final PayHelper helper;
    InstallHandler(PayHelper helper) {
        this.helper = helper;
    }
    /**
     * Message 2 (the download has started) waits; 3 and 4 end in the install dialog, and msg.obj
     * must carry the apk path as a String; 5 (the download failed) closes the progress. Any failure
     * is only printed, so the handler never throws.
     */
    public void handleMessage(Message msg) {
        try {
            Log.e("MobileSecurePayHelper", "msg = " + msg);
            switch (msg.what) {
                case 2:
                    break;
                case 3:
                case 4:
                    Log.i("MobileSecurePayHelper", "show Install dialog");
                    helper.closeProgress();
                    String fileName = (String) msg.obj;
                    helper.showInstallDialog(helper.context, fileName);
                    break;
                case 5:
                    helper.closeProgress();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
