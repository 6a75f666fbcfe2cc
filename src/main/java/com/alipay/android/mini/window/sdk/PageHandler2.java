package com.alipay.android.mini.window.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Dispatches menu requests on the given looper. 1 shows the more menu and 2 hides it, matching
 * CardSettingPage's constants. Any other code is ignored.
 */
class PageHandler2 extends Handler {

    final CardSettingPage page;

    PageHandler2(CardSettingPage controlCenterPage, Looper looper){
        super(looper);
        this.page = controlCenterPage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.page.showMoreMenu();
                break;
            case 2:
                this.page.hideMoreMenu();
                break;
        }

    }
}
