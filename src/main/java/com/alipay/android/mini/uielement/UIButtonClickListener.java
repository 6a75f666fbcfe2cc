/*
 * Click listener for a UI button that uses the button's explicit click action when one is set and
 * its general action otherwise, then either flushes the button or dispatches an event of that
 * action type.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import action.ActionEvent;
import action.ActionType;

final class UIButtonClickListener implements View.OnClickListener {
    final UIButton owner;
    
    UIButtonClickListener(UIButton owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        
        ElementAction action;
        if (owner.onClickAction != null) {
            action = owner.onClickAction;
        }
        else {
            action = owner.getAction();
        }
        
        ActionType at = ActionType.fromName(action);
        
        // Flush is handled directly by the owner; every other type, including whatever fromName
        // returns for an unmatched name, becomes an ActionEvent with the button as its source.
        if (at == ActionType.Flush) {
            owner.flush();
        }
        else {
            owner.dispatchEvent(owner, new ActionEvent(at));
        }
        
    }
    
}
