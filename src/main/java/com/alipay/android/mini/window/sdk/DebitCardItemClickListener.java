/*
 * Handles a tap on one row of a multi-row debit list: it stores that card's signId as the
 * selection and dispatches the page's debit action, with this class as the source.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class DebitCardItemClickListener
  implements View.OnClickListener
{
  final CardListPage page;
  final CardListPage.CardItem debitCard;

  DebitCardItemClickListener(CardListPage page, CardListPage.CardItem debitCard)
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
