/*
 * Searches the goods of one business unit by keyword and lists the results page by page, opening a
 * goods detail screen on tap. Nothing is fetched on create. searchResult resets the keyword, page
 * and list and sends API 4000, and the scroll listener then fetches further pages with the same
 * keyword. onDataArrival appends each page. isLoading, page and isSearch are shared with
 * onDataFailed and the scroll listener, and they control paging and whether the no-results hint
 * shows.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.BrandGoodsListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList;

/**
 * 
 * @Title: BrandSearchListActivity.java
 * @Description: 搜索商品
 */
public class BrandSearchListActivity extends Activity implements
		Asimo.AsimoListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private Button mBackButton;// 返回按钮
	private ListView mGoodsListView;// 商品列表框
	private Button btn_search;// 搜索按钮
	private BrandGoodsListAdapter mCategoryGoodsListAdapter;// 列表数据适配器
	private List<GoodsList.Data> goodsListDataList = new ArrayList<GoodsList.Data>();// 列表数据
	private String mTitle = "搜索";// 头标题
	private String searchString = "";// 搜索关键字
	/**
	 * Starts true so the scroll listener, attached in initUI, cannot request anything before the
	 * first search.
	 */
	boolean isLoading = true;// 是否正在请求数据
	private int limit = 30;// 每页条数
	private int page = 1;// 页数
	private ApiCounter mApiCounter;
	private IApiUI mIApiUI;
	private TextView txt_hint;//搜索提示内容
	/**
	 * True from a search press until the first reply; only during that window may an empty or
	 * failed result show txt_hint.
	 */
	private boolean isSearch = true;//是否为点击了搜索按钮
	private int bu_id;
	private EditText edt_search;
	private int mnIsSell;
	private TextView titleTextView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_search_list_activity);
		initData();
		initUI();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化数据
	 */
	void initData() {
		mIApiUI = new ApiView(BrandSearchListActivity.this);
		// bu_id and is_sell fall back to 0 when the extras are missing.
		bu_id = getIntent().getIntExtra("bu_id", 0);
		mnIsSell = getIntent().getIntExtra("is_sell", 0);
		mCategoryGoodsListAdapter = new BrandGoodsListAdapter(
				getApplicationContext());
		mApiCounter = new ApiCounter();
	}

	/**
	 * 初始化UI
	 */
	void initUI() {
		mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mBackButton.setVisibility(View.VISIBLE);
		btn_search = (Button) findViewById(R.id.btn_search);
		titleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
		titleTextView.setText(mTitle);
		edt_search = (EditText) findViewById(R.id.edt_search);
		txt_hint = (TextView) findViewById(R.id.txt_hint_conent);
		mGoodsListView = (ListView) findViewById(R.id.lv_search);
		mGoodsListView.setAdapter(mCategoryGoodsListAdapter);
		mGoodsListView.setOnScrollListener(new MyScrollListener());
		mGoodsListView.setDivider(null);
	}

	/**
	 * 从服务器获取数据
	 * 
	 * @param apiNo
	 *            接口编号
	 */
	void getDataFromServer(final int apiNo) {
		switch (apiNo) {
		case 4000:
			isLoading = true;
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("bu_id", bu_id + "");
			// The keyword from the last search press, reused unchanged for the later pages of that
			// search.
			params.put("key", searchString);
			params.put("page", page + "");
			params.put("limit", limit + "");
			params.put("is_sell", String.valueOf(mnIsSell));
			Asimo.v1_goods_search(params, mApiCounter,this);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置监听
	 */
	void setListener() {
		mBackButton.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		mGoodsListView.setOnItemClickListener(this);
	}

	@Override
	public void onDataArrival(final Object data, final int apiNo) {
		switch (apiNo) {
		case 4000:
			final GoodsList goodsList = (GoodsList) data;
			if (goodsList != null) {
				goodsListDataList.addAll(goodsList.data);
				mCategoryGoodsListAdapter.setData(goodsListDataList);
				// With limit 30, a full page of 30 moves page on and re-enables scroll loading; a
				// shorter page ends paging.
				if (goodsList.data.size() < limit) {
					isLoading = true;
				} else {
					page++;
					isLoading = false;
				}
				// An empty first page shows the hint. An empty later page does not, because
				// isSearch is false by then.
				if(goodsList.data.size() == 0 && isSearch){
					txt_hint.setVisibility(View.VISIBLE);
				}else{
					txt_hint.setVisibility(View.GONE);
				}
			}else{
				if(isSearch){txt_hint.setVisibility(View.VISIBLE);}
			}
			// Cleared after any reply, so only the first reply after a search press can affect the
			// hint.
			isSearch = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailed(final Object data, final int apiNo, final int type) {
		// A failed first request clears the old results and shows the hint, and any failure stops
		// further paging.
		if(isSearch){
			goodsListDataList.clear();
			mCategoryGoodsListAdapter.notifyDataSetChanged();
			txt_hint.setVisibility(View.VISIBLE);
		}
		isLoading = true;
	}

	@Override
	public void onNetShow() {
		mIApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mIApiUI.dismissApiView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Asimo.ignoreTask(4000);
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.left_button_in_titlebar:
			finish();
			break;
		case R.id.btn_search:
			searchResult();
			break;
		default:
			break;
		}
	}
	private void searchResult(){
		// Each press starts over: the trimmed text becomes the keyword (an empty field sends an
		// empty key), page returns to 1, and the old rows are cleared before the request.
		searchString = "";
		isSearch = true;
		final String edtString = edt_search.getText().toString().trim();
		if (edtString != null) {
			searchString = edtString;
		}
		page = 1;
		isLoading = false;	
		goodsListDataList.clear();
		mCategoryGoodsListAdapter.setData(goodsListDataList);
		getDataFromServer(4000);
	}
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		try {
			// position indexes goodsListDataList, the list last passed to the adapter; any
			// exception is printed and the tap is ignored.
			final GoodsList.Data data = goodsListDataList.get(position);
			final Bundle bundle = new Bundle();
			bundle.putSerializable("goods_detail_param", data);
			JumpCenter.jump2GoodsDetailActivity(BrandSearchListActivity.this, false, bundle);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分页监听
	 * 
	 */
	class MyScrollListener implements AbsListView.OnScrollListener {

		/**
		 * Requests the next page once the last row is visible, e.g. first 25 + visible 5 == total
		 * 30, as long as no request is pending and paging has not ended.
		 */
		@Override
		public void onScroll(final AbsListView view,
				final int firstVisibleItem, final int visibleItemCount,
				final int totalItemCount) {
			// 最后一行数据显示时表示触底
			if (visibleItemCount + firstVisibleItem == totalItemCount
					&& !isLoading) {
				getDataFromServer(4000);
			}
		}

		@Override
		public void onScrollStateChanged(final AbsListView view,
				final int scrollState) {

		}
	}
}
