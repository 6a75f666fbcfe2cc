package com.alipay.android.mini.window.sdk;

import android.view.View;

import action.ActionEvent;
import action.ActionType;

/**
 * Click on the only credit row: records its signId and fires creditAction, with this
 * listener's class as the source.
 */
final class CreditSingleCardClickListener implements View.OnClickListener {
    final CardListPage owner;
    final CardInfo card;
    CreditSingleCardClickListener(CardListPage owner, CardInfo card){
    	this.owner = owner;      
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        owner.selectedCardId = this.card.signId;       
        owner.notifyEvent(getClass(),new ActionEvent(ActionType.fromAction(owner.creditAction)));
    }
}
