/*
 * Button element that shows its value as text with the configured size and color. bindView casts
 * the view to Button and skips the text when value is null. A color string that fails to parse is
 * reported through ExceptionReporter and the button keeps its default color. It exposes no view id
 * and serializes only the base parameters.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.ResourceUtil;
import element.ElementUtil;

import org.json.JSONObject;

/**
 * 按钮元素.
 */
public final class UIButton extends UIElement {
  protected UIButton() {

  }

  @Override
  protected final void bindView(Activity activity, View view) {
    Button button = (Button) view;
    if (value != null) {
      button.setText(value.toString());
    }
    button.setTextSize(this.textSize);
    if (!TextUtils.isEmpty(color)) {
      try {
        button.setTextColor(ElementUtil.parseColor(color));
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
    return ResourceUtil.getAppResourceId("mini_ui_button", "layout");
  }

  @Override
  public final void release() {
    super.release();
  }
}
