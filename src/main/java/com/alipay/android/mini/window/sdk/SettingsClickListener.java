/*
 * Opens the card edit popup by posting message 0 to the page's main-looper handler when the
 * settings icon is clicked.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

    final CardDetailView owner;

    SettingsClickListener(CardDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.handler.sendEmptyMessage(0);
    }
}
