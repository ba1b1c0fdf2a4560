/*
 * Implements the Alipay IRemoteServiceCallback stub for a MobileSecurePayer, starting requested
 * screens from its activity field. It always reports that the loading screen stays visible and
 * ignores payEnd.
 */
package com.garretix.pay;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.IRemoteServiceCallback;

/**
 * Lets the Alipay service open its own screens from the paying activity.
 */
class PayRemoteCallback extends IRemoteServiceCallback.Stub {
    final MobileSecurePayer payer;

    PayRemoteCallback(MobileSecurePayer payer) {
        this.payer = payer;
    }

    public void startActivity(String packageName, String className, int callingPid, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // A null bundle leaves the intent without extras; callingPid is not used.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        payer.activity.startActivity(intent);
    }

    public boolean isHideLoadingScreen() {
        return false;
    }

    public void payEnd(boolean isPayOk, String resultURL) {
    }
}
