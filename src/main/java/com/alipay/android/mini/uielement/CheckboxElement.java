/*
 * Binds a JSON checkbox description to a CustomCheckbox sized to the text height of the element's
 * font. fromJson reads the disable and must flags. bindCheckbox sizes and initializes the view and
 * installs the change listener. isInteractive decides whether a required box blocks the form, and
 * toJson adds the value only when the box is checked.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.CustomCheckbox;
import app.image2.KeyboardUtil;

import org.json.JSONObject;

public class CheckboxElement extends UiElement {
    private CustomCheckbox checkbox;
    /**
     * The default true is overwritten by fromJson, where a missing "must" yields false.
     */
    private boolean        required = true;
    private boolean        disabled = false;

    @Override
    protected void bindView(Activity activity, View view) throws AppErrorException {
        bindCheckbox(activity, (CustomCheckbox) view);
    }

    protected CheckboxElement() {
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        this.disabled = json.optBoolean("disable");
        this.required = json.optBoolean("must");
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_checkbox");
    }

    @Override
    public int getId() {
        ElementFactory.assignId(checkbox);
        return checkbox != null ? checkbox.getId() : 0;
    }

    protected void bindCheckbox(Activity activity, CustomCheckbox customCheckbox) {
        this.checkbox = customCheckbox;
        ViewGroup.LayoutParams layoutParams = checkbox.getLayoutParams();
        float fontSize = getFontSize();
        // Zero, negative and NaN font sizes all fail this test and fall back to 12.
        if (!(fontSize - 0 > 0)) {
            fontSize = 12F;
        }
        Paint paint = new Paint();
        paint.setTextSize(fontSize * KeyboardUtil.getScale(activity));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The box is square, with a side equal to the font's ascent-to-descent span at the screen
        // scale.
        layoutParams.height = layoutParams.width = (int) (fontMetrics.descent - fontMetrics.ascent);
        checkbox.setDrawable(activity.getResources().getDrawable(
            ResourceUtil.getDrawableId("mini_ui_check_mark")));
        // Only the exact string "true" pre-checks the box; any other value leaves it unchecked.
        if (getValue() != null && "true".equals(getValue().toString())) {
            checkbox.setChecked(true);
        }
        checkbox.setEnabled(!disabled);
        checkbox.setOnCheckedChangeListener(new CheckboxChangeListener(this));
    }

    @Override
    public boolean isInteractive() {
        // Passes when the box is not required, not bound, hidden, or checked; only a displayed,
        // bound, required and unchecked box returns false.
        return !required || checkbox == null || !isDisplay() || (required && checkbox.isChecked());
    }

    @Override
    public boolean isEditable() {
        return isInteractive();
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = getParamsJson();
        // The element's value goes under its name only when checked; an unchecked or unbound box
        // leaves just the base params.
        if (checkbox != null && checkbox.isChecked()) {
            try {
                result.put(getName(), getValue().toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void reset() {
        super.reset();
        checkbox = null;
    }
}
