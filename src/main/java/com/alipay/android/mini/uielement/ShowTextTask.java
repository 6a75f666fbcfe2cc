/*
 * Runnable that makes the element's tip view visible and puts the captured string in it when it
 * runs.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

class ShowTextTask
  implements Runnable
{
  final EditTextElement element;
  final String value;
  
  ShowTextTask(EditTextElement element, String value)
  {
    this.element = element;
    this.value = value;
  }
  
  @Override
  public void run()
  {
    this.element.tipView.setVisibility(View.VISIBLE);
    this.element.tipView.setText(this.value);
  }
}
