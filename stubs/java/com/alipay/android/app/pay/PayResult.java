/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.pay.PayResult.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.pay;

public class PayResult {

	/* No payment is made here: every result is a cancelled one. */
	public String resultStatus = "6001";
	public String memo;
	public String result;

	public PayResult(String result) {
		this.result = result;
	}
}
