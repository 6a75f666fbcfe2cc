/*
 * Handles a tap on the only debit card row: it records the card's signId on the page, then
 * dispatches the page's debit action with this listener's class as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class DebitCardClickListener
  implements View.OnClickListener
{
  final CardListPage page;
  final CardListPage.CardItem debitCard;

  DebitCardClickListener(CardListPage page, CardListPage.CardItem debitCard)
  {
    this.page = page;
    this.debitCard = debitCard;
  }

  @Override
  public void onClick(View view)
  {
    this.page.selectedCardId = this.debitCard.signId;
    RequestWrapper request = new RequestWrapper(EventType.fromAction(this.page.debitAction));
    this.page.dispatchEvent(getClass(), request);
  }
}
