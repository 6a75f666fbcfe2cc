package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

/**
 * Dispatches the page's confirmAction when the button is clicked, reading it from the page at
 * click time.
 */
class ConfirmClickListener
  implements View.OnClickListener
{
  final PasswordConfirmPage page;

  ConfirmClickListener(PasswordConfirmPage page)
  {
    this.page = page;
  }

  @Override
  public void onClick(View view)
  {
    RequestWrapper request = new RequestWrapper(EventType.fromAction(this.page.confirmAction));
    this.page.dispatchEvent(view, request);
  }
}
