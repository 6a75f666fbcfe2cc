package com.alipay.android.mini.window.sdk;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CardDetailPage page;

    CancelClickListener(CardDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dismissEditPopup();
    }
}
