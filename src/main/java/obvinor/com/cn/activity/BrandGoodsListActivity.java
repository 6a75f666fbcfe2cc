/*
 * Shows a paged list of goods for one brand or shop and opens a goods detail screen when a row is
 * tapped. onCreate reads the launch extras, builds the adapter and views, sends the first request
 * through Asimo with API number 2008, and only then attaches the listeners. Each reply is appended
 * to goodsListDataList, and the whole list is handed back to the adapter. The isLoading flag and
 * the page counter are shared by getDataFromServer, onDataArrival and the scroll listener, and
 * they decide whether reaching the bottom asks for another page. The three sort tabs only change
 * their highlight; they neither reorder nor refetch.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList;

/**
 * 
 * @Title: BrandGoodsListActivity.java
 * @Description: 品牌商品列表
 */
public class BrandGoodsListActivity extends Activity implements
		Asimo.AsimoListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Sent as the type request parameter; it stays empty only when the launch intent has no extras
	 * at all.
	 */
	private String type = "";// 商品类别
	private String bu_shoppe_id;// 商场ID
	private Button mBackButton;// 返回按钮
	private LinearLayout mOnTimeLinearLayout;// 时间排序
	private LinearLayout mSalesLinearLayout;// 销量排序
	private LinearLayout mPriceLinearLayout;// 价格排序
	private ListView mGoodsListView;// 商品列表框
	private BrandGoodsListAdapter mCategoryGoodsListAdapter;// 列表数据适配器
	private List<GoodsList.Data> goodsListDataList = new ArrayList<GoodsList.Data>();// 列表数据
	private String mTitle;// 头标题
	/**
	 * Guards the scroll listener: true while a request is pending and also after the last page has
	 * arrived, so no further page is requested.
	 */
	boolean isLoading = false;// 是否正在请求数据
	/**
	 * Page size sent to the server, and also the threshold in onDataArrival: a reply shorter than
	 * this is taken as the final page.
	 */
	private int limit = 30;// 每页条数
	/**
	 * One-based number of the next page to request; it advances only after a full page arrives.
	 */
	private int page = 1;// 页数
	private ApiCounter mApiCounter;
	private IApiUI mIApiUI;
	private int mnIsSell;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_goods_list_activity);
		// initData must run before initUI, because initUI shows mTitle and attaches the adapter
		// created here.
		initData();
		initUI();
		// This request sets isLoading before the scroll listener is attached, so the listener
		// cannot start a second load of page 1.
		getDataFromServer(2008);
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the call in onPause so the Umeng analytics library can track this page's
		// sessions.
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
		// With no extras, type stays empty, bu_shoppe_id and mTitle stay null and mnIsSell stays
		// 0; an absent is_sell key also gives 0.
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getString("type");
			bu_shoppe_id = bundle.getString("bu_shoppe_id");
			mTitle = bundle.getString("bu_brand_name");
			mnIsSell = bundle.getInt("is_sell", 0);
		}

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

		final TextView titleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
		titleTextView.setText(mTitle);

		mOnTimeLinearLayout = (LinearLayout) findViewById(R.id.category_goods_list_activity_linearlayout_on_time);
		mSalesLinearLayout = (LinearLayout) findViewById(R.id.category_goods_list_activity_linearlayout_sales);
		mPriceLinearLayout = (LinearLayout) findViewById(R.id.category_goods_list_activity_linearlayout_price);
		mGoodsListView = (ListView) findViewById(R.id.category_goods_list_activity_listview_goods_list);
		mGoodsListView.setAdapter(mCategoryGoodsListAdapter);
		mIApiUI = new ApiView(BrandGoodsListActivity.this);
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
		case 2008:
			// Set before sending so the scroll listener cannot ask for the same page again while
			// this one is pending.
			isLoading = true;
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", type);
			params.put("shoppe_id", bu_shoppe_id + "");
			params.put("page", page + "");
			params.put("limit", limit + "");
			params.put("is_sell", String.valueOf(mnIsSell));
			// This activity is the listener, so the reply is expected in onDataArrival or
			// onDataFailed with apiNo 2008.
			Asimo.v1_goods_list(params, mApiCounter,this);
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
		mOnTimeLinearLayout.setOnClickListener(this);
		mSalesLinearLayout.setOnClickListener(this);
		mPriceLinearLayout.setOnClickListener(this);
		mGoodsListView.setOnItemClickListener(this);
		mGoodsListView.setOnScrollListener(new MyScrollListener());
	}

	@Override
	public void onDataArrival(final Object data, final int apiNo) {
		switch (apiNo) {
		case 2008:
			final GoodsList goodsList = (GoodsList) data;
			if (goodsList != null) {
				// Pages accumulate: each reply is appended, and the full list is given to the
				// adapter again.
				goodsListDataList.addAll(goodsList.data);
				mCategoryGoodsListAdapter.setData(goodsListDataList);
				// With limit 30, a page of 30 rows moves page to 2 and re-enables loading. A page
				// of 12 leaves isLoading true, so scrolling never asks again.
				if (goodsList.data.size() < limit) {
					isLoading = true;
				} else {
					page++;
					isLoading = false;
				}
			} else {
				// A null reply also ends paging.
				isLoading = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailed(final Object data, final int apiNo, final int type) {
		AppUtils.dealOnDataFailed(this, data, apiNo);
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
		Asimo.ignoreTask(2008);
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.left_button_in_titlebar:
			finish();
			break;
		// Each sort tab turns itself yellow and the other two gray; no request is made and the
		// list order is unchanged.
		case R.id.category_goods_list_activity_linearlayout_on_time:
			mOnTimeLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_yellow);
			mSalesLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_gray);
			mPriceLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_gray);
			break;
		case R.id.category_goods_list_activity_linearlayout_sales:
			mOnTimeLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_gray);
			mSalesLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_yellow);
			mPriceLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_gray);
			break;
		case R.id.category_goods_list_activity_linearlayout_price:
			mOnTimeLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_gray);
			mSalesLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_gray);
			mPriceLinearLayout
					.setBackgroundResource(R.drawable.customer_waterfall_meter_yellow);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		try {
			// position indexes goodsListDataList, the same list last passed to the adapter. Any
			// exception, such as an out-of-range position, is printed and the tap is ignored.
			final GoodsList.Data data = goodsListDataList.get(position);
			final Bundle bundle = new Bundle();
			// The row object goes to the detail screen as a Serializable under goods_detail_param.
			bundle.putSerializable("goods_detail_param", data);
			JumpCenter.jump2GoodsDetailActivity(BrandGoodsListActivity.this, false, bundle);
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
		 * Loads the next page once the last row is visible, e.g. first 25 + visible 5 == total 30.
		 * An empty list also matches (0 + 0 == 0), but isLoading is true whenever the list is
		 * empty, because only a full page clears it.
		 */
		@Override
		public void onScroll(final AbsListView view,
				final int firstVisibleItem, final int visibleItemCount,
				final int totalItemCount) {
			// 最后一行数据显示时表示触底
			if (visibleItemCount + firstVisibleItem == totalItemCount
					&& !isLoading) {
				getDataFromServer(2008);
			}
		}

		@Override
		public void onScrollStateChanged(final AbsListView view,
				final int scrollState) {

		}
	}
}
