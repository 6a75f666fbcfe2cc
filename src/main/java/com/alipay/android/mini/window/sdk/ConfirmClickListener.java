/*
 * Turns a tap on a confirm button into a request event built from the page's confirmAction and
 * dispatches it through the page, with the tapped view as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import com.alipay.android.mini.uielement.ElementAction;

import event.EventType;
import event.RequestWrapper;

class ConfirmClickListener
  implements View.OnClickListener
{
  final BasePage page;

  ConfirmClickListener(BasePage page)
  {
    this.page = page;
  }

  @Override
  public void onClick(View view)
  {
    // PasswordConfirmPage and UnbindPwdPage both use this listener.
    ElementAction confirmAction = this.page instanceof UnbindPwdPage
      ? ((UnbindPwdPage)this.page).confirmAction : ((PasswordConfirmPage)this.page).confirmAction;
    RequestWrapper request = new RequestWrapper(EventType.fromAction(confirmAction));
    this.page.dispatchEvent(view, request);
  }
}
