/*
 * Turns the option picked in the pay dialog into a pay_method string and requests payment for the
 * order through ApiRequest.payOrder, with PayCallback handling the reply.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;

final class PayMethodListener implements DialogInterface.OnClickListener {

	final PayClickListener parent;
	private final String orderId;
	private final Activity activity;

	PayMethodListener(PayClickListener parent, String orderId, Activity activity) {
		this.parent = parent;
		this.orderId = orderId;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String payMethod = null;
		// Index 0 sends alipay_app, 1 sends wxpay_app and 2 sends unionpay. Index 1 first asks the
		// pay helper; if it is unsupported, a toast is shown and no request is made. Any other
		// index would send a null pay_method.
		switch (which) {
			case 0:
				payMethod = "alipay_app";
				break;
			case 1:
				if(!parent.adapter.wxPayHelper.isPaySupported()){
					Toast.makeText(parent.adapter.context, "您的微信版本过低，暂不支持支付功能，请下载最新版后重试", Toast.LENGTH_SHORT).show();
					return;
				}
				payMethod = "wxpay_app";
				break;
			case 2:
				payMethod = "unionpay";
				break;
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("pay_method", payMethod);
		ApiRequest.payOrder(params, parent.adapter.httpClient, new PayCallback(this, activity));
	}
}
