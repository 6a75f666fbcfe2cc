/*
 * UI element for a text label. fromJson reads the alignment, encoding and shadow flags, and
 * bindView later applies the value to the TextView as HTML, along with the font size, color,
 * optional shadow and gravity.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;
import app.image2.KeyboardUtil;

public class LabelItem
  extends UiElement
{
  private String align2;
  private boolean encoded;
  private boolean shadow = false;
  /**
   * Stored while binding so that applyPadding can return it; it is null until bindView has run.
   */
  private TextView textView;
  
  protected void applyText(Activity activity, TextView textView)
  {
    this.textView = textView;
    if (getValue() != null) {
      // Encoded values are URL-decoded as UTF-8 before HTML parsing, so %3Cb%3Ehi%3C%2Fb%3E
      // renders as a bold hi.
      if (this.encoded) {
        try
        {
          textView.setText(Html.fromHtml(URLDecoder.decode(getValue().toString(), "UTF-8")));
        }
        catch (UnsupportedEncodingException e)
        {
          LogUtil.logError(e);
        }
      } else {
        textView.setText(Html.fromHtml(getValue().toString()));
      }
    }
    textView.setTextSize(getFontSize());
    if (!TextUtils.isEmpty(getColor2())) {
      try
      {
        // A color that fails to parse is logged, and the text keeps its previous color.
        textView.setTextColor(KeyboardUtil.parseColor(getColor2()));
      }
      catch (Exception e)
      {
        LogUtil.logError(e);
      }
    } else {
      // Labels without an explicit color always get the shadow
      this.shadow = true;
    }
    if (this.shadow) {
      KeyboardUtil.setShadow(textView, 2.0F, 0.0F, 2.0F, activity.getResources().getColor(ResourceUtil.getColor("mini_text_shadow")));
    }
    if (!TextUtils.isEmpty(this.align2))
    {
      int gravity = KeyboardUtil.parseGravity(this.align2);
      // parseGravity returning 0 is skipped, which leaves the TextView's current gravity in place.
      if (gravity != 0) {
        textView.setGravity(gravity);
      }
    }
  }
  
  @Override
  protected void bindView(Activity activity, View view)
    throws AppErrorException
  {
    applyText(activity, (TextView)view);
  }
  
  public View applyPadding()
  {
    return this.textView;
  }
  
  @Override
  public void fromJson(JSONObject json)
  {
    super.fromJson(json);
    this.encoded = false;
    this.align2 = json.optString("align");
    this.encoded = json.optBoolean("encoded");
    // The flag is read as a string, so only the text true in any letter case enables the shadow; a
    // JSON boolean true also becomes "true" through optString.
    this.shadow = Boolean.parseBoolean(json.optString("shadow"));
  }
  
  @Override
  public int getId()
  {
    return 0;
  }
  
  @Override
  protected int getLayoutId()
  {
    return ResourceUtil.getLayout("mini_ui_label");
  }
  
  @Override
  public void reset()
  {
    super.reset();
  }
  
  @Override
  public JSONObject toJson()
  {
    return getParamsJson();
  }
}
