/*
 * Multi-line text input. The inflated layout root is treated as an EditText, bound with the
 * element's font size, color, hint and default text, and kept as editor. toJson submits the
 * current text under the element's name inside the params object. reset drops the editor together
 * with the view.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.image2.KeyboardUtil;

/**
 * Multi-line text input element, type "textarea".
 */
public class TextAreaElement extends UiElement {

    protected TextAreaElement() {

    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        super.fromJson(jsonObject);
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_textarea");
    }

    @Override
    protected void bindView(Activity activity, View view) throws AppErrorException {
        // The cast fails unless the layout root is an EditText.
        this.bindEditText(activity, (EditText) view);
    }

    @Override
    public int getId() {
        // Returns 0 before bindView has set editor or after reset; otherwise an id is set only if
        // the editor still has none.
        View child = editor;
        ElementFactory.assignId(child);
        return child != null ? child.getId() : 0;
    }

    protected void bindEditText(Activity activity, EditText inputEditText) {
        editor = inputEditText;

        inputEditText.setTextSize(this.getFontSize());
        if (!TextUtils.isEmpty(this.getColor2())) {
            try {
                // A color that cannot be parsed is logged, and the layout's own text color stays.
                int textColor = KeyboardUtil.parseColor(this.getColor2());
                inputEditText.setTextColor(textColor);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
        inputEditText.setHint(this.getHint());
        inputEditText.setText(getDefaultValue());
    }

    @Override
    public JSONObject toJson() {
        // Example: params "" yields an empty object, so name "memo" and text "hi" give
        // {"memo":"hi"}; editor must be bound before this runs.
        final JSONObject ret = getParamsJson();
        try {
            ret.put(getName(), editor.getText().toString());
        } catch (JSONException e) {
            LogUtil.logException(e);
        }
        return ret;
    }

    @Override
    public void reset() {
        super.reset();
        editor = null;
    }

    private EditText editor;
}
