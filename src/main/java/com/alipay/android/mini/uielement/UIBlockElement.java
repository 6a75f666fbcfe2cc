/*
 * Block element showing an image or a color, read from the "image" and "color" JSON attributes.
 * getContent prefers the image, loading it through ElementUtil with a BlockIntCallback that writes
 * the result into cachedValue; failing that, it stores the color string there. It creates no child
 * views.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alipay.android.app.util.ResourceUtil;
import element.ElementUtil;

import org.json.JSONObject;

/**
 * 色块/图片元素.
 */
public final class UIBlockElement extends ComponentBase {

  private String imageUrl;
  private String colorValue;
  Object cachedValue;

  @Override
  protected final void createChildViews(ViewGroup parent, Activity activity, boolean inLayout) {

  }

  @Override
  public final void parseAttributes(JSONObject json) {
    super.parseAttributes(json);
    if (json.has("image")) {
      imageUrl = json.optString("image");
    }
    if (json.has("color")) {
      colorValue = json.optString("color");
    }
  }

  @Override
  protected final int getLayoutId() {
    return ResourceUtil.getAppResourceId("mini_ui_block", "layout");
  }

  @Override
  public final Object getContent() {

    if (!TextUtils.isEmpty(imageUrl)) {
      ElementUtil.loadImage(imageUrl, new BlockIntCallback(this));
    } else if (!TextUtils.isEmpty(colorValue)) {
      cachedValue = colorValue;
    }

    // This holds the callback's int only once loading has called back; until then it is whatever
    // value cachedValue held before.
    return cachedValue;
  }

  @Override
  public final String getKey2() {
    return "";
  }

}
