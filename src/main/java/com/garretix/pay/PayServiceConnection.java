/*
 * Receives the Alipay service binding for MobileSecurePayer. It stores the IAlixPay proxy and
 * wakes a PayRunnable waiting on the payer's lock.
 */
package com.garretix.pay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

class PayServiceConnection implements ServiceConnection {
    final MobileSecurePayer payer;
    PayServiceConnection(MobileSecurePayer payer) {
        this.payer = payer;
    }
    
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (payer.lock) {
            payer.payService = IAlixPay.Stub.asInterface(service);
            payer.lock.notify();
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        // Cleared without taking the lock; the next pay call then binds the service again.
        payer.payService = null;
    }
}
