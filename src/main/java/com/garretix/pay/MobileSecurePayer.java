/*
 * Runs one Alipay payment at a time. pay binds the remote IAlixPay service when none is held and
 * starts a PayRunnable thread. That thread waits on lock until PayServiceConnection stores the
 * binder, calls Pay, then unbinds and posts the result string to the caller's Handler under the
 * caller's what code. The paying flag makes a second pay return false until the runnable clears
 * it.
 */
package com.garretix.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

/**
 * 进行支付宝支付的类
 */
public class MobileSecurePayer {
    /**
     * Monitor shared by the wait in PayRunnable and the notify in PayServiceConnection; both must
     * sync on this same object.
     */
    Integer lock = Integer.valueOf(0);
    IAlixPay payService = null;
    ServiceConnection connection = new PayServiceConnection(this);
    Activity activity = null;
    IRemoteServiceCallback remoteCallback = new PayRemoteCallback(this);
    static String TAG = "MobileSecurePayer";
    /**
     * Set by pay and cleared by PayRunnable after Pay returns successfully.
     */
    boolean paying = false;

    /**
     * 调用线程进行支付
     * @param strOrderInfo     需要支付的信息
     * @param callback  主线程的消息处理程序，接受线程执行的结果
     * @param myWhat    线程携带的参数，用于结果处理中的区别
     * @param activity  需要提供Context
     * @return boolean  是否开始了支付（已在支付中时返回false）
     */
    public boolean pay(final String strOrderInfo, final Handler callback,
        final int myWhat, Activity activity) {
        if (paying == false) {
            paying = true;
            this.activity = activity;
            if (payService == null) { // 绑定alipay支付服务
                activity.getApplicationContext().bindService(
                    new Intent(IAlixPay.class.getName()).setPackage("com.alipay.android.app"), connection,
                    Context.BIND_AUTO_CREATE);
            }
            new Thread(new PayRunnable(this, strOrderInfo, myWhat, callback))
                .start();
            return true;
        } else {
            return false;
        }
    }
}
