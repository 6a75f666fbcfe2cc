/*
 * Records the tapped row's value on the SelectButtonElement, then fires that element's action.
 */
package com.alipay.android.mini.uielement;

import android.view.View;
import android.widget.AdapterView;

import event.EventType;
import event.RequestWrapper;

class SelectItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectButtonElement owner;

	SelectItemClickListener(final SelectButtonElement owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// The position indexes values directly, which matches the adapter's row order taken from
		// labels.
		owner.selectedValue = (String) owner.values.get(position);
		owner.fireEvent(owner, new RequestWrapper(EventType.of(owner.getAction())));
	}
}
