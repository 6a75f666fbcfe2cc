/*
 * Turns a click into an action event that the owning element dispatches, with the owner itself as
 * the event source.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import action.ActionEvent;
import action.ActionType;

final class ConfirmClickListener implements View.OnClickListener {
    final UIElement owner;

    ConfirmClickListener(UIElement owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The link's own action takes precedence over the element's default action
        ElementAction action = this.owner.onClickAction != null ? this.owner.onClickAction : this.owner.getAction();
        // When neither the link action nor the element's default action exists, the click is
        // ignored.
        if (action != null) {
            this.owner.dispatchEvent(this.owner, new ActionEvent(ActionType.fromAction(action)));
        }
    }
}
