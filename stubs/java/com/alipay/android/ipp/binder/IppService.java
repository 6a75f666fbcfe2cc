/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.ipp.binder.IppService.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.ipp.binder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IppService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	void stop() {
	}

	void log(String message) {
	}

	void onKilledState(String justHasBeenKilled) {
	}
}
