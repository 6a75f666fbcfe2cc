package com.alipay.android.mini.uielement;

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
    this.element.tipView.setVisibility(0);
    this.element.tipView.setText(this.value);
  }
}
