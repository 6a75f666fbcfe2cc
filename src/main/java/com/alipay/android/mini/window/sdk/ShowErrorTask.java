/*
 * Runnable that carries a two-button error dialog. It dismisses loading, falls back to the default
 * error title, and shows the dialog through MiniDialogs. Its listeners read positiveEvent and
 * negativeEvent back from this task and pass them to the container's handleDialogEvent.
 */
package com.alipay.android.mini.window.sdk;

import android.text.TextUtils;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.MiniDialogs;

import event.EventType;

class ShowErrorTask implements Runnable {
    final String     title;
    final String     message;
    final String     positiveText;
    final EventType  positiveEvent;
    final String     negativeText;
    final EventType  negativeEvent;
    final TransContainer container;

    ShowErrorTask(TransContainer container, String title, String message, String positiveText,
                         EventType positiveEvent, String negativeText, EventType negativeEvent){
        this.container = container;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveEvent = positiveEvent;
        this.negativeText = negativeText;
        this.negativeEvent = negativeEvent;
    }

    @Override
    public void run() {
        this.container.dismissLoading();
        // Both a null and an empty title take the default title string.
        String title = TextUtils.isEmpty(this.title) ? this.container
            .getString(ResourceUtil.getStringId("mini_error_title_default"))
            : this.title;
        MiniDialogs.showDialog(this.container, title, this.message, this.positiveText,
            new ErrorPositiveListener(this), this.negativeText, new ErrorNegativeListener(this));
    }
}
