/*
 * Base class for page elements built from json. fromJson reads the shared attributes, such as
 * name, value, size, color, padding, margin and the action, onclick and onload actions. createView
 * goes through inflate2, which inflates the subclass's layout and applies click handling, size,
 * visibility, padding and margins. It then calls the subclass's bindView and registers a one-time
 * onload firing. Events reach the PayResult listener through fireEvent, and reset clears the view
 * and listener so the element can be rendered again.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;

import org.json.JSONObject;

import event.EventType;
import event.PayResult;
import event.RequestWrapper;
import app.image2.KeyboardUtil;

/**
 * Base class of a single element of the page, built from its json description.
 */
public abstract class UiElement implements Element {

    /**
     * Parent width and height, set by setParentSize before createView and used to resolve the json
     * width.
     */
    private int[]           parentSize      = new int[2];
    /**
     * Static, so every element draws from one counter; it is incremented before use, so the first
     * id is 1.
     */
    private static int      idCounter       = 0;

    private ElementContainer parent;
    private PayResult       listener;
    private String          name;
    private String          params;
    private Object          value;
    private String          color;
    private float           fontSize;
    private boolean         display         = true;
    private boolean            crossline;
    private boolean         overline;

    protected ActionInfo    onClickAction;
    protected ActionInfo    onLoadAction;
    ActionInfo      action;

    private String          defaultValue;
    private String          hint;
    private String          tip;
    /**
     * widthPx is always written to the layout params, but heightPx only when the json gave a
     * height, so the MATCH_PARENT default does not reach the view.
     */
    private int             widthPx         = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int             heightPx        = ViewGroup.LayoutParams.MATCH_PARENT;
    protected boolean       rendering       = false;

    private String          image;

    // top, left, bottom, right
    private int[]           margins         = new int[4];
    /**
     * Same top, left, bottom, right order as margins.
     */
    private int[]           padding         = new int[4];
    /**
     * Set only when the json has padding; otherwise the layout's own padding is left as it is.
     */
    private boolean         hasPadding      = false;

    public UiElement() {
    }

    @Override
    public Object createView(Activity activity, ViewGroup parent, boolean rendering) {
        return this.inflate2(activity, parent, rendering);
    }

