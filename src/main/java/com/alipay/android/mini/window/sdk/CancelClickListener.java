/*
 * Closes whichever popup the owning page has open, calling dismissPopup on a CardDetailView and
 * dismissEditPopup otherwise; any other BasePage type fails the cast.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BasePage page;

    CancelClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // CardDetailPage and CardDetailView both use this listener.
        if (page instanceof CardDetailView)
            ((CardDetailView) page).dismissPopup();
        else
            ((CardDetailPage) page).dismissEditPopup();
    }
}
