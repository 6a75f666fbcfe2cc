/*
 * Handles the reply to a pay-order request and hands the returned pay_str to a payment channel.
 * The channel is chosen by the numeric pay_method in the response, not by the option the user
 * tapped. It reaches the adapter through parent.parent: first the PayMethodListener, then its
 * PayClickListener.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Intent;

import com.obnonia.commonlibs.net.JSONParser;

import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.payment.AlipayHelper;
import obvinor.com.cn.protocol.clazz.OrderPay;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.wxapi.WxPayOrder;

final class PayCallback implements ResponseListener {

	final PayMethodListener parent;
	private final Activity activity;

	PayCallback(PayMethodListener parent, Activity activity) {
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object resultObj, int requestId) {
		// Only request id 2012 is processed. A result that is not an OrderPay, or one with no
		// data, does nothing.
		switch (requestId) {
			case 2012:
				if (resultObj instanceof OrderPay) {
					OrderPay orderPayInfo = (OrderPay) resultObj;
					OrderPay.Data orderData = orderPayInfo.data;
					if (orderData != null) {
						// pay_method 200 puts pay_str in an order_info extra of an Intent limited
						// to this app's own package, with a fixed action, and starts it for result
						// with request code 0.
						if (orderData.pay_method == 200) {
							Activity activityContext = (Activity) parent.parent.adapter.context;
							Intent intent = new Intent();
							String payPackageName = activityContext.getPackageName();
							intent.setPackage(payPackageName);
							intent.setAction("com.alipay.mobilepay.android");
							intent.putExtra("order_info", orderData.pay_str);
							activityContext.startActivityForResult(intent, 0);
						} else if (orderData.pay_method == 50101) {
							// For 50101, pay_str is parsed as JSON into a WxPayOrder for the
							// adapter's pay helper. For 5000, it goes to AlipayHelper.pay with the
							// activity given at construction. Any other value is ignored.
							WxPayOrder wxPayOrder = JSONParser.getInstance().parser(WxPayOrder.class, orderData.pay_str);
							parent.parent.adapter.wxPayHelper.pay(wxPayOrder);
						}else if (orderData.pay_method == 5000){
							AlipayHelper.pay(activity, orderData.pay_str);
						}
					}
				}
				break;
		}

	}

	@Override
	public void onFailure(Object errObj, int requestId, int requestType) {
		DialogUtils.showResultToast(parent.parent.adapter.context, errObj, requestType);
	}

	@Override
	public void showLoading() {
		parent.parent.adapter.loadingHelper.show();
	}

	@Override
	public void onFinish() {
		parent.parent.adapter.loadingHelper.hide();
	}
}
