/*
 * Dialog button listener whose click only closes the dialog that raised it, whichever button was
 * pressed.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MiniWindow window;

    DismissDialogListener(MiniWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
