package com.alipay.android.app.pay;

/**
 * Receives a payment's outcome as status, result and memo strings.
 */
public interface PayListener {
	public void onPaySuccess(String resultStatus, String result, String memo);
	public void onPayFailure(String resultStatus, String result, String memo);
}
