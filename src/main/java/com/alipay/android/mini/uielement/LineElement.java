/*
 * UI element that inflates the mini_ui_line layout and, when an image name is set, hands it to
 * ElementUtil.loadImage with a callback that applies the result as that view's background.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import com.alipay.android.app.util.ResourceUtil;

import element.ElementUtil;

public final class LineElement extends UIElement {

    public LineElement() {
    }

    @Override
    protected final void bindView(Activity activity, View view) {
        // 检查是否可以加载背景图片

        if (!TextUtils.isEmpty(this.image)) {
            // The callback receives the resolved resource id and sets it as the view background;
            // an empty or null image name skips the load entirely.
            ElementUtil.loadImage(this.image, new LineBackgroundCallback(this, view));
        }
    }

    @Override
    public final int getViewId() {
        return 0;
    }

    @Override
    public final JSONObject toJson() {
        // Returns null rather than a JSON object for this element.
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return ResourceUtil.getAppResourceId("mini_ui_line", "layout");
    }


}
