package com.alipay.android.mini.window.sdk;

import android.view.View;

import action.ActionEvent;
import action.ActionType;

/**
 * Click on the only debit row: records its signId and fires debitAction, with this listener's
 * class as the event source.
 */
final class DebitSingleCardClickListener implements View.OnClickListener {
    final CardListPage owner;
    final CardInfo card;
    DebitSingleCardClickListener(CardListPage owner, CardInfo card) {
    	this.owner = owner;      
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        owner.selectedCardId = card.signId;
        owner.notifyEvent(getClass(),new ActionEvent(ActionType.fromAction(owner.debitAction)));
    }
}
