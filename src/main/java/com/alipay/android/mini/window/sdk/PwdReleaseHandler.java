/*
 * Releases UnbindPwdPage's simple-password control on the given looper when message 1 arrives, as
 * scheduleRelease sends it, then nulls the field.
 */
package com.alipay.android.mini.window.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PwdReleaseHandler extends Handler {
    final UnbindPwdPage page;
    PwdReleaseHandler(UnbindPwdPage p, Looper l) {
        super(l);
        page = p;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The null check makes a second message harmless once the control has been released.
        if (msg.what == 1 && page.simplePassword != null) {
            page.simplePassword.release();
            page.simplePassword = null;
        }
    }
}
