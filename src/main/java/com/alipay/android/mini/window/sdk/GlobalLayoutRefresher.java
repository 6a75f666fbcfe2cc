/*
 * Forwards every global layout pass of the observed view tree to the owning window's
 * onLayoutChanged.
 */
package com.alipay.android.mini.window.sdk;

import android.view.ViewTreeObserver;

final class GlobalLayoutRefresher implements ViewTreeObserver.OnGlobalLayoutListener {
	GlobalLayoutRefresher(BaseWindow baseWindow) {
		this.owner = baseWindow;
	}

	final BaseWindow owner;

	@Override
	public final void onGlobalLayout() {
		owner.onLayoutChanged();
	}
}
