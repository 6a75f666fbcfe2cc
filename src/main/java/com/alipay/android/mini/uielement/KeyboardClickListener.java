/*
 * Click handler that opens the soft keyboard on the owning InputElement's editText whenever the
 * view it is attached to is tapped.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import app.image2.KeyboardUtil;

class KeyboardClickListener implements View.OnClickListener
{
	final InputElement owner;

	KeyboardClickListener(final InputElement owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(final View v)
	{
		KeyboardUtil.showKeyboard(owner.editText);
	}
}
