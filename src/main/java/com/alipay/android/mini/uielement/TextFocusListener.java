/*
 * When the element's edit text gains focus, its color is set to the mini_text_color_gray resource.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.CustomEditText;

class TextFocusListener
  implements CustomEditText.FocusChangeListener
{
  final EditTextElement element;
  
  TextFocusListener(EditTextElement element)
  {
    this.element = element;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    // Losing focus changes nothing, and the null checks skip the color change while the edit text
    // or context is not yet set.
    if ((hasFocus) && (this.element.editText != null) && (this.element.context != null)) {
      this.element.editText.setTextColor(this.element.context.getResources().getColor(ResourceUtil.getColor("mini_text_color_gray")));
    }
  }
}
