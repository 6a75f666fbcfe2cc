/*
 * Hides the soft keyboard whenever the watched area is touched. It uses the input layout's window
 * token with the input method service, and lets the touch go on to the views' own handlers.
 */
package obvinor.com.cn.activity.mine.order;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * 触摸页面其他区域隐藏键盘的监听类
 */
final class HideKeyboardTouchListener implements View.OnTouchListener {

    private final LinearLayout inputLayout;
    final SubmitOrderActivity activity;

    HideKeyboardTouchListener(SubmitOrderActivity activity, LinearLayout inputLayout) {
        this.activity = activity;
        this.inputLayout = inputLayout;
    }

    /**
     * 触摸事件监听
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both focus flags are set again on every touch before hiding. The layout is only made
        // focusable here; it is not asked to take focus.
        inputLayout.setFocusable(true);
        inputLayout.setFocusableInTouchMode(true);
        //隐藏软键盘
        InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(inputLayout.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false leaves the event unconsumed, so the touched view still handles its own
        // clicks and scrolling.
        return false;
    }
}
