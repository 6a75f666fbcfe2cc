package com.alipay.android.mini.uielement;

/**
 * Runnable that opens the soft keyboard for the element's editText when it runs.
 */
class DelayedFocusTask
  implements Runnable
{
  final EditTextElement element;
  
  DelayedFocusTask(EditTextElement paramEditTextElement)
  {
    this.element = paramEditTextElement;
  }
  
  @Override
  public void run()
  {
    ViewUtils.KeyboardUtil.showKeyboard(this.element.editText);
  }
}
