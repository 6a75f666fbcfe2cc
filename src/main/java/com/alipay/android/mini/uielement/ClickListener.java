/*
 * Click handler for elements: it fires the element's onclick action if set, otherwise its plain
 * action, as an event whose sender is this listener, and does nothing when both are null.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class ClickListener implements View.OnClickListener {

    final UiElement uiElement;

    ClickListener(UiElement uiElement) {
        this.uiElement = uiElement;
    }

    @Override
    public void onClick(View v) {
        ActionInfo ai = uiElement.onClickAction != null ? uiElement.onClickAction : uiElement
                .getAction();
        if (ai != null) {
            final EventType et = EventType.fromAction(ai);
            uiElement.fireEvent(this, new RequestWrapper(
                    et));
        }
    }
}
