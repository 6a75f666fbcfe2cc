/*
 * Runnable that opens the soft keyboard for the element's edit text when it runs.
 */
package com.alipay.android.mini.uielement;

import app.image2.KeyboardUtil;

class DelayedFocusTask
  implements Runnable
{
  final EditTextElement element;
  
  DelayedFocusTask(EditTextElement element)
  {
    this.element = element;
  }
  
  @Override
  public void run()
  {
    KeyboardUtil.showKeyboard(this.element.editText);
  }
}
