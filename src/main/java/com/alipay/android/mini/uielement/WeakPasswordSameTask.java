/*
 * Runnable that refreshes the owning InputElement, then shows a toast with the
 * mini_weakpassword_error_same string.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.MiniToast;

class WeakPasswordSameTask implements Runnable
{
	final InputElement owner;
	final Activity activity;

	WeakPasswordSameTask(final InputElement owner, final Activity activity)
	{
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run()
	{
		owner.onRefresh();
		// The activity is needed both to look up the string resource and to show the toast.
		MiniToast.show(activity, activity.getResources().getString(ResourceUtil.getStringId("mini_weakpassword_error_same")));
	}
}
