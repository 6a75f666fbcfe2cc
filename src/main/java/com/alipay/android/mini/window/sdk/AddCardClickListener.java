/*
 * Click handler for the view-all-cards text. It wraps the page's allCards action in a request and
 * hands it to CardSettingPage.handleEvent, passing this listener's class as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class AddCardClickListener implements View.OnClickListener {
    final CardSettingPage page;

    AddCardClickListener(CardSettingPage defaultWindow){
        this.page = defaultWindow;
    }

    @Override
    public void onClick(View v) {
        this.page.handleEvent(getClass(),
            new RequestWrapper(EventType.fromAction(this.page.allCardsAction)));
    }
}
