/*
 * Background body of MobileSecurePayer.pay: it blocks until the Alipay service is bound, pays with
 * the order string, releases the binding and reports the result.
 */
package com.garretix.pay;

import android.os.Handler;
import android.os.Message;

class PayRunnable implements Runnable {
    final MobileSecurePayer payer;
    private final String orderInfo;
    private final int what;
    private final Handler callback;

    PayRunnable(MobileSecurePayer payer, String str, int myWhat, Handler callback) {
        this.payer = payer;
        this.orderInfo = str;
        this.what = myWhat;
        this.callback = callback;
    }

    public void run() {
        try { // 绑定成功，调用支付接口
            // Waits only if the binder has not arrived yet. onServiceConnected stores it and
            // notifies under the same lock, so the notify cannot fall between the check and the
            // wait.
            synchronized (payer.lock) {
                if (payer.payService == null)
                    payer.lock.wait();
            }
            payer.payService.registerCallback(payer.remoteCallback); // set callback
            String strRet = payer.payService.Pay(orderInfo);
            PayUtils.log(MobileSecurePayer.TAG, "After Pay: " + strRet);
            // 处理交易结果
            payer.paying = false;
            payer.payService.unregisterCallback(payer.remoteCallback);
            // Unbinding and clearing payService means the next pay binds the service afresh.
            payer.activity.getApplicationContext().unbindService(payer.connection);
            payer.payService = null;
            Message msg = new Message();
            msg.what = what;
            msg.obj = strRet;
            callback.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = what;
            msg.obj = e.toString();
            callback.sendMessage(msg);
        }
    }
}
