/*
 * UI element inflated from the mini_ui_line layout. Its only binding step loads the element's
 * image, when one is set, through a ViewBackgroundTarget that holds this element and the view.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.ResourceUtil;

import org.json.JSONObject;
import app.image2.KeyboardUtil;

public class LineItem
  extends UiElement
{
  @Override
  protected void bindView(Activity activity, View view)
    throws AppErrorException
  {
    if (!TextUtils.isEmpty(getImage())) {
      KeyboardUtil.loadImage(getImage(), new ViewBackgroundTarget(this, view));
    }
  }
  
  @Override
  public int getId()
  {
    return 0;
  }
  
  @Override
  protected int getLayoutId()
  {
    return ResourceUtil.getLayout("mini_ui_line");
  }
  
  @Override
  public JSONObject toJson()
  {
    // Returns null, so serializing a line element yields no data.
    return null;
  }
}
