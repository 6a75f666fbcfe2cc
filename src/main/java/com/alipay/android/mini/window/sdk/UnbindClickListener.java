package com.alipay.android.mini.window.sdk;

import android.view.View;
import event.EventType;
import event.RequestWrapper;

class UnbindClickListener implements View.OnClickListener {
    final CardDetailPage page;

    UnbindClickListener(CardDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dispatch(v,
                new RequestWrapper(EventType.of(page.unbindAction)));
    }
}
