/*
 * Text span element rendered as a TextView with its value, text size and color. bindView leaves
 * the text unset when value is null, and a color that fails to parse is reported rather than
 * thrown. The span has no view id and serializes only the base parameters.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.ResourceUtil;
import element.ElementUtil;

import org.json.JSONObject;

public final class UITextSpan extends UIElement {
    protected UITextSpan() {

    }

    @Override
    protected final void bindView(Activity activity, View view) {
        TextView textView = (TextView) view;
        if (value != null) {
            textView.setText(value.toString());
        }
        // Size is applied even when value is null, so an empty span still takes the configured
        // size.
        textView.setTextSize(this.textSize);
        if (!TextUtils.isEmpty(color)) {
            try {
                textView.setTextColor(ElementUtil.parseColor(color));
            } catch (Exception e) {
                ExceptionReporter.reportError(e);
            }
        }
    }

    @Override
    public final int getViewId() {
        return 0;
    }

    @Override
    public final JSONObject toJson() {

        return getParamsJson();
    }

    @Override
    protected final int getLayoutId() {
        return ResourceUtil.getAppResourceId("layout.mini_ui_span", "layout");
    }

    @Override
    public final void release() {
        super.release();
    }
}
