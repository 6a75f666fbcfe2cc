/*
 * Reports every text edit to the UnbindPasswordPage as a ValueChanged event, sent once the change
 * is done with the watcher itself as the source. The other two callbacks do nothing.
 */
package com.alipay.android.mini.window.sdk;

import android.text.Editable;
import android.text.TextWatcher;

import event.EventType;
import event.RequestWrapper;

class ValueChangedWatcher implements TextWatcher
{
  final UnbindPasswordPage page;

  ValueChangedWatcher(UnbindPasswordPage page)
  {
    this.page = page;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    this.page.dispatchEvent(this, new RequestWrapper(EventType.ValueChanged));
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
