/*
 * Click handler set on the dot container in initViews; a tap anywhere on the container opens the
 * soft keyboard for the widget's EditText.
 */
package com.alipay.android.mini.widget;

import android.view.View;

import element.ElementUtil;

final class SimplePasswordClickListener implements View.OnClickListener {

    final MiniSimplePassword password;

    SimplePasswordClickListener(MiniSimplePassword password) {
        this.password = password;
    }

    @Override
    public final void onClick(final View v) {
        ElementUtil.showSoftInput(password.input);
    }
}
