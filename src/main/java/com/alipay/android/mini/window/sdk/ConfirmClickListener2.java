package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class ConfirmClickListener2 implements android.view.View.OnClickListener {

    final CardSettingPage page;

    ConfirmClickListener2(CardSettingPage controlCenterPage){
        page = controlCenterPage;
    }

    @Override
    public void onClick(View v) {
        // Attached to the add-confirm button shown when there are no cards. Fires confirmAction
        // from block 3.
        page.handleEvent(v,
            new RequestWrapper(EventType.fromAction(page.confirmAction)));
    }
}
