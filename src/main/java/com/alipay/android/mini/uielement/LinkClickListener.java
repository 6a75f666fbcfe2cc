/*
 * Turns a tap on a link's text view into an event fired by the LinkElement itself.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import event.EventType;
import event.RequestWrapper;

class LinkClickListener implements View.OnClickListener
{
	final LinkElement link;

	LinkClickListener(final LinkElement link)
	{
		this.link = link;
	}

	@Override
	public void onClick(final View view)
	{
		// The action parsed from onclick wins over the element's general action; if both are null
		// the click does nothing.
		final ActionInfo action = link.clickAction != null ? link.clickAction : link.getAction();
		if (action != null)
		{
			final EventType actionType = EventType.of(action);
			link.fireEvent(link, new RequestWrapper(actionType));
		}
	}
}
