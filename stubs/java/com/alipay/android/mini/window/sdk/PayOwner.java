/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.PayOwner.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

import app.flow.PaySession;

public class PayOwner {

	public PaySession service;

	public void reset() {
	}

	public void init() {
	}

	public void loadResource() {
	}

	public void loadFinger() {
	}

	public void disableAPWelAlarm() {
	}

	public void buildLogClient() {
	}
}
