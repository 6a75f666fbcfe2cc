/*
 * Dispatches the unbind action with the clicked view as source, building the event with
 * EventType.fromAction for a CardDetailView and EventType.of for a CardDetailPage. Other page
 * types fail the cast.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;
import event.EventType;
import event.RequestWrapper;

class UnbindClickListener implements View.OnClickListener {
    final BasePage page;

    UnbindClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // CardDetailPage and CardDetailView both use this listener.
        page.dispatch(v,
                new RequestWrapper(page instanceof CardDetailView
                ? EventType.fromAction(((CardDetailView) page).unbindAction)
                : EventType.of(((CardDetailPage) page).unbindAction)));
    }
}
