/*
 * Six-character password entry widget: an EditText collects the text while six ImageViews show one
 * dot per entered character. initViews must run after inflation and before any typing. It builds
 * the dot list and wires a click listener that opens the soft keyboard. It also wires a text
 * watcher that copies the text into password, redraws the dots and sends events to the
 * PasswordListener. checkPassword flags repeated or sequential codes by posting an error task that
 * clears the entry and refocuses it. release drops the view references, after which clearInput
 * does nothing.
 */
package com.alipay.android.mini.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ElementAction;
import element.ElementUtil;
import action.ActionEvent;
import event.PasswordListener;
import global.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单密码输入框
 *
 */
public class MiniSimplePassword extends LinearLayout {
    private LinearLayout container;
    /**
     * The six dot ImageViews in order; index i is visible when at least i+1 characters are
     * entered.
     */
    private List pwdImageViews;
    EditText input;
    private PasswordListener listener;
    /**
     * Latest text copied by the watcher; null until the first text change and after release.
     */
    String password;

    ElementAction element;
    /**
     * When true, reaching six characters also sends the element's action event.
     */
    boolean autoSubmit;

    public MiniSimplePassword(Context context) {
        this(context, null);
    }

    public MiniSimplePassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view so the findViewById calls in initViews can
        // reach its children.
        LayoutInflater.from(context).inflate(ResourceUtil.getAppResourceId("mini_ui_undind_simple_password", "layout"), this, true);
    }

    public final void initViews(final Activity activity) {
        container = (LinearLayout) findViewById(ResourceUtil.getAppResourceId("mini_linSimplePwdComponent", "id"));
        ImageView iv1 = (ImageView) findViewById(ResourceUtil.getAppResourceId("mini_spwd_iv_1", "id"));
        ImageView iv2 = (ImageView) findViewById(ResourceUtil.getAppResourceId("mini_spwd_iv_2", "id"));
        ImageView iv3 = (ImageView) findViewById(ResourceUtil.getAppResourceId("mini_spwd_iv_3", "id"));
        ImageView iv4 = (ImageView) findViewById(ResourceUtil.getAppResourceId("mini_spwd_iv_4", "id"));
        ImageView iv5 = (ImageView) findViewById(ResourceUtil.getAppResourceId("mini_spwd_iv_5", "id"));
        ImageView iv6 = (ImageView) findViewById(ResourceUtil.getAppResourceId("mini_spwd_iv_6", "id"));
        pwdImageViews = new ArrayList();
        pwdImageViews.add(iv1);
        pwdImageViews.add(iv2);
        pwdImageViews.add(iv3);
        pwdImageViews.add(iv4);
        pwdImageViews.add(iv5);
        pwdImageViews.add(iv6);

        input = (EditText) findViewById(ResourceUtil.getAppResourceId("mini_spwd_input", "id"));
        container.setOnClickListener(new SimplePasswordClickListener(this));
        input.addTextChangedListener(new SimplePasswordTextWatcher(this));

        // Width left after 13 dp of padding on each side; for example, density 2 on a 720 px
        // screen gives 720 - 52 = 668.
        float paddingTotal = ElementUtil.getDensity(activity) * 13.0F * 2.0F;
        int screenWidth = (int) (ElementUtil.getScreenWidth(activity) - paddingTotal);
        String message = " uisimplepassword measure width " + screenWidth;
        AppContext.trace();
        // The widget height becomes one sixth of that width, 668 / 6 = 111 px; getLayoutParams
        // must already be set when initViews runs.
        int singleDotWidth = screenWidth / 6;
        getLayoutParams().height = singleDotWidth;
        input.setFocusable(true);
    }

    public final void setElement(ElementAction e) {
        element = e;
    }

    protected final void notifyEvent(Object source, ActionEvent event) {
        if (listener != null) {
            listener.onEvent(source, event);
        }
    }

    public final void setListener(PasswordListener l) {
        listener = l;
    }

    public final void setAutoSubmit(boolean b) {
        autoSubmit = b;
    }

    public final boolean isComplete() {
        // Expects password to be non-null, so at least one text change must have happened.
        return password.length() == 6;
    }

    /**
     * Returns true for a weak code. All-same characters are checked first, then ascending or
     * descending runs. The matching error task runs 200 ms later on the input, so the caller gets
     * the result before the field is cleared.
     */
    public final boolean checkPassword(final Activity activity, String password) {
        boolean result = true;

        if (ElementUtil.isSameChars(password)) {
            // 如果是弱密码，弹出对应的错误提示
            input.postDelayed(new SamePasswordErrorTask(this, activity), 200);
        } else if (ElementUtil.isAscending(password) || ElementUtil.isDescending(password)) {
            // 如果是弱密码，弹出对应的错误提示
            input.postDelayed(new SerialPasswordErrorTask(this, activity), 200);
        } else {
            result = false;
        }

        return result;
    }

    public final void focusInput() {
        requestFocus();

        ElementUtil.showSoftInput(input);
    }

    /**
     * After this, updateDots loops over an empty list, and clearInput is skipped because input is
     * null.
     */
    public final void release() {
        if (pwdImageViews != null) {
            pwdImageViews.clear();
        }

        password = null;
        input = null;
        container = null;
    }

    public final String getPassword() {
        return password;
    }

    /**
     * Clearing the Editable also fires the text watcher, which recomputes password and the dots;
     * the lines after it set the empty state directly as well.
     */
    public final void clearInput() {
        if (input != null) {
            input.getText().clear();
            password = "";
            updateDots(password.length());
        }
    }

    /**
     * Shows the first length dots and hides the rest with GONE, which frees their space; for
     * example, length 4 shows dots 0 to 3 and hides 4 and 5, and any length of six or more shows
     * all six.
     */
    void updateDots(int length) {
        for (int i = 0; i < pwdImageViews.size(); i++) {
            if (i < length) {
                ((ImageView) pwdImageViews.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) pwdImageViews.get(i)).setVisibility(View.GONE);
            }
        }
    }

}
