/*
 * Click handler for the default-card row. It sends the card block's action to
 * CardSettingPage.handleEvent, with this listener's class as the source. cardAction is only set
 * when cards exist, which is also the only case where the row gets this listener.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class DefaultCardClickListener implements View.OnClickListener {
    final CardSettingPage page;

    DefaultCardClickListener(CardSettingPage defaultWindow){
        this.page = defaultWindow;
    }

    @Override
    public void onClick(View v) {
        this.page.handleEvent(getClass(),
            new RequestWrapper(EventType.fromAction(this.page.cardAction)));
    }
}
