/*
 * Turns a click on the bound button into an event on its ButtonElement2. The element's
 * onClickAction takes precedence over its getAction() value, and the resolved EventType is fired
 * with the element itself as the source.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class ButtonClickListener implements View.OnClickListener {
    final ButtonElement2 element;

    ButtonClickListener(ButtonElement2 owner) {
        element = owner;
    }

    @Override
    public void onClick(View view) {
        EventType action;
        if (element.onClickAction != null) {
            action = EventType.fromName(element.onClickAction);
        } else {
            action = EventType.fromName(element.getAction());
        }
        element.fireEvent(element, new RequestWrapper(action));
    }
}
