/*
 * Shows goods matching a search in a paged multi-column grid, starting from the parameters in the
 * launching Intent. initViews turns each extra into an entry of params, using an empty string when
 * absent, and requestGoods adds the current page and page size to a copy before sending. onSuccess
 * appends each page and advances page, while the sort buttons and the search button reset page to
 * 1 and clear the adapter before asking again. onLoadMore repeats the request with the same
 * params, so params and page together decide what comes next.
 */
package obvinor.com.cn.activity.search;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.adapter.GoodsListAdapter;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.view.water.LoadMoreListener;
import obvinor.com.cn.view.water.WaterPullListView;

public class SearchDetailsActivity extends BaseActivity implements OnClickListener, 
OnItemClickListener, ResponseListener, LoadMoreListener {
	private GoodsList goodsList;
	private String tag = "GoodsWaterActivity";
	private RequestManager requestClient;
	private DialogControl progressView;
	private GoodsListAdapter goodsAdapter;
	private WaterPullListView listView;
	/**
	 * Items per request; initViews sets 15 on tablets and 10 otherwise.
	 */
	private int pageSize = 15;
	/**
	 * Next page to request, counted from 1; only a reply with items moves it on.
	 */
	private int page = 1;
	private String buId = "";
	/**
	 * Shared by the first request, load-more and sorting; the search button replaces it with a new
	 * map.
	 */
	private HashMap<String, String> params;
	/**
	 * Price direction sent as up, 0 or 1, flipped on each price tap.
	 */
	private int priceUp = 0;
	private ImageView priceArrow;
	private LinearLayout priceLayout;
	private Button salesButton;
	private Button fansButton;
	private EditText searchEdit3;
	/**
	 * Package-private so ClearButtonWatcher can show and hide it.
	 */
	ImageView clearButton;

	private void requestGoods(HashMap<String, String> params) {
		// Copying keeps page and limit out of the shared params, so each call adds the values
		// current at that moment.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(params);
		param.put("page", String.valueOf(page));
		param.put("limit", String.valueOf(pageSize));
		ApiRequest.searchGoodsByWord(param, requestClient, this);
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.search_result);
		setTitle(R.string.text_search);
		setTitleButton(null);
		salesButton = (Button) findViewById(R.id.searchResult_sales);
		priceLayout = (LinearLayout) findViewById(R.id.searchResult_price);
		fansButton = (Button) findViewById(R.id.searchResult_fans);
		priceArrow = (ImageView) findViewById(R.id.searchResult_priceArrow);
		searchEdit3 = (EditText) findViewById(R.id.goods_search_edittext);
		clearButton = (ImageView) findViewById(R.id.goods_search_clear_button);
		Button searchButton = (Button) findViewById(R.id.goods_search_search_button);

		this.listView = (WaterPullListView) findViewById(R.id.listView1);
		// Three columns on tablets, two on phones.
		if (isTablet()) {
			this.listView.setColumn(3);
			this.pageSize = 15;
		} else {
			this.listView.setColumn(2);
			this.pageSize = 10;
		}
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(this);

		salesButton.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		fansButton.setOnClickListener(this);
		searchEdit3.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		this.listView.setOnItemClickListener(this);
		searchEdit3.addTextChangedListener(new ClearButtonWatcher(this));

		goodsAdapter = new GoodsListAdapter(SearchDetailsActivity.this);
		this.listView.setAdapter(goodsAdapter);
		progressView = new DialogHelper(this);
		requestClient = new RequestManager();

		buId = getIntent().getStringExtra("bu_id");

		// Request Goods List
		Bundle bundle = getIntent().getExtras();
		params = new HashMap<String, String>();
		
		params.put("word", bundle.getString("word"));
		
		// Every key is put, with absent extras turned into empty strings, so each request carries
		// the same set of keys.
		String buId = bundle.getString("bu_id");
		if (buId == null) {
			buId = "";
		}
		params.put("bu_id", buId);

		String nearbu = bundle.getString("nearbu");
		if (nearbu == null) {
			nearbu = "";
		}
		params.put("nearbu", nearbu);
		
		String longitude = bundle.getString("longitude");
		if (longitude == null) {
			longitude = "";
		}
		params.put("longitude", longitude);
		
		String latitude = bundle.getString("latitude");
		if (latitude == null) {
			latitude = "";
		}
		params.put("latitude", latitude);
		
        String stype = bundle.getString("stype");
        if (stype == null) {
        	stype = "";
        }
        params.put("stype", stype);

		String categoryId = bundle.getString("category_id");
		if (categoryId == null) {
			categoryId = "";
		}
		params.put("category_id", categoryId);

		String brandName = bundle.getString("brand_name");
		if (brandName == null) {
			brandName = "";
		}
		params.put("brand_name", brandName);
		
		requestGoods(params);
	}

	@Override
	public void onSuccess(Object response, int id) {
		switch (id) {
		// Replies with id 7003 are goods pages; other ids are ignored.
		case 7003:
			// Ends the load-more spinner before the reply is handled, also when the reply is
			// empty.
			listView.stopLoadMore();
			goodsList = (GoodsList) response;
			if (goodsList != null && goodsList.total > 0) {
				List<GoodsList.Data> data = goodsList.data;
				if (data.size() > 0) {
					page++;
					goodsAdapter.addItem(data);
				}
				// Everything is loaded once the adapter holds total items: with total 23 and 10
				// per page, pages 1 to 3 give 10, 20 and 23 items, and the third reply shows the
				// no-more footer.
				if (goodsAdapter.getCount() == goodsList.total
						|| goodsList.total == 0) {
					listView.setFooterNoMore();
				} else {
					listView.setPullLoadEnable(true);
				}
			} else {
				// A missing reply or a total of 0 only shows a toast; the list keeps what it had.
				Toast.makeText(this, R.string.not_chosen_result, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	@Override
	public void onFailure(Object response, int id, int Error) {
		// Stops the load-more spinner on failure too, then shows the error as a toast.
		listView.stopLoadMore();
		DialogUtils.showResultToast(SearchDetailsActivity.this, response, Error);
	}

	@Override
	public void onLoadMore() {
		requestGoods(params);
	}

	@Override
	public void showLoading() {
		progressView.show();
	}

	@Override
	public void onFinish() {
		progressView.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchResult_sales:
			this.page = 1;
			goodsAdapter.clear();
			// Adds order and up to the existing params, so the word and other filters stay; sales
			// always sorts with up=1.
			params.put("order", "sales");
			params.put("up", "1");
			requestGoods(this.params);
			break;
		case R.id.searchResult_price:
			// Each price tap flips the order: the first sends up=1 with the up arrow, the next
			// up=0 with the down arrow.
			if (priceUp == 0) {
				priceUp = 1;
				priceArrow.setImageResource(R.drawable.up_arrow);
			} else {
				priceUp = 0;
				priceArrow.setImageResource(R.drawable.down_arrow);
			}
			this.page = 1;
			goodsAdapter.clear();
			params.put("order", "price");
			params.put("up", priceUp + "");
			requestGoods(this.params);
			break;
		case R.id.searchResult_fans:
			page = 1;
			goodsAdapter.clear();
			params.put("order", "fans_num");
			params.put("up", "1");
			requestGoods(this.params);
			break;
		case R.id.goods_search_clear_button:
			searchEdit3.setText("");
			break;
		case R.id.goods_search_search_button:
			this.page = 1;
			goodsAdapter.clear();
			// A fresh map drops bu_id, stype, category_id, brand_name and any sort order,
			// searching the trimmed text with the nearest bu id and stored position only.
			params = new HashMap<String, String>();
			params.put("word", searchEdit3.getText().toString().trim());
			params.put("nearbu", AppPrefs.getNearestBuId(this));
			params.put("longitude", AppPrefs.getLongitude(this));
			params.put("latitude", AppPrefs.getLatitude(this));
			requestGoods(params);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header views, so with one header a tap at position 1 becomes
		// adapter item 0.
		position = position
				- this.listView.getHeaderViewsCount();

		Bundle goodsData = new Bundle();
		goodsData.putSerializable("goods_detail_param",
				goodsAdapter.getItem(position));
		Navigator.openGoodsDetail(this, goodsData);
	}

}
