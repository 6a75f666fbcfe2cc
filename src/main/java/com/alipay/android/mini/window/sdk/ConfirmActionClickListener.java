package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class ConfirmActionClickListener implements android.view.View.OnClickListener {

    final BasePage page;

    ConfirmActionClickListener(BasePage page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Attached to the add-confirm button shown when there are no cards. Fires confirmAction
        // from block 3.
        // PasswordSetPage uses this listener too, with its own confirmAction.
        page.handleEvent(v,
            new RequestWrapper(page instanceof PasswordSetPage
                ? EventType.fromAction(((PasswordSetPage) page).confirmAction)
                : EventType.fromAction(((CardSettingPage) page).confirmAction)));
    }
}
