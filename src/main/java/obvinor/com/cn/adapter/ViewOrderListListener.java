/*
 * Opens the info page for one sub-order in the in-app web view, titled with the oder_info string.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import obvinor.com.cn.R;
import obvinor.com.cn.navigation.Navigator;

final class ViewOrderListListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final String orderListId;
	private final String orderType;

	ViewOrderListListener(OrderListAdapter orderListAdapter, String orderListId, String orderType) {
		adapter = orderListAdapter;
		this.orderListId = orderListId;
		this.orderType = orderType;
	}

	@Override
	public void onClick(View v) {
		// Navigation is skipped when orderListId is null or empty; orderType is not checked.
		if (!TextUtils.isEmpty(orderListId)) {
			Activity activity = (Activity) adapter.context;
			Bundle args = new Bundle();
			args.putString("title", adapter.context.getResources().getString(R.string.oder_info));
			// %1$s takes orderListId and %2$s takes orderType, so 7 and 2 end the URL with
			// order_list_id=7&order_type=2. A null orderType is written as null.
			String url = String.format("http://app.shop.example/page/page/order_info?order_list_id=%1$s&order_type=%2$s", orderListId,orderType);
			args.putString("url", url);
			Navigator.openWebView(activity, false, args);
		}

	}
}
