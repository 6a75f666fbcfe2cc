/*
 * Declares one no-argument callback, onCheckedChanged, that implementers receive as a change
 * notification.
 */
package com.alipay.android.mini.widget;

public interface CheckListener {

    void onCheckedChanged();

}
