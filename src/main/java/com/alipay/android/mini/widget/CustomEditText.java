/*
 * An EditText that draws one right-hand compound icon and treats taps inside that icon's rectangle
 * as icon clicks. The icon is a caller-supplied one, a default clear icon, or a warning icon while
 * an error popup is shown. updateIconBounds computes the rectangle from the view size and the
 * icon's intrinsic size and sets the compound drawable; onMeasure, the setters and the popup
 * methods all go through it. showErrorPopup swaps in the warning icon and saves the previous one,
 * and dismissErrorPopup, triggered by any touch, a layout change or reset, restores it. Focus
 * changes and the IME Done action are forwarded to optional listeners.
 */
package com.alipay.android.mini.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import com.alipay.android.app.util.ResourceUtil;
import core.PayCallback;

public class CustomEditText extends EditText implements PayCallback {

    private Drawable icon;

    private boolean iconVisible = false;

    /**
     * Last measure specs seen, so icon bounds are recomputed only when they change.
     */
    private int lastWidth;

    private int lastHeight;

    /**
     * Icon hit rectangle in view coordinates. iconLeft stays 0 until first computed, and
     * onTouchEvent treats a value of 0 or less as no icon.
     */
    private int iconLeft = 0;

    private int iconTop = 0;

    private int iconRight = 0;

    private int iconBottom = 0;

    private IconClickListener iconClickListener;

    private PopupWindow errorPopup;

    /**
     * Icon in place when the current popup was created, restored on dismiss.
     */
    private Drawable iconBeforeError;

    private FocusChangeListener focusChangeListener;

    private DoneActionListener doneActionListener;

    public interface IconClickListener {
        void onIconClick(Drawable icon);
    }

    public interface FocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }

    public interface DoneActionListener {
        void onDone();
    }

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts v to CustomEditText, so it must be called with one. The clear icon shows only with
     * focus and non-empty text, and the listener receives this, not v.
     */
    void dispatchFocusChange(View v, boolean hasFocus) {
        CustomEditText editor = (CustomEditText) v;
        updateClearIcon(hasFocus, editor);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, hasFocus);
        }
    }

    private void updateClearIcon(boolean hasFocus, CustomEditText editor) {
        if (hasFocus && editor.getText().toString().length() > 0)
            editor.showCleanIcon();
        else
            editor.clearIcon();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lastWidth != widthMeasureSpec || lastHeight != heightMeasureSpec) {
            lastWidth = widthMeasureSpec;
            lastHeight = heightMeasureSpec;
            updateIconBounds();
        }
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        if (doneActionListener != null && EditorInfo.IME_ACTION_DONE == actionCode)
            doneActionListener.onDone();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*---移除错误弹框--------------------------------------*/
        dismissErrorPopup();

        // Touches inside the icon rectangle are consumed for every action, so EditText never sees
        // them, but the listener fires only on ACTION_UP. Touches elsewhere, or with no listener
        // set, go to EditText.
        if (iconLeft > 0 && iconVisible) {
            // 当前点击位置
            float x = event.getX();
            float y = event.getY();
            if (x >= iconLeft && x <= iconRight && y >= iconTop && y <= iconBottom
                    && iconClickListener != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    iconClickListener.onIconClick(icon);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 位置发生改变时，移除错误弹框
        if (changed) {
            dismissErrorPopup();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setDoneActionListener(DoneActionListener doneActionListener) {
        this.doneActionListener = doneActionListener;
    }

    public void setIconWithLayout(Drawable iconDrawable, IconClickListener listener) {
        if (iconDrawable == null) {
            reset();
            clearIcon();
            return;
        }
        iconVisible = true;
        iconClickListener = listener;
        icon = iconDrawable;
        // Bounds use the current getWidth/getHeight. Before layout these are 0 and iconLeft goes
        // negative, which disables hit testing until the bounds are recomputed with a real size.
        updateIconBounds();
        super.invalidate();
    }

    /**
     * Stores the icon without computing bounds or redrawing, so it appears at the next
     * updateIconBounds. A null icon resets state but, unlike setIconWithLayout, does not call
     * clearIcon itself.
     */
    public void setIconDeferred(Drawable iconDrawable, IconClickListener listener) {
        if (iconDrawable == null) {
            reset();
            return;
        }
        iconVisible = true;
        iconClickListener = listener;
        icon = iconDrawable;
    }

    public void showErrorPopup(View contentView) {
        // Only the first popup saves the icon, so repeated calls while it is shown keep the
        // original icon rather than the warning icon.
        if (errorPopup == null) {
            errorPopup = new PopupWindow(getContext());
            iconBeforeError = icon;
        }

        errorPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        errorPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        errorPopup.setOutsideTouchable(true);
        errorPopup.setFocusable(false);
        errorPopup.setBackgroundDrawable(null);
        errorPopup.setContentView(contentView);

        contentView.setBackgroundResource(ResourceUtil.getDrawableId("msp_popup_inline_error_right"));

        contentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        // Right-aligns the popup under the field: width 400 and content 150 give xOff 250. Content
        // of 500 clamps xOff to 0 and switches to the _left background. yOff lifts the popup by
        // half the bottom padding, for example -5 for a padding of 10.
        int xOff = getWidth() - width;
        int yOff = 0 - (getPaddingBottom() / 2);

        xOff = (xOff >= 0) ? xOff : 0;

        if (width > getWidth()) {
            contentView.setBackgroundResource(ResourceUtil.getDrawableId("msp_popup_inline_error_left"));
        }

        errorPopup.showAsDropDown(this, xOff, yOff);

        icon = getContext().getResources().getDrawable(ResourceUtil.getDrawableId("msp_edit_warning"));

        iconVisible = true;
        updateIconBounds();
    }

    public void dismissErrorPopup() {
        if (errorPopup != null) {
            errorPopup.dismiss();
            errorPopup = null;
            // clearIcon hides the icon before the saved one is restored, so the restored icon
            // stays hidden until something makes it visible again.
            clearIcon();
            icon = iconBeforeError;
            iconBeforeError = null;
        }
    }

    public void clearIcon() {
        super.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        iconVisible = false;
    }

    public void showCleanIcon() {
        // The default clear drawable loads only when no icon is set, so a caller's icon is shown
        // instead when present.
        if (icon == null) {
            icon = getResources().getDrawable(ResourceUtil.getDrawableId("mini_icon_clean"));
        }
        iconVisible = true;
        updateIconBounds();
    }

    private void updateIconBounds() {
        // icon must be non-null whenever iconVisible is true. For example, width 400, height 100
        // and a 40×40 icon give left 400-40-10=350, right 390, top 30 and bottom 70, leaving a
        // quarter-icon gap at the right.
        if (!iconVisible)
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        else if (iconVisible) {
            int w = getWidth();
            int h = getHeight();
            int iconWidth = icon.getIntrinsicWidth();
            int iconHeight = icon.getIntrinsicHeight();
            iconLeft = w - iconWidth - iconWidth / 4;
            iconTop = (h - iconHeight) / 2;
            iconRight = iconLeft + iconWidth;
            iconBottom = iconTop + iconHeight;
            setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            getCompoundPaddingTop();
        }
    }

    @Override
    public void reset() {

        // Dismissing first matters: it restores iconBeforeError into icon, which is then cleared.
        dismissErrorPopup();
        icon = null;
        iconVisible = false;
        iconClickListener = null;
    }

}