    public void setParentSize(int width, int height) {
        this.parentSize[0] = width;
        this.parentSize[1] = height;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets the container holding this element.
     * 
     * @param parentElement
     */
    public void setParent(ElementContainer parentElement) {
        this.parent = parentElement;
    }

    public ElementContainer getParent() {
        return parent;
    }

    /**
     * Passes an event to the listener, if any.
     * 
     * @param eventType
     */
    protected final void fireEvent(Object sender, RequestWrapper eventType) {
        if (listener != null) {
            listener.onEvent(sender, eventType);
        }
    }

    /**
     * Sets the event listener.
     * 
     * @param handler
     */
    public void setListener(PayResult handler) {
        this.listener = handler;
    }

    public void requestFocus() {
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public void onCallback(String requestName) {
    }

    public void onRefresh() {
    }

    public void onGuideSkipped() {
    }

    @Override
    public void reset() {
        // The next createView inflates a fresh view, and events fired before a new listener is set
        // are dropped.
        this.view = null;
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        // optString gives "" for missing keys, so these string fields are not null afterwards;
        // absent action keys yield null ActionInfo. width and height stay null unless present. An
        // empty "margin" leaves margins as they were, zeros by default.
        name = jsonObject.optString("name");
        value = jsonObject.opt("value");
        display = jsonObject.optBoolean("display", true);
        fontSize = KeyboardUtil.parseFontSize(jsonObject.optString("size"));
        color = jsonObject.optString("color");
        tip = jsonObject.optString("tip");
        hint = jsonObject.optString("hint");
        underline = jsonObject.optBoolean("underline", false);
        crossline = jsonObject.optBoolean("crossline", false);
        overline = jsonObject.optBoolean("overline", false);
        defaultValue = jsonObject.optString("default");
        image = jsonObject.optString("image");
        action =  ActionInfo.parse(jsonObject, "action");
        align = jsonObject.optString("align");
        params = jsonObject.optString("params");
        String paddingStr = jsonObject.optString("padding");
        margin = jsonObject.optString("margin");
        onClickAction = ActionInfo.parse(jsonObject, "onclick");
        onLoadAction = ActionInfo.parse(jsonObject, "onload");
  
        if (jsonObject.has("width")) {
            width = jsonObject.optString("width");
        }

        if (jsonObject.has("height")) {
            height =  jsonObject.optString("height");
        }

        if (!TextUtils.isEmpty(paddingStr)) {
            hasPadding = true;
            padding = KeyboardUtil.parsePadding(paddingStr);
        }
        if (!TextUtils.isEmpty(margin)) {
            margins = KeyboardUtil.parseMargin(margin);
        }
    }

    public Object getValue() {
        return value;
    }

    protected boolean isDisplay() {
        return display;
    }

    protected String getColor2() {
        return color;
    }

    protected boolean isCrossline() {
        return crossline;
    }

    protected String getDefaultValue() {
        return defaultValue;
    }

    public ActionInfo getAction() {
        return action;
    }

    protected float getFontSize() {
        return fontSize;
    }

    protected String getTip() {
        return tip;
    }

    protected String getHint() {
        return this.hint;
    }

    protected boolean isUnderline() {
        return this.underline;
    }

    protected boolean isOverline() {
        return this.overline;
    }

    protected String getImage() {
        return image;
    }

    public JSONObject getParamsJson() {
        // Never returns null: params that are missing or not valid JSON give a new empty object.
        // Each call builds a new object, so callers may add entries to it.
        JSONObject ret = null;
        try {
            ret = new JSONObject(params);
        } catch (Exception e) {
            ret = new JSONObject();
        }
        return ret;
    }

    protected int[] getPadding() {
        return this.padding;
    }

    /**
     * An already inflated view is reused, so a second call skips inflation but still attaches
     * listeners and reapplies size, visibility, padding and margins. Returns null when there is no
     * layout id and no view. bindView runs after the layout setup, so subclasses can replace those
     * settings.
     */
    public final View inflate2(Activity activity, ViewGroup parent, boolean rendering) {
        this.rendering = rendering;
        // layout
        if (this.view == null && getLayoutId() != 0) {
            // attachToRoot is false: the parent only supplies layout params, and the caller adds
            // the view itself. With a null parent the view gets no params, and the size and margin
            // steps below are skipped.
            this.view = LayoutInflater.from(activity).inflate(getLayoutId(), parent, false);
        }
        if (this.view == null) {
            return null;
        }
        // click handling
        if (onClickAction != null || getAction() != null) {
            // onclick takes priority over action when the click fires; either one makes the view
            // clickable.
            this.view.setOnClickListener(new ClickListener(this));
        }

        if (!TextUtils.isEmpty(width)) {
            widthPx = KeyboardUtil.parseWidthInParent(width, activity, this.parentSize);
        }

        if (!TextUtils.isEmpty(height)) {
            heightPx = KeyboardUtil.parseHeight(height, activity);
        }

        // GONE rather than INVISIBLE, so a hidden element takes no space.
        this.view.setVisibility(display ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams svl = this.view.getLayoutParams();
        if (svl != null) {
            svl.width = widthPx;

            if (!TextUtils.isEmpty(height)) {
                svl.height = heightPx;
            }
        }
        // padding
        applyPadding();
        // margins
        applyMargins(this.view.getLayoutParams());

        try {
            this.bindView(activity, this.view);
        } catch (AppErrorException e) {
            // A bind failure is logged, and the partly bound view is still returned.
            LogUtil.logException(e);
        }

        // fires the onload action after the first layout pass
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        idCounter++;
        // Overwrites any id the layout had.
        this.view.setId(idCounter);

        return this.view;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * Fills the inflated view with the element's data.
     * 
     */
    protected abstract void bindView(Activity activity, View view) throws AppErrorException;

    /**
     * Layout resource to inflate, or 0 for none.
     * 
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    public void setMargins2(int left, int top, int right, int bottom) {
        // Takes Android's left, top, right, bottom order and stores it by the top, left, bottom,
        // right index order; e.g. setMargins2(1, 2, 3, 4) stores [2, 1, 4, 3], which applyMargins
        // passes back as 1, 2, 3, 4. It takes effect on the next inflate2.
        margins[1] = left;
        margins[0] = top;
        margins[3] = right;
        margins[2] = bottom;
    }

    protected void fireOnLoad() {
        if (onLoadAction != null) {
            fireEvent(this, new RequestWrapper(EventType.fromAction(onLoadAction)));
        }
    }

    private void applyMargins(ViewGroup.LayoutParams lp) {
        // Only LinearLayout and RelativeLayout params take margins; with other parent types they
        // are ignored.
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).setMargins(margins[1], margins[0], margins[3],
                    margins[2]);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).setMargins(margins[1], margins[0], margins[3],
                    margins[2]);
        }
    }

    private void applyPadding() {
        if (this.hasPadding) {
            this.view.setPadding(padding[1], padding[0], padding[3], padding[2]);
        }
    }

    private View           view;
    /**
     * Set by LayoutListener when the first layout pass fires onload.
     */
    boolean                layoutDone      = false;

    private String         margin;
    private String         width;
    private String         height;

    public void setWidthPx(int widthPx) {
        this.widthPx = widthPx;
    }

    private boolean underline = false;

    private String          align;

    public void setAlign(String align) {
        this.align = align;
    }
    
    @Override
    public String getAlign() {
        return this.align;
    }
    
    public boolean isUnderlined() {
        return this.underline;
    }
}
