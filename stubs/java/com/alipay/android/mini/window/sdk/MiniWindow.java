/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.MiniWindow.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.widget.MiniLabelInput;
import event.RequestWrapper;

public class MiniWindow {

	public View submitButton;
	public ActionInfo submitAction;
	public View firstTipIcon;
	public String firstTipTitle;
	public String firstTipMessage;
	public View secondTipIcon;
	public String secondTipExtra;
	public String secondTipTitle;
	public String secondTipMessage;
	public DateDialog dateDialog;
	public String monthText;
	public String yearText;
	public String shortYearText;
	public MiniLabelInput validityInput;
	public FocusHandler focusHandler;

	public void onEvent(Object source, RequestWrapper request) {
	}

	public static class DateDialog {
		public DatePicker picker;
	}

	public static class DatePicker {

		public int getYear() {
			return 0;
		}

		public String getMonth(boolean twoDigits) {
			return null;
		}
	}

	public interface FocusHandler {
		void handleFocus();
	}
}
