package com.alipay.android.mini.window.sdk;

import android.text.TextUtils;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.DialogUtil;
import action.ActionType;

final class ShowConfirmDialogTask implements Runnable {
	ShowConfirmDialogTask(TransContainer transContainer, String title, String message, String str,
			ActionType actionType, String str2, ActionType actionType2) {
		this.container = transContainer;
		this.title = title;
		this.message = message;
		this.positiveLabel = str;
		this.positiveAction = actionType;
		this.negativeLabel = str2;
		this.negativeAction = actionType2;
	}

	final TransContainer container;
	final String title;
	final String message;
	final String positiveLabel;
	final ActionType positiveAction;
	final String negativeLabel;
	final ActionType negativeAction;

	@Override
	public final void run() {
		container.dismissLoading();
		String str = (TextUtils.isEmpty(title)) ? container.getString(ResourceUtil
				.getAppResourceId("mini_error_title_default", "string")) : title;
		DialogUtil.showDialog(container, message, positiveLabel, new ConfirmDialogPositiveClickListener(this), negativeLabel,
				new ConfirmDialogNegativeClickListener(this));
	}
}
