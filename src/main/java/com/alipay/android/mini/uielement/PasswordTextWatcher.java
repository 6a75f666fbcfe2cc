/*
 * Copies each edit of the owning InputElement's editText into its text field and stored length,
 * then fires events from afterTextChanged.
 */
package com.alipay.android.mini.uielement;

import android.text.Editable;
import android.text.TextWatcher;

import event.EventType;
import event.RequestWrapper;

class PasswordTextWatcher implements TextWatcher
{
	final InputElement owner;

	PasswordTextWatcher(final InputElement owner)
	{
		this.owner = owner;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public void afterTextChanged(final Editable s)
	{
		owner.text = owner.editText.getText().toString();
		InputElement.updateLength(owner, owner.text.length());
		// 输入长度为6时，进行提交。
		if (owner.text.length() == 6 && owner.autoSubmit)
		{
			owner.fireEvent(owner, new RequestWrapper(EventType.of(owner.getAction())));
		}
		// Fires on every change, after any submit, with this watcher rather than the element as
		// the source.
		owner.fireEvent(this, new RequestWrapper(EventType.ValueChanged));
	}
}
