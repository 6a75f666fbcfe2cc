package com.alipay.android.mini.window.sdk;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

    final CardSettingPage page;

    CancelClickListener2(CardSettingPage controlCenterPage){
        this.page = controlCenterPage;
    }

    @Override
    public void onClick(View v) {
        // Dismisses directly, since click callbacks already run on the UI thread.
        this.page.hideMoreMenu();
    }
}
