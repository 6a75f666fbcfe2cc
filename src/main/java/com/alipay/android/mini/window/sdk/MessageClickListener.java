/*
 * On any click, sends an empty message with what = 1 to the owning page's handler, which does the
 * actual work.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
	MessageClickListener(CardSettingPage cardSettingPage) {
		this.owner = cardSettingPage;
	}

	final CardSettingPage owner;

	@Override
	public final void onClick(View view) {
		owner.handler.sendEmptyMessage(1);
	}
}
