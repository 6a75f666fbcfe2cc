/*
 * Turns a click on an element's view into an ActionEvent dispatched through that element. It uses
 * the element's onClickAction when set and otherwise its general action.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import action.ActionEvent;
import action.ActionType;

final class ElementClickListener implements View.OnClickListener {
    final UIElement uiElement;

    ElementClickListener(UIElement uIElement) {
        this.uiElement = uIElement;
    }

    @Override
    public final void onClick(View view) {
        ElementAction elementAction;
        if (this.uiElement.onClickAction != null) {
            elementAction = this.uiElement.onClickAction;
        } else {
            elementAction = this.uiElement.getAction();
        }
        // Clicks on elements that have no action are ignored.
        if (elementAction != null) {
            ActionType actionType = ActionType.of(elementAction);
            this.uiElement.dispatchEvent(this, new ActionEvent(actionType));
        }
    }
}
