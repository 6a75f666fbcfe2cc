/*
 * Cancel-row handler in the more-menu popup. It dismisses the popup by calling hideMoreMenu
 * directly, not through the handler.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

class MoreMenuCancelClickListener implements View.OnClickListener {

    final CardSettingPage page;

    MoreMenuCancelClickListener(CardSettingPage page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.hideMoreMenu();
    }
}
