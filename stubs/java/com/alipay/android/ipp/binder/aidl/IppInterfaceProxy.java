/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.ipp.binder.aidl.IppInterfaceProxy.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.ipp.binder.aidl;

import android.os.IBinder;

public class IppInterfaceProxy implements IppInterface {
	private final IBinder remote;

	public IppInterfaceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void invoke(String paramString) {
	}
}
