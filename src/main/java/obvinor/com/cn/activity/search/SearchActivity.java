/*
 * Runs the search entry screen: a web page of search words shows until the user types, and each
 * non-empty edit sends a suggestion request whose reply swaps the page for a list of suggested
 * items and, if shops matched, a shop entry. SearchTextWatcher drives the requests and toggles
 * refreshWebView and resultLayout, while OpenShopListener reads buIds; both reach these
 * package-private fields directly. The keyboard's search action, a tapped suggestion or a command
 * with id 027 from the web page each open the details screen through Navigator with a Bundle of
 * search parameters.
 */
package obvinor.com.cn.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.adapter.SearchInfoAdapter;
import obvinor.com.cn.action.ActionMessage;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.SearchInfo;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.view.AuthWebCallback;
import obvinor.com.cn.view.AuthWebView;

public class SearchActivity extends BaseActivity implements OnItemClickListener, 
OnEditorActionListener, ResponseListener, AuthWebCallback{

	private ListView suggestionList;
	/**
	 * Set by SearchTextWatcher each time the text becomes non-empty.
	 */
	Drawable clearIcon;
	private SearchInfoAdapter suggestionAdapter;
	/**
	 * Shown while there is nothing to suggest; SearchTextWatcher, onClearClick and onSuccess each
	 * swap it with resultLayout, so one of the two is visible.
	 */
	PullToRefreshWebView refreshWebView;
	LinearLayout resultLayout;
	private TextView searchResultText;
	RequestManager requestClient;
	/**
	 * Last suggestion reply; onItemClick indexes its data by list position.
	 */
	private SearchInfo searchInfo;
	private LinearLayout shopEntry;
	/**
	 * Comma-separated shop ids from the last reply that had any; OpenShopListener passes them on.
	 */
	String buIds;
	private TextView shopCountText;
	private AuthWebView webView;
	private String tag = SearchActivity.class.getSimpleName();

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public final void onRightClick(View v) {
		// back
		onBackPressed();
	}

	@Override
	protected final void onClearClick() {
		// clear
		searchEdit.setText("");
		// Emptying the box also fires SearchTextWatcher, which makes the same swap back to the web
		// page.
		refreshWebView.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);

	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.search_2suggestion);
		setTitle(" ");
		subHeader.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) subHeader.getLayoutParams();
		// Pulls the sub header's right edge in by 53 dip, converted to pixels for this display.
		layoutParams.rightMargin = (int) ProtocolUtils.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 53,
				SearchActivity.this);
		subHeader.setLayoutParams(layoutParams);
		searchEdit.setHint(AppPrefs.getPrompt(this));
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		setRightText("取消");
		// The right button serves as the cancel control: transparent background, green text, and
		// onRightClick sends the user back.
		Button cancelButton = this.rightButton;
		cancelButton.getBackground().setAlpha(0);
		cancelButton.setTextColor(getResources().getColor(R.color.grassgreen));
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.text_size_32));
		RelativeLayout.LayoutParams cancelParams = (LayoutParams) cancelButton
				.getLayoutParams();
		cancelParams.rightMargin = (int) ProtocolUtils.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 1, this);
		cancelButton.setLayoutParams(cancelParams);
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.welcome_webview);
		resultLayout = (LinearLayout) findViewById(R.id.suggest_layout);
		suggestionList = (ListView) findViewById(R.id.search_main_relative);
		searchResultText = (TextView) findViewById(R.id.suggestion_title);
		shopCountText = (TextView) findViewById(R.id.shop_counter_text);
		shopEntry = (LinearLayout) findViewById(R.id.view_more_shop_layout);
		shopEntry.setOnClickListener(new OpenShopListener(this));
		webView = refreshWebView.getRefreshableView();
		// Registers this activity as the page's callback, so handleUrl and handleCommand receive
		// the page's requests.
		webView.setJsListener(this);
		// Must exist before the first text change, since requestSearch hands it to every request.
		requestClient = new RequestManager();
		String url = String.format("http://app.mall.example/v1/searchword/index?bu_id=%1$s&longitude=%2$s&latitude=%3$s", 
				AppPrefs.getNearestBuId(this),
				AppPrefs.getLongitude(this), 
				AppPrefs.getLatitude(this));
		// The start page is built from the nearest bu id and stored position, read once here.
		webView.loadUrl(url);
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the keyboard's search action opens the details screen, with the typed word and
		// location; returning false leaves the event unconsumed, so default handling still runs.
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			Bundle bundle = new Bundle();
			bundle.putString("nearbu", AppPrefs.getNearestBuId(getApplicationContext()));
			bundle.putString("word", searchEdit.getText().toString());
			bundle.putString("longitude", AppPrefs.getLongitude(this));
			bundle.putString("latitude", AppPrefs.getLatitude(this));
			Navigator.openSearchDetails(this, bundle);
			
			break;

		default:
			break;
		}

		return false;
	}

	/**
	 * Called by SearchTextWatcher; the reply comes back to onSuccess or onFailure with this
	 * activity as listener.
	 */
	public void requestSearch(HashMap<String, String> params) {
		ApiRequest.getSearchWords(params, requestClient, this);
	}

	@Override
	public void onSuccess(Object o, int id) {
		switch (id) {
		// Replies with id 7002 carry suggestions; other ids are ignored.
		case 7002:
			searchInfo = (SearchInfo) o;
			List<SearchInfo.Data> dataList = new ArrayList<SearchInfo.Data>();
			// The shop entry appears only when the first total entry lists shop ids; its count is
			// the number of comma-separated ids, so 3,8,12 shows 3.
			if ((searchInfo.total.get(0).bu != null) && 
					(!"".equals(searchInfo.total.get(0).bu)))  {
				buIds = searchInfo.total.get(0).bu;
				shopEntry.setVisibility(View.VISIBLE);
				shopCountText.setText(getString(R.string.shop_counter_text, 
						buIds.split(",").length));
			} else {
				shopEntry.setVisibility(View.GONE);
			}
			searchResultText.setText(getString(R.string.relative_words, searchEdit
					.getText().toString()));
			// A new adapter per reply; dataList is filled from searchInfo.data in order, so list
			// positions match the indexes onItemClick uses.
			suggestionAdapter = new SearchInfoAdapter(this);
			if (searchInfo.data.size() != 0) {
				for (SearchInfo.Data data : searchInfo.data) {
					dataList.add(data);
				}
				refreshWebView.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				suggestionList.setOnItemClickListener(this);
			} else {
				// With no suggestions the result area still shows when shops matched, keeping the
				// shop entry reachable; otherwise the web page returns.
				if ((searchInfo.total.get(0).bu != null) && 
						(!"".equals(searchInfo.total.get(0).bu)))  {
					refreshWebView.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
				} else {
					refreshWebView.setVisibility(View.VISIBLE);
					resultLayout.setVisibility(View.GONE);
				}
			}
			suggestionAdapter.setData(dataList);
			suggestionList.setAdapter(suggestionAdapter);
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(Object o, int id, int What) {
		DialogUtils.showResultToast(SearchActivity.this, o, What);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Relies on the adapter holding the same items in the same order as searchInfo.data.
		SearchInfo.Data data = searchInfo.data.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("nearbu", AppPrefs.getNearestBuId(getApplicationContext()));
		bundle.putString("longitude", AppPrefs.getLongitude(this));
		bundle.putString("latitude", AppPrefs.getLatitude(this));
		bundle.putString("category_id", data.category_id);
		bundle.putString("brand_name", data.brand_name);
		Navigator.openSearchDetails(this, bundle);
	}
	
	@Override
	public boolean handleUrl(String url) {
		return false;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTitleReceived(String title) {

	}
	
	@Override
	public boolean handleCommand(ActionMessage message) {
		// Only command 027 is handled: it opens the details screen with the word and stype sent by
		// the page; true marks it handled, false reports it unhandled.
		if (message.getActionid().equals("027")) {
			Bundle bundle = new Bundle();
			String nearBu = AppPrefs.getNearestBuId(this);
			// toString() on a JSON string value keeps its surrounding quotes, which unquote
			// strips.
			String word = message.getParams().getAsJsonObject().get("word").toString();
			String stype = message.getParams().getAsJsonObject().get("stype").toString();
			// unquote returns a value without quotes unchanged, so the stored bu id passes through
			// as it is.
			bundle.putString("nearbu", unquote(nearBu));
			bundle.putString("word", unquote(word));
			bundle.putString("stype", unquote(stype));
			bundle.putString("longitude", AppPrefs.getLongitude(this));
			bundle.putString("latitude", AppPrefs.getLatitude(this));
			Navigator.openSearchDetails(this, bundle);
			return true;
		}
		return false;
	}

	// strips the quotes around a JSON string value
	private static String unquote(String url) {
		// Returns the text between the first two quotes, so "\"shoes\"" splits into ["", "shoes", ""]
		// and gives shoes. Text without quotes comes back unchanged.
		if (url.contains("\"")) {
			String[] temp = url.split("\"", -1);
			return temp[1];
		}
		return url;
	}
}
