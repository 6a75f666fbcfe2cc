/*
 * When the button is tapped, dispatches the UnbindPasswordPage's confirm action as a request
 * event, with the tapped view as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class UnbindPasswordClickListener
  implements View.OnClickListener
{
  final UnbindPasswordPage page;

  UnbindPasswordClickListener(UnbindPasswordPage page)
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
