/*
 * Click listener that wraps the owning page's addCardAction in a RequestWrapper and hands it to
 * handleEvent, with the clicked view as the event source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

final class SecondViewActionClickListener implements View.OnClickListener {
	SecondViewActionClickListener(CardSettingPage cardSettingPage) {
		this.owner = cardSettingPage;
	}

	final CardSettingPage owner;

	@Override
	public final void onClick(View view) {
		owner.handleEvent(view, new RequestWrapper(EventType.fromAction(owner.addCardAction)));
	}
}
