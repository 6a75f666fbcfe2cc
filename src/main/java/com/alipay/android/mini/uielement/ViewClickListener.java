/*
 * Handles clicks on an ImageElement's view. The element's onClickAction, or else its getAction(),
 * picks the event type. Flush calls the element's applyPadding instead of firing, and every other
 * type is fired with the element as the source.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class ViewClickListener implements View.OnClickListener {
    final ImageElement element;

    ViewClickListener(ImageElement owner) {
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
        if (action == EventType.Flush) {
            element.applyPadding();
        } else {
            element.fireEvent(element, new RequestWrapper(action));
        }
    }
}
