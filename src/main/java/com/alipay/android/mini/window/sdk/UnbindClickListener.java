package com.alipay.android.mini.window.sdk;

import android.view.View;

class UnbindClickListener implements View.OnClickListener {
    final CardDetailPage page;

    UnbindClickListener(CardDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dispatch(v,
                new PageAction.RequestWrapper(PageAction.EventType.of(page.unbindAction)));
    }
}
