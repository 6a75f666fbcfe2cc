/*
 * Shows a return-application web page for one order item and turns the page's commands into a
 * return request. initViews reads the item's ids from the intent extras into fields and loads the
 * page with them in its query. handleCommand with action "001" copies the page's JSON params into
 * a map and calls ApiRequest.returnGoods. onSuccess then shows a status toast and opens the return
 * list for the same order, which back also does.
 */
package obvinor.com.cn.activity.mine.order;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.action.ActionMessage;
import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.action.message.ShoppeParams;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.protocol.clazz.SignInfo;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.view.AuthWebCallback;
import obvinor.com.cn.view.AuthWebView;

public class ReturnGoodsDetailActivity extends BaseActivity implements
		ResponseListener, AuthWebCallback {

	private String tag = "ReturnGoodsDetailActivity";
	private AuthWebView webView;
	private String detailUrl = null;
	private String orderListId = null;
	private String orderId = null;
	private String goodsId = null;
	private String goodsSum = null;

	private String logisticsStatus = null;
	private String skuId = null;
	/**
	 * Inflated once in initViews and reused as the custom view of the success toast.
	 */
	private View toastLayout = null;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_return_goods_detail);
		setTitle(R.string.return_goods_title);
		setTitleButton(null);

		PullToRefreshWebView webViewLayout = (PullToRefreshWebView) findViewById(R.id.reshview);
		webView = webViewLayout.getRefreshableView();
		webView.setJsListener(this);
		toastLayout = getLayoutInflater().inflate(R.layout.toast,null);

		// The activity must be started with extras, since the bundle is used directly. Any missing
		// id becomes the text null in the formatted URL.
		Bundle bundle = getIntent().getExtras();
		orderListId = bundle.getString("order_list_id");
		orderId = bundle.getString("order_id");
		goodsId = bundle.getString("goods_id");
		goodsSum = bundle.getString("goods_sum");
		logisticsStatus = bundle.getString("logistics_status");
		skuId = bundle.getString("sku_id");
		// The six values fill the query by position. For example, goodsId fills bu_goods_id and
		// skuId fills sku_id.
		detailUrl = String
				.format("http://app.shop.example/page/page/jump_apply_info?order_id=%1$s&order_list_id=%2$s&bu_goods_id=%3$s&goods_sum=%4$s&logistics_status=%5$s&sku_id=%6$s",
						orderId, orderListId,
						goodsId, goodsSum, logisticsStatus, skuId);
		webView.loadUrl(detailUrl);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any outstanding request with code 8001, the only code onSuccess reacts to.
		ApiRequest.cancelRequest(8001);
	}

	@Override
	public void onSuccess(Object object, int requestCode) {
		switch (requestCode) {
		case 8001:
			SignInfo signInfo = (SignInfo) object;
	    	Toast toast = new Toast(this); 
	    	toast.setDuration(Toast.LENGTH_LONG); 
	    	TextView tv = (TextView)toastLayout.findViewById(R.id.toast_text); 
	    	// data.logistics_status picks the message: "100" and "101" each get their own string.
	    	// Any other value, including null, gets return_goods_submitted.
	    	if ("100".equals(signInfo.data.logistics_status)) {
	    		tv.setText(R.string.return_goods_success);
	    	} else if("101".equals(signInfo.data.logistics_status)){
	    		tv.setText(R.string.return_goods_success_shipped);
	    	} else {
	    		tv.setText(R.string.return_goods_submitted);
	    	} 
	    	// The toast is centred horizontally at the top of the screen and pushed 320 pixels
	    	// down.
	    	toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 320); 
	    	toast.setView(toastLayout); 
	    	toast.show();
	    	Bundle bundle = new Bundle();
	    	bundle.putString("order_list_id", orderListId);
	    	bundle.putString("order_id", orderId);
	    	// The return list is opened for the same order and this screen finishes, so back from
	    	// the list does not come here.
	    	Navigator.openReturnGoodsList(this, bundle);
	    	this.finish();
			break;
		}
	}

	@Override
	public void onFailure(Object object, int errCode, int requestCode) {
		// Every failure, whatever the request code, goes to DialogUtils with the original response
		// object.
		DialogUtils.showResultToast(this, object, requestCode);
	}

	@Override
	public void onTitleReceived(String title) {
	}

	@Override
	public boolean handleUrl(String url) {
		return false;
	}

	@Override
	public boolean handleCommand(ActionMessage actionMsg) {
		// getActionid is dereferenced directly, so it must not be null. Ids other than "001",
		// "002" and "003" do nothing but still return true.
		if (actionMsg.getActionid().equals("001")) {
			ShoppeMessage shoppeMsg = new ShoppeMessage();
			shoppeMsg.params = new ShoppeParams(shoppeMsg);
			// Each value is read with get(...).getAsString(), so all nine keys must be present; a
			// missing key ends the handler with an exception.
			String order_list_id = actionMsg.getParams().getAsJsonObject()
					.get("order_list_id").getAsString().toString();
			String order_id = actionMsg.getParams().getAsJsonObject()
					.get("order_id").getAsString().toString();
			String bu_goods_id = actionMsg.getParams().getAsJsonObject()
					.get("bu_goods_id").getAsString().toString();
			String reason = actionMsg.getParams().getAsJsonObject()
					.get("reason").getAsString().toString();
			String des = actionMsg.getParams().getAsJsonObject().get("remark")
					.getAsString().toString();
			String goods_sum = actionMsg.getParams().getAsJsonObject()
					.get("goods_sum").getAsString().toString();
			String logistics_status = actionMsg.getParams().getAsJsonObject()
					.get("logistics_status").getAsString().toString();
			String sku_id = actionMsg.getParams().getAsJsonObject()
					.get("sku_id").getAsString().toString();
			String reasonCode = actionMsg.getParams().getAsJsonObject()
					.get("reasonCode").getAsString().toString();
			// Values pass unchanged through the Bundle into the map. The page's bu_goods_id and
			// remark are sent as goods_id and des.
			Bundle bundle = new Bundle();
			bundle.putString("order_id", order_id);
			bundle.putString("order_list_id", order_list_id);
			bundle.putString("goods_id", bu_goods_id);
			bundle.putString("reason", reason);
			bundle.putString("des", des);
			bundle.putString("goods_sum", goods_sum);
			bundle.putString("logistics_status", logistics_status);
			bundle.putString("sku_id", sku_id);
			bundle.putString("reasonCode", reasonCode);

			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			
			hashMap.put("order_id", bundle.getString("order_id"));
			hashMap.put("order_list_id", bundle.getString("order_list_id"));
			hashMap.put("goods_id", bundle.getString("goods_id"));
			hashMap.put("reason", bundle.getString("reason"));
			hashMap.put("des", bundle.getString("des"));
			hashMap.put("goods_sum", bundle.getString("goods_sum"));
			hashMap.put("logistics_status", bundle.getString("logistics_status"));
			hashMap.put("sku_id", bundle.getString("sku_id"));
			hashMap.put("reasonCode", bundle.getString("reasonCode"));
			
			// A new RequestManager is created for each submit, and this activity receives the
			// result through onSuccess or onFailure.
			ApiRequest.returnGoods(hashMap, new RequestManager(), this);

		}else if(actionMsg.getActionid().equals("002")){
			  Toast.makeText(this, R.string.return_goods_apply_already_return, Toast.LENGTH_SHORT).show();
		}else if (actionMsg.getActionid().equals("003")){
			  Toast.makeText(this, R.string.return_goods_apply_status_unmatched,Toast.LENGTH_SHORT).show();
		}
	
		return true;
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onBackPressed() {
		// After super.onBackPressed and finish, the return list for the same order is opened again
		// with the stored ids.
		super.onBackPressed();
		this.finish();
		Bundle bundle = new Bundle();
		bundle.putString("order_list_id", orderListId);
		bundle.putString("order_id", orderId);
		Navigator.openReturnGoodsList(this, bundle);
	}

}
