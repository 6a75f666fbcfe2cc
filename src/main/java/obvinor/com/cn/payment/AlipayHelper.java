package obvinor.com.cn.payment;

import android.app.Activity;
import android.content.Intent;

/**
 * 支付宝支付
 */
public class AlipayHelper {

	/**
	 * Starts the Alipay activity of this app's own package with the order; the result returns to
	 * activity with request code 0 (resultStatus, memo, result).
	 */
	public static void pay(Activity activity, String pay_str) {
		Intent intent = new Intent();
		intent.setPackage(activity.getPackageName());
		intent.setAction("com.alipay.mobilepay.android");
		intent.putExtra("order_info", pay_str);
		activity.startActivityForResult(intent, 0);
	}
}
