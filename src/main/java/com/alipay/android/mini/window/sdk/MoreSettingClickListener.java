/*
 * Click handler for the more-settings icon. It posts message 1, so the page's handler opens the
 * popup on the main looper.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

class MoreSettingClickListener implements android.view.View.OnClickListener {
    final CardSettingPage page;

    MoreSettingClickListener(CardSettingPage defaultWindow){
        this.page = defaultWindow;
    }

    @Override
    public void onClick(View v) {
        this.page.handler.sendEmptyMessage(1);
    }

}
