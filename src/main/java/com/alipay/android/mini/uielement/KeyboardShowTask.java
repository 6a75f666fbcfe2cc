/*
 * Runnable that shows the soft keyboard for the owning InputElement's editText each time it is
 * run.
 */
package com.alipay.android.mini.uielement;

import app.image2.KeyboardUtil;

class KeyboardShowTask implements Runnable
{
	final InputElement owner;

	KeyboardShowTask(final InputElement owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		KeyboardUtil.showKeyboard(owner.editText);
	}
}
