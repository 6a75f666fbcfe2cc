/*
 * On each tap it posts message 0 to the page's handler, which opens the edit popup on the main
 * thread.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final CardDetailPage page;

    MoreClickListener(CardDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.handler.sendEmptyMessage(0);
    }
}
