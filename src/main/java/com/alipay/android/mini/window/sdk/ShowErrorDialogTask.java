/*
 * Runnable that replaces the loading dialog with an error dialog on the pay activity. A button
 * gets a listener only when its event type is given. The listeners read the event types back from
 * this task and pass them to onDialogEvent.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.MiniDialogs;
import event.EventType;

class ShowErrorDialogTask implements Runnable {
    final MiniPayActivity activity;
    final EventType negativeBtnCallback;
    final String negativeBtnText;
    final String paramJsonStr;
    final EventType positiveBtnCallback;
    final String positiveBtnText;
    final String title;

    ShowErrorDialogTask(final MiniPayActivity activity, final String title, final EventType positiveBtnCallback, final EventType negativeBtnCallback, final String paramJsonStr, final String positiveBtnText, final String negativeBtnText) {
        this.activity = activity;
        this.title = title;
        this.positiveBtnCallback = positiveBtnCallback;
        this.negativeBtnCallback = negativeBtnCallback;
        this.paramJsonStr = paramJsonStr;
        this.positiveBtnText = positiveBtnText;
        this.negativeBtnText = negativeBtnText;
    }

    @Override
    public void run() {
        this.activity.dismissLoading();
        // A null or empty title falls back to the default error-title string resource.
        String title = TextUtils.isEmpty(this.title) ? this.activity.getString(ResourceUtil.getString("mini_error_title_default")) : this.title;
        DialogInterface.OnClickListener positiveBtnListener = null;
        // A null event type leaves that listener null, so MiniDialogs gets no click handler for
        // that button, although its text is still passed.
        if (this.positiveBtnCallback != null) {
            positiveBtnListener = new PositiveClickListener(this);
        }
        DialogInterface.OnClickListener negativeBtnListener = null;
        if (this.negativeBtnCallback != null) {
            negativeBtnListener = new NegativeClickListener(this);
        }
        // paramJsonStr is passed as the dialog's message argument.
        MiniDialogs.showDialog(this.activity, title, this.paramJsonStr, this.positiveBtnText, positiveBtnListener, this.negativeBtnText, negativeBtnListener);
    }
}
