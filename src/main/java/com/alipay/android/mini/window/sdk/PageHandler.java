/*
 * Handler on the given looper that turns message 0 into showEditPopup and message 1 into
 * dismissEditPopup; any other code is ignored.
 */
package com.alipay.android.mini.window.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PageHandler extends Handler {
    final CardDetailPage page;

    PageHandler(CardDetailPage page, Looper looper) {
        super(looper);
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            page.showEditPopup();
        }
        if (msg.what == 1) {
            page.dismissEditPopup();
        }
    }
}
