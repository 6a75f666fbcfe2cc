/*
 * Dialog button handler that passes the index it was built with to an IndexListener and then
 * cancels the dialog. DialogUtils uses it for its result dialogs.
 */
package obvinor.com.cn.util;

import android.content.DialogInterface;

import obvinor.com.cn.dialog.IndexListener;

final class CallbackClickListener implements DialogInterface.OnClickListener {
    private final IndexListener callback;
    private final int idx;

    CallbackClickListener(IndexListener callback, int idx) {
        this.callback = callback;
        this.idx = idx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onIndexChanged(idx);
        dialog.cancel();
    }
}
