/*
 * Runnable that writes the string captured at construction into the element's edit text when it
 * runs.
 */
package com.alipay.android.mini.uielement;

class SetTextTask
  implements Runnable
{
  final EditTextElement element;
  final String value;
  
  SetTextTask(EditTextElement element, String value)
  {
    this.element = element;
    this.value = value;
  }
  
  @Override
  public void run()
  {
    this.element.editText.setText(this.value);
  }
}
