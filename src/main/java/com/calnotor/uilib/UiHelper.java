package com.calnotor.uilib;

import android.app.Activity;

/**
 * 界面帮助类，每个界面（Activity）一个
 */
public class UiHelper {

	private final Activity activity;

	public UiHelper(Activity activity) {
		this.activity = activity;
	}
}
