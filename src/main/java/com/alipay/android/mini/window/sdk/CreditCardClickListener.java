/*
 * Handles a tap on the only credit card row: it stores that card's signId on the page, then
 * dispatches the page's credit action with this listener's class as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class CreditCardClickListener
  implements View.OnClickListener
{
  final CardListPage page;
  final CardListPage.CardItem creditCard;

  CreditCardClickListener(CardListPage page, CardListPage.CardItem creditCard)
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
