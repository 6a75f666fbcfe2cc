/*
 * Shows and hides a full-screen popup of extra card settings for a page, driven by the message
 * codes posted to this handler. Code 1 inflates the popup layout, wires its add-card and cancel
 * buttons to listeners bound to the page, and shows it over the page's root view. Code 2 dismisses
 * whatever popup code 1 last stored in the page's morePopup field.
 */
package com.alipay.android.mini.window.sdk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alipay.android.app.util.ResourceUtil;

/**
 * 点击弹出更多的设置项
 */
final class MoreSettingHandler extends Handler {
	final CardSettingPage page;

	/**
	 * Messages are handled on the thread of the given looper, so it must be the UI thread for the
	 * popup views to be touched here.
	 */
	MoreSettingHandler(CardSettingPage page, Looper looper) {
		super(looper);
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:// 显示更多功能选择框
			LinearLayout moreLayout = (LinearLayout) LayoutInflater.from(
					page.activity)
					.inflate(
							ResourceUtil.getAppResourceId("mini_card_more_setting",
									"layout"), null, true);
			// Full-screen and focusable, so the popup covers the whole page and takes input until
			// it is dismissed.
			page.morePopup = new PopupWindow(moreLayout,
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
			page.morePopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#59000000")));

			View addBankCard = moreLayout.findViewById(ResourceUtil
					.getAppResourceId("mini_add_bankcard", "id"));
			addBankCard.setOnClickListener(new SecondViewActionClickListener(
					page));

			View cancel = moreLayout.findViewById(ResourceUtil
					.getAppResourceId("mini_card_cancel", "id"));
			cancel.setOnClickListener(new RefreshClickListener(page));

			// With CENTER and zero offsets the popup is centered in the window that holds
			// rootView.
			page.morePopup
					.showAtLocation(page.rootView, Gravity.CENTER, 0, 0);
			page.morePopup.update();
			break;
		case 2:// 消除常用卡管理弹出框
			// A code 2 that arrives before any code 1 finds no popup and does nothing.
			if (page.morePopup != null) {
				page.morePopup.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
