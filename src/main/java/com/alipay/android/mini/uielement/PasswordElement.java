/*
 * Password input that behaves as an EditTextElement but inflates the mini_ui_password layout.
 */
package com.alipay.android.mini.uielement;

import com.alipay.android.app.util.ResourceUtil;

/**
 * 密码
 */
public class PasswordElement extends EditTextElement
{
	@Override
	protected int getLayoutId()
	{
		return ResourceUtil.getLayoutId("mini_ui_password");
	}
}
