/*
 * An ImageView used as a checkbox: it listens to its own clicks, toggles a checked flag, notifies
 * an optional CheckedChangeListener and redraws by setting state on the drawable given to
 * setDrawable. setChecked and onClick share the checked flag and refreshState. refreshState
 * dereferences the drawable, so setDrawable must be called before either of them.
 */
package com.alipay.android.mini.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CustomCheckbox extends ImageView implements
        android.view.View.OnClickListener {

    public interface CheckedChangeListener {

        void onCheckedChanged(boolean isChecked);
    }

    private Drawable drawable = null;

    private boolean checked = false;

    public CustomCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CustomCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomCheckbox(Context context) {
        super(context);
        initView();
    }

    private CheckedChangeListener listener;

    private void initView() {
        setOnClickListener(this);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setDrawable(Drawable checkbox) {
        drawable = checkbox;
        setImageDrawable(drawable);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public void setChecked(boolean check) {
        // Notifies on every call except when the box is already checked and is set checked again.
        // For example, setChecked(false) on an unchecked box still reports false. The listener
        // runs before checked is updated, so isChecked() inside it returns the old value.
        if (!(checked & check) && listener != null) {
            listener.onCheckedChanged(check);
        }
        checked = check;
        refreshState();
    }

    public boolean isChecked() {
        return checked;
    }
    
    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    private void refreshState() {
        // A disabled box gets only -state_enabled, so it loses the checked look whatever the flag
        // says.
        if (isEnabled()) {
            if (checked) {
                drawable.setState(new int[] { android.R.attr.state_enabled,
                        android.R.attr.state_checked });
            } else {
                drawable.setState(new int[] { android.R.attr.state_enabled,
                		-android.R.attr.state_checked});
            }
        } else
            drawable.setState(new int[] { -android.R.attr.state_enabled });

        // For a state list, getCurrent returns the child matching the state just set, and that
        // child replaces the container as the shown image.
        setImageDrawable(drawable.getCurrent());
    }

    public void onClick(View v) {
        // Unlike setChecked, a click always notifies the listener, after the flag has been
        // flipped.
        checked = !checked;
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
        refreshState();
    }
}
