/*
 * Reacts to each edit of the element's text by firing a ValueChanged event, then switching the tip
 * view and clear button on whether the text is empty.
 */
package com.alipay.android.mini.uielement;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import event.EventType;
import event.RequestWrapper;

class TextChangeWatcher
  implements TextWatcher
{
  final EditTextElement element;
  
  TextChangeWatcher(EditTextElement element)
  {
    this.element = element;
  }
  
  @Override
  public void afterTextChanged(Editable s)
  {
    // The event fires before the visibility updates and on every change, including one that
    // empties the field.
    this.element.fireEvent(this, new RequestWrapper(EventType.ValueChanged));
    // Non-empty text hides a visible tip and calls showClearButton. Empty text calls hideClearButton, the
    // same call the clear button makes.
    if (this.element.editText.getText().toString().length() > 0)
    {
      if (this.element.tipView.getVisibility() == View.VISIBLE) {
        this.element.tipView.setVisibility(View.GONE);
      }
      this.element.showClearButton(this.element.editText);
      return;
    }
    this.element.hideClearButton(this.element.editText);
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
