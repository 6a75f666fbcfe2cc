/*
 * Shows the shops for a search as a web page, built from the shop ids, nearest bu id and search
 * word that OpenShopListener put into the Intent. When the page sends command 027, it opens the
 * details screen for the bu id and word it names.
 */
package obvinor.com.cn.activity.search;

import android.content.Intent;
import android.os.Bundle;

import obvinor.com.cn.R;
import obvinor.com.cn.action.ActionMessage;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.view.AuthWebCallback;
import obvinor.com.cn.view.AuthWebView;

public class SearchShopActivity extends BaseActivity implements AuthWebCallback {
	private String strBu;
	private String nearBu;
	private String searchWord;
	private AuthWebView webView;
	private PullToRefreshWebView refreshWebView;
	private String tag = SearchShopActivity.class.getSimpleName();

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.shop_search_list);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		strBu = bundle.getString("strbu");
		nearBu = bundle.getString("nearbu");
		searchWord = bundle.getString("searchword");
		// The title is the search_result string with the search word filled in.
		setTitle(String.format(getString(R.string.search_result), searchWord));
		setTitleButton(null);
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.welcome_webview);
		webView = refreshWebView.getRefreshableView();
		webView.setJsListener(this);
		// The page address carries strbu, bu_id and word taken from the three extras.
		String url = String.format("http://app.mall.example/v1/searchword/getBuList?strbu=%1$s&bu_id=%2$s&word=%3$s", 
				strBu, 
				nearBu,
				searchWord);
		webView.loadUrl(url);
		
	}

	@Override
	public boolean handleUrl(String url) {
		return false;
	}

	@Override
	public void onTitleReceived(String title) {

	}
	
	@Override
	public boolean handleCommand(ActionMessage message) {
		if (message.getActionid().equals("027")) {
			Bundle bundle = new Bundle();
			String buId = message.getParams().getAsJsonObject().get("bu_id").toString();
			String word = message.getParams().getAsJsonObject().get("word").toString();
			// No location or nearbu is passed here, so SearchDetailsActivity sends those as empty
			// strings.
			bundle.putString("bu_id", unquote(buId));
			bundle.putString("word", unquote(word));
			bundle.putString("action", "0");
			Navigator.openSearchDetails(this, bundle);
			return true;
		}
		return false;
	}

	// strips the quotes around a JSON string value
	private static String unquote(String url) {
		if (url.contains("\"")) {
			// The text holds a quote, so the split yields at least two pieces and temp[1] exists;
			// -1 keeps empty pieces, so a value like "a" gives a.
			String[] temp = url.split("\"", -1);
			return temp[1];
		}
		return url;
	}
}
