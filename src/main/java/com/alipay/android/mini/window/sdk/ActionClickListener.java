/*
 * Click handler for an EditPage view: each click dispatches a request built from the page's
 * iconView, with this listener's class as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;
import event.EventType;
import event.RequestWrapper;

class ActionClickListener implements View.OnClickListener {
    final EditPage page;

    ActionClickListener(EditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dispatch(this.getClass(),
                new RequestWrapper(EventType.of(page.iconView)));
    }
}
