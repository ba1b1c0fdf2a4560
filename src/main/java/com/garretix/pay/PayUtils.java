/*
 * Runs chmod with a mode and path, printing any exec failure, and writes debug log lines.
 */
package com.garretix.pay;

import android.util.Log;

class PayUtils {

    static void chmod(String mode, String path) {
        try {
            // exec does not wait, so chmod may not have finished when this returns.
            Runtime.getRuntime().exec("chmod " + mode + " " + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
