/*
 * Runnable that clears any current loading view, then shows the container's LoadingDialog,
 * creating it on first use and reusing it on later runs.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.widget.LoadingDialog;

final class ShowProgressDialogTask implements Runnable {
	ShowProgressDialogTask(TransContainer transContainer) {
		this.container = transContainer;
	}

	final TransContainer container;

	@Override
	public final void run() {
		container.dismissLoading();
		if (container.progressDialog == null) {
			container.progressDialog = new LoadingDialog(container);
		}
		// Made non-cancelable, so the back key cannot dismiss the progress dialog.
		container.progressDialog.setCancelable(false);
		container.progressDialog.show();
	}
}
