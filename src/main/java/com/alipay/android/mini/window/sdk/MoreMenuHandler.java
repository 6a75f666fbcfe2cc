/*
 * Main-looper handler for CardSettingPage's more menu. Message 1 builds and shows the popup,
 * message 2 dismisses it, and any other code is ignored.
 */
package com.alipay.android.mini.window.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MoreMenuHandler extends Handler {

    final CardSettingPage page;

    MoreMenuHandler(CardSettingPage page, Looper looper){
        super(looper);
        this.page = page;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        // These literal cases must match the page's private MSG_SHOW_POPUP (1) and MSG_HIDE_POPUP
        // (2).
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
