/*
 * Click handler for the add-bankcard row in the more-menu popup. It wraps the page's addCard
 * action in a request and passes it to CardSettingPage.handleEvent, with the clicked view as the
 * source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class AddCardPopupListener implements android.view.View.OnClickListener {
    final CardSettingPage page;

    AddCardPopupListener(CardSettingPage defaultWindow){
        this.page = defaultWindow;
    }

    @Override
    public void onClick(View v) {
        this.page.handleEvent(v, new RequestWrapper(
            EventType.fromAction(this.page.addCardAction)));
    }
}
