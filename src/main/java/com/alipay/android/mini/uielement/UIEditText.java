/*
 * Text-input element that binds an EditText and reports what was typed. bindView keeps the view
 * and applies size, an optional color (parse errors are reported, not thrown), the hint and the
 * default text. getViewId and toJson read that kept view, so they rely on bindView having run;
 * release clears it. toJson adds the current text under the element's name to the base parameters.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.ResourceUtil;
import element.ElementUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入框元素.
 */
public final class UIEditText extends UIElement {
  private EditText editText;

  protected UIEditText() {

  }

  @Override
  protected final void bindView(Activity activity, View view) {
    editText = (EditText) view;
    editText.setTextSize(this.textSize);
    if (!TextUtils.isEmpty(color)) {
      try {
        editText.setTextColor(ElementUtil.parseColor(color));
      } catch (Exception e) {
        ExceptionReporter.reportError(e);
      }
    }

    editText.setHint(hint);
    //設置默認值
    editText.setText(defaultValue);
  }

  @Override
  protected final int getLayoutId() {
    return ResourceUtil.getAppResourceId("mini_ui_textarea", "layout");
  }

  @Override
  public final void release() {
    super.release();
    editText = null;
  }

  @Override
  public final int getViewId() {
    View _editText = this.editText;
    // The view gets an id before it is read; with no bound view the result is 0.
    ElementFactory.assignId(_editText);
    if (_editText != null) {
      return _editText.getId();
    }
    return 0;
  }

  @Override
  public final void parseAttributes(JSONObject json) {
    super.parseAttributes(json);

  }

  @Override
  public final JSONObject toJson() {
    JSONObject p1Json = getParamsJson();
    try {
      p1Json.put(name, editText.getText().toString());
    } catch (JSONException e) {
      ExceptionReporter.reportError(e);
    }
    return p1Json;
  }
}
