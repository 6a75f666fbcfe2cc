/*
 * Opens the info page for a whole order in the in-app web view. On click it builds a fixed page
 * URL with the order_id filled in and passes it, with the oder_info string as title, to
 * Navigator.openWebView.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import obvinor.com.cn.R;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.protocol.clazz.OrderList;

/**
 * 功能描述：跳转查看订单详情
 */
final class ViewOrderInfoListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final OrderList.Data order;

	ViewOrderInfoListener(OrderListAdapter orderListAdapter, OrderList.Data order) {
		adapter = orderListAdapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// A null or empty order_id skips navigation. The order object itself must not be null,
		// because its field is read first.
		if (!TextUtils.isEmpty(order.order_id)) {
			Activity activity = (Activity) adapter.context;
			Bundle args = new Bundle();
			args.putString("title", adapter.context.getResources().getString(R.string.oder_info));
			// %1$s takes order_id, so an id of 42 makes the URL end with order_id=42.
			String url = String.format("http://app.shop.example/page/page/order_info_ispayinbu?order_id=%1$s", order.order_id);
			args.putString("url", url);
			Navigator.openWebView(activity, false, args);
		}
	}
}
