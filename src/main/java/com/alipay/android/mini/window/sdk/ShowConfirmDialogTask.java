/*
 * Runnable that replaces the container's loading indicator with a two-button confirm dialog. It
 * captures the message, the button labels and their actions when it is constructed. run clears the
 * loading view first, so the two are never shown together. It then builds the dialog with positive
 * and negative listeners that each receive this task and, through it, its stored fields.
 */
package com.alipay.android.mini.window.sdk;

import android.text.TextUtils;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.DialogUtil;
import action.ActionType;

final class ShowConfirmDialogTask implements Runnable {
	ShowConfirmDialogTask(TransContainer transContainer, String title, String message, String positiveLabel,
			ActionType positiveAction, String negativeLabel, ActionType negativeAction) {
		this.container = transContainer;
		this.title = title;
		this.message = message;
		this.positiveLabel = positiveLabel;
		this.positiveAction = positiveAction;
		this.negativeLabel = negativeLabel;
		this.negativeAction = negativeAction;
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
		String dialogTitle = (TextUtils.isEmpty(title)) ? container.getString(ResourceUtil
				.getAppResourceId("mini_error_title_default", "string")) : title;
		DialogUtil.showDialog(container, message, positiveLabel, new ConfirmDialogPositiveClickListener(this), negativeLabel,
				new ConfirmDialogNegativeClickListener(this));
	}
}
