/*
 * Handles a tap on one row of a multi-row credit list: it stores that card's signId as the
 * selection and dispatches the page's credit action, with this class as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class CreditCardItemClickListener
  implements View.OnClickListener
{
  final CardListPage page;
  final CardListPage.CardItem creditCard;

  CreditCardItemClickListener(CardListPage page, CardListPage.CardItem creditCard)
  {
    this.page = page;
    this.creditCard = creditCard;
  }

  @Override
  public void onClick(View view)
  {
    this.page.selectedCardId = this.creditCard.signId;
    RequestWrapper request = new RequestWrapper(EventType.fromAction(this.page.creditAction));
    this.page.dispatchEvent(getClass(), request);
  }
}
