/*
 * Shows the return-goods list page for one order in a web view and reacts to its commands.
 * initViews builds the page URL from the order ids in the extras, passes it through
 * ProtocolUtils.getSessionedFullUrl, and keeps the result in fullUrl. onRestart and command "2"
 * reload that same URL. Command "1" opens ReturnGoodsDetailActivity for the item whose fields the
 * page sends.
 */
package obvinor.com.cn.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import obvinor.com.cn.R;
import obvinor.com.cn.action.ActionMessage;
import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.action.message.ShoppeParams;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.view.AuthWebCallback;
import obvinor.com.cn.view.AuthWebView;

public class ReturnGoodsListActivity extends BaseActivity implements AuthWebCallback {

	private String tag = "ReturnGoodsListActivity";
	private AuthWebView webView;
	private String listUrl = null;
	private String fullUrl = null;
	/**
	 * Inflated once in initViews. The toast for command "2" shows this layout as it is, without
	 * setting any text.
	 */
	private View toastLayout = null;
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Reuses the detail screen's layout, which holds the reshview pull-to-refresh web view.
		this.setContentView(R.layout.activity_return_goods_detail);
		toastLayout = getLayoutInflater().inflate(R.layout.toast,null);
		setTitle(R.string.return_goods_title);
		setTitleButton(null);
		PullToRefreshWebView webViewLayout = (PullToRefreshWebView)findViewById(R.id.reshview);
		webView = webViewLayout.getRefreshableView();
		webView.setJsListener(this);
		
		Bundle bundle = getIntent().getExtras();
		String orderListId = bundle.getString("order_list_id");
		String orderId = bundle.getString("order_id");
		listUrl = String.format("http://app.shop.example/page/page/order_returngoodsinfo?order_id=%1$s&order_list_id=%2$s", orderId, orderListId);

        // Every load uses fullUrl, not listUrl, so each reload repeats exactly the URL built here.
        fullUrl = ProtocolUtils.getSessionedFullUrl(listUrl);

		webView.loadUrl(fullUrl);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
        // Reloading on restart refreshes the list whenever the user comes back from another
        // activity.
        webView.loadUrl(fullUrl);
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
		// All six keys must be present in the params. The item's bu_goods_id is passed on as
		// goods_id, the key ReturnGoodsDetailActivity reads.
		if(actionMsg.getActionid().equals("1")){
		    ShoppeMessage shoppeMsg = new ShoppeMessage();
			shoppeMsg.params = new ShoppeParams(shoppeMsg);
			String bu_goods_id = actionMsg.getParams().getAsJsonObject().get("bu_goods_id").getAsString().toString();
			String order_list_id = actionMsg.getParams().getAsJsonObject().get("order_list_id").getAsString().toString();
			String order_id = actionMsg.getParams().getAsJsonObject().get("order_id").getAsString().toString();	
			String goods_sum = actionMsg.getParams().getAsJsonObject().get("goods_sum").getAsString().toString();	
			String logistics_status = actionMsg.getParams().getAsJsonObject().get("logistics_status").getAsString().toString();	
			String sku_id = actionMsg.getParams().getAsJsonObject().get("sku_id").getAsString().toString();	
			Bundle bundle = new Bundle();
			bundle.putString("goods_id", bu_goods_id);
			bundle.putString("order_id", order_id);
			bundle.putString("order_list_id", order_list_id);
			bundle.putString("goods_sum", goods_sum);
			bundle.putString("logistics_status", logistics_status);
			bundle.putString("sku_id", sku_id);
			Intent intent = new Intent(this, ReturnGoodsDetailActivity.class);
			intent.putExtras(bundle);
			// This screen is not finished, so it stays in the back stack under the detail screen.
			this.startActivity(intent);
		
		}else if(actionMsg.getActionid().equals("2")){
		    	Toast toast = new Toast(this); 
		    	toast.setDuration(Toast.LENGTH_LONG); 
		    	toast.setView(toastLayout); 
		    	toast.show();
				// Shows the toast and reloads the list from fullUrl so the page reflects the new
				// state.
				webView.loadUrl(fullUrl);
		}
		
		// Every command, known or not, is reported as handled.
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}
