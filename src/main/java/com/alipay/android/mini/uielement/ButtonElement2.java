/*
 * Maps a JSON button description onto an Android Button and can run a countdown on it. fromJson
 * reads the interval and the state key arrays. bindView and bindButton then apply backgrounds,
 * colors, text and a click listener, and start an image load. fireOnLoad, also reachable through
 * the RefreshTask that applyPadding posts, handles a Count action: it dismisses the keyboard of
 * the first sibling edit text, disables the button and starts a ButtonCountdownTimer. reset
 * cancels that timer and drops the button, so bindButton must run again before the view-dependent
 * methods are used.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import event.EventType;
import util.ArgParser;
import app.image2.KeyboardUtil;

import org.json.JSONObject;

public class ButtonElement2 extends UiElement {
    /**
     * Package-visible so the listener, timer and image callback can reach the bound view; null
     * until bindButton and again after reset.
     */
    Button           button;
    /**
     * Countdown length in ms. It is nonzero only after a Count onLoad action, and applyPadding
     * checks for that.
     */
    private int      countdownMillis;
    private int      intervalMillis;
    private String[] backgroundKeys;
    private String[] textColorKeys;
    private CountDownTimer countdownTimer;

    protected ButtonElement2() {
    }

    @Override
    protected void bindView(Activity activity, View view) throws AppErrorException {
        bindButton(activity, (Button) view);
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        // Defaults to 1000 ms when "time" is absent; fireOnLoad later sets it to 1000 whatever was
        // read.
        this.intervalMillis = json.optInt("time", 1000);
        // Three slots each, filled by KeyboardUtil.parseKeys from the JSON and turned into state
        // lists in bindButton.
        this.backgroundKeys = new String[3];
        this.textColorKeys = new String[3];
        KeyboardUtil.parseKeys(backgroundKeys, textColorKeys, json);
    }

    @Override
    public JSONObject toJson() {
        return getParamsJson();
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_button");
    }

    @Override
    public int getId() {
        // Assigns an id to the button before reading it back; returns 0 when no button is bound.
        ElementFactory.assignId(button);
        return button != null ? button.getId() : 0;
    }

    protected void bindButton(final Activity activity, Button incomeButton) {
        this.button = incomeButton;
        StateListDrawable background = KeyboardUtil.buildBackground(activity, backgroundKeys);
        // A null state list leaves the layout's own background, and below its own text color,
        // untouched.
        if (background != null) {
            button.setBackgroundDrawable(background);
        }
        ColorStateList colorStates = KeyboardUtil.buildTextColors(activity, textColorKeys);
        if (colorStates != null) {
            button.setTextColor(colorStates);
        }
        button.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        button.setTextSize(getFontSize());
        if (getValue() != null) {
            button.setText(getValue().toString());
        }
        // color2 is applied after the state-list colors, so a parseable single color replaces
        // them; a parse failure is only logged and the state-list colors stay.
        if (!TextUtils.isEmpty(getColor2())) {
            try {
                button.setTextColor(KeyboardUtil.parseColor(getColor2()));
            } catch (Exception e) {
                LogUtil.logError(e);
            }
        }
        button.setOnClickListener(new ButtonClickListener(this));

        // The image callback sets the button background, replacing whatever background was applied
        // above.
        KeyboardUtil.loadImage(getImage(),
            new ButtonImageCallback(this));
    }

    @Override
    protected void fireOnLoad() {
        if (onLoadAction != null) {
            EventType action = EventType.fromName(onLoadAction);
            // Only the Count action is handled here; any other onLoad action does nothing.
            if (action == EventType.Count) {
                SimpleElement parent = (SimpleElement) getParent();
                if (parent != null) {
                    // Only the first EditTextElement among the parent's children has its keyboard
                    // dismissed.
                    for (Object item : parent.children) {
                        if (item instanceof EditTextElement) {
                            KeyboardUtil.dismissKeyboard(((EditTextElement) item).getText());
                            break;
                        }
                    }
                }

                String[] args = ArgParser.parse(action.getArgs());
                // The first parsed argument is in seconds: "60" gives 60000 ms, ticking every 1000
                // ms. A missing or non-numeric argument throws here.
                countdownMillis = Integer.valueOf(args[0]) * 1000;
                intervalMillis = 1000;
                // The button stays disabled until ButtonCountdownTimer.onFinish re-enables it.
                button.setEnabled(false);
                countdownTimer = new ButtonCountdownTimer(this, countdownMillis, intervalMillis);
                countdownTimer.start();
            }
        }
    }

    /**
     * Reruns fireOnLoad via a RefreshTask posted to the button, but only when a button is bound
     * and a countdown has already been set up.
     */
    public void applyPadding() {
        if (button != null && countdownMillis != 0) {
            button.post(new RefreshTask(this));
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Cancelling before clearing the button stops pending ticks from reaching the view.
        if(countdownTimer!=null){
            countdownTimer.cancel();
        }
        countdownTimer = null;
        button = null;
    }
}
