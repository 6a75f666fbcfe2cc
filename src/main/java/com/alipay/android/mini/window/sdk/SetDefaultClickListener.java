/*
 * Dispatches the set-default action with the clicked view as source, building the event with
 * EventType.fromAction for a CardDetailView and EventType.of for a CardDetailPage. On a default
 * card that action is null.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;
import event.EventType;
import event.RequestWrapper;

class SetDefaultClickListener implements View.OnClickListener {
    final BasePage page;

    SetDefaultClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // CardDetailPage and CardDetailView both use this listener.
        page.dispatch(v, new RequestWrapper(
                page instanceof CardDetailView
                ? EventType.fromAction(((CardDetailView) page).setPayHabitAction)
                : EventType.of(((CardDetailPage) page).setPayHabitAction)));
    }
}
