/*
 * Click listener that turns the owning page's allCardsAction into a RequestWrapper event and
 * passes it to the page's handleEvent, with this listener's class as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

final class ButtonActionListener implements View.OnClickListener {
	ButtonActionListener(CardSettingPage cardSettingPage) {
		this.owner = cardSettingPage;
	}

	final CardSettingPage owner;

	@Override
	public final void onClick(View view) {
		owner.handleEvent(getClass(), new RequestWrapper(EventType.fromAction(owner.allCardsAction)));
	}
}
