/*
 * Configures a container view from a JSON component description: visibility, width, gravity within
 * a LinearLayout, an optional background image, and the relative placement of child views.
 * fromJson stores the raw strings. layoutContainer applies them to the container, and
 * applyAlignment positions a child inside a RelativeLayout. getName and getHeight return the
 * fields read here.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.ResourceUtil;
import app.image2.KeyboardUtil;

import org.json.JSONObject;

public class ComponentElement extends SimpleElement {
    private String  height;
    private String  align;
    private String  width;
    private boolean display;
    private String  name;
    private String  image;

    protected ComponentElement() {
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        this.image = json.optString("image");
        this.name = json.optString("name");
        // display defaults to true, so only an explicit false hides the container.
        this.display = json.optBoolean("display", true);
        this.width = json.optString("width");
        this.align = json.optString("align");
        this.height = json.optString("height");
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_component");
    }

    @Override
    public void layoutContainer(ViewGroup container, Activity activity, boolean isPortrait)
                                                                                           throws AppErrorException {
        container.setVisibility(display ? View.VISIBLE : View.GONE);

        // Width is parsed against the screen width in portrait and against the screen height
        // otherwise.
        final int screenUnit = isPortrait ? KeyboardUtil.getScreenWidth(activity) : KeyboardUtil
            .getScreenHeight(activity);
        int parsedWidth = KeyboardUtil.parseWidth(width, activity, screenUnit);
        // A parsed width of 0 becomes WRAP_CONTENT rather than a zero-pixel container.
        if (parsedWidth == 0) {
            container.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            container.getLayoutParams().width = parsedWidth;
        }
        // Gravity is set only when the parent is a LinearLayout; an unknown or empty align keeps
        // the current gravity.
        if (container.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container
                .getLayoutParams();
            if (TextUtils.equals("center", align)) {
                params.gravity = Gravity.CENTER;
            } else if (TextUtils.equals("left", align)) {
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            } else if (TextUtils.equals("right", align)) {
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            }
        }

        // The background is loaded only when an image name is given; ComponentImageCallback puts
        // it on the container.
        if (!TextUtils.isEmpty(image)) {
            KeyboardUtil.loadImage(image, new ComponentImageCallback(this, container));
        }
    }

    @Override
    protected void applyAlignment(View container, View element, String align) {
        ViewGroup.LayoutParams params = element.getLayoutParams();
        // Params of any other layout type are left unchanged.
        if (params instanceof RelativeLayout.LayoutParams) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            // Every child is centered vertically; the horizontal rule comes from align, and an
            // unknown value adds none.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            if (!TextUtils.isEmpty(align)) {
                if (TextUtils.equals("right", align)) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (TextUtils.equals("left", align)) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (TextUtils.equals("center", align)) {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
            }
            // When a container is given, the element is placed to its right, anchored by the
            // container's id.
            if (container!=null) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, container.getId());
            }
            element.setLayoutParams(layoutParams);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public String getHeight() {
        return height;
    }
}
