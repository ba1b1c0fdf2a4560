/*
 * Base for in-process callbacks: the object is its own Binder and returns itself from asBinder.
 */
package com.garretix.remote;

import android.os.Binder;
import android.os.IBinder;

public abstract class DownloadCallbackStub extends Binder implements DownloadCallback {
	@Override
	public IBinder asBinder() {
		return this;
	}
}
