/*
 * Runs on the looper it is given. A message with what == 1 makes the page release its secure
 * password widget; other message codes are ignored.
 */
package com.alipay.android.mini.window.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UnbindPasswordHandler extends Handler {
    final UnbindPasswordPage page;

    UnbindPasswordHandler(UnbindPasswordPage unbindpasswordpage, Looper looper) {
        super(looper);
        page = unbindpasswordpage;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            page.releasePasswordView();
        }
    }
}
