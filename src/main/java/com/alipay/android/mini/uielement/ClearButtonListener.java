package com.alipay.android.mini.uielement;

import android.graphics.drawable.Drawable;

import com.alipay.android.mini.widget.CustomEditText;

class ClearButtonListener
  implements CustomEditText.IconClickListener
{
  final CustomEditText editText;
  final EditTextElement element;
  
  ClearButtonListener(EditTextElement element, CustomEditText editText)
  {
    this.element = element;
    this.editText = editText;
  }
  
  @Override
  public void onIconClick(Drawable icon)
  {
    // After clearing the text, hideClearButton is called directly, the same call the watcher makes for
    // empty text.
    this.editText.setText(null);
    this.element.hideClearButton(this.editText);
  }
}
