/*
 * A click on the attached view only hides the owning page's more-options menu.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(CardSettingPage cardSettingPage) {
		this.owner = cardSettingPage;
	}

	final CardSettingPage owner;

	@Override
	public final void onClick(View view) {
		owner.hideMoreMenu();
	}
}
