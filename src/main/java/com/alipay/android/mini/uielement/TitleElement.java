/*
 * Title block whose value is its background. An image url from the json takes priority and is
 * loaded into value through a TitleImageTarget; otherwise the color string is used. It inflates
 * nothing into its parent and has an empty default value.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.ResourceUtil;

import org.json.JSONObject;

import app.image2.KeyboardUtil;

/**
 * Title block, whose value is its background image or color.
 */
public class TitleElement extends SimpleElement {

    public void fromJson(JSONObject jsonObject) {
        super.fromJson(jsonObject);

        if (jsonObject.has("image")) {
            imageUrl = jsonObject.optString("image");
        }

        if (jsonObject.has("color")) {
            color = jsonObject.optString("color");
        }
    }

    @Override
    public Object getValue() {
        // Returns the field as it stands after starting the load; the target fills it with the
        // image when it is delivered.
        if (!TextUtils.isEmpty(imageUrl)) {
            KeyboardUtil.loadImage(imageUrl, new TitleImageTarget(this));
        } else if (!TextUtils.isEmpty(color)) {
            value = color;
        }
        return value;
    }

    @Override
    public String getDefaultValue() {
        return "";
    }

    @Override
    protected void inflateInto(ViewGroup parent, Activity activity, boolean rendering)
            throws AppErrorException {
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_block");
    }

    /**
     * Package-private so TitleImageTarget can store a drawable or resource id here.
     */
    Object value;
    private String color;
    private String imageUrl;
}
