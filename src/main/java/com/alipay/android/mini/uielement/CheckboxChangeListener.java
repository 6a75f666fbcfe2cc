/*
 * Forwards every checked-state change of a CustomCheckbox as a ValueChanged event on its
 * CheckboxElement. The listener itself, not the element, is passed as the event source.
 */
package com.alipay.android.mini.uielement;

import com.alipay.android.mini.widget.CustomCheckbox;

import event.EventType;
import event.RequestWrapper;

class CheckboxChangeListener implements CustomCheckbox.CheckedChangeListener {
    final CheckboxElement element;

    CheckboxChangeListener(CheckboxElement owner) {
        element = owner;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        element.fireEvent(this, new RequestWrapper(EventType.ValueChanged));
    }
}
