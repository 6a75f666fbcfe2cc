package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MiniWindow window;

    DismissDialogListener(MiniWindow miniwindow) {
        super();
        window = miniwindow;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Only closes the dialog. The picker is not read and the validity input is left as it was.
        dialoginterface.dismiss();
    }
}
