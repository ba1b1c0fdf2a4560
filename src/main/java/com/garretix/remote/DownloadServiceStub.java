/*
 * Base for the service side: the constructor registers this object under its descriptor, and
 * asInterface turns an IBinder back into the interface.
 */
package com.garretix.remote;

import android.os.Binder;
import android.os.IBinder;

public abstract class DownloadServiceStub extends Binder implements DownloadServiceInterface {
	private static final String DESCRIPTOR = "com.garretix.remote.DownloadServiceInterface";

	public DownloadServiceStub() {
		// attachInterface stores this object under DESCRIPTOR so queryLocalInterface can find it
		// within the same process.
		this.attachInterface(this, DESCRIPTOR);
	}

	public static DownloadServiceInterface asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// Returns null for a null binder; queryLocalInterface also returns null for a binder from
		// another process, since no proxy is built here.
		return (DownloadServiceInterface) binder.queryLocalInterface(DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
