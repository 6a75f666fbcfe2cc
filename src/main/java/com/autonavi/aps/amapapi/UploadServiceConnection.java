/*
 * Publishes the bound upload service into the static LocationUploader.service field, where the
 * rest of the package reads it.
 */
package com.autonavi.aps.amapapi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class UploadServiceConnection implements ServiceConnection {

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service_) {
		// The binder must be an Upload.UploadBinder, or the cast throws ClassCastException.
		LocationUploader.service = ((Upload.UploadBinder)service_).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {

	}
}
