/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.pay.AlixPayCallbackProxy.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.pay;

import android.os.Bundle;
import android.os.IBinder;

public class AlixPayCallbackProxy implements IAlixPayCallback {
	private final IBinder remote;

	public AlixPayCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void startActivity(String packageName, String className, int callingPid, Bundle bundle) {
	}
}
