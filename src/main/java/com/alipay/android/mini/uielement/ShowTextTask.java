package com.alipay.android.mini.uielement;

import android.view.View;

/**
 * Runnable that makes the element's tip view visible and shows the stored text in it.
 */
class ShowTextTask
  implements Runnable
{
  final EditTextElement element;
  final String value;
  
  ShowTextTask(EditTextElement paramEditTextElement, String paramString)
  {
    this.element = paramEditTextElement;
    this.value = paramString;
  }
  
  @Override
  public void run()
  {
    this.element.tipView.setVisibility(View.VISIBLE);
    this.element.tipView.setText(this.value);
  }
}
