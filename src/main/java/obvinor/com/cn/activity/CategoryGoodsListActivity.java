/*
 * Shows one category's goods as a paged list of ten per page, loaded through the goods-list call
 * (API 2008). onCreate reads the category id, title and is_sell flag from the launching Intent,
 * builds the list and its load-more footer, then requests page 1. The footer's load-more handler
 * requests page `start` again. Each 2008 reply advances `start` and either appends its rows to the
 * adapter or, when the parsed result is null, marks the footer as fully loaded. Tapping a row
 * passes that row's data to the goods detail screen.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.GoodsAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.NLoadMoreUtil;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList;

/**
 * 分类商品列表
 * 
 * 
 */
public class CategoryGoodsListActivity extends Activity implements Asimo.AsimoListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private GoodsAdapter mAdapter;
	Button mBackButton;
	ApiCounter mApiCounter;
	IApiUI mIApiUI;
	String mBuCategoryId;
	String mTitle;
	ListView mGoodsListView;
	NLoadMoreUtil nLoadMore;
	/**
	 * Next page to request, starting at 1. onDataArrival increments it on every 2008 reply,
	 * including a null one, so the footer handler always asks for the page after the last reply.
	 */
	int start = 1;
	
	/**
	 * Read from the is_sell extra with default 0 and sent unchanged as the is_sell query
	 * parameter.
	 */
	private int mnIsSell;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_goods_list_activity);
		// initData must run first because initUI sets the title from mTitle and attaches mAdapter.
		// The request must come last because it needs nLoadMore, which initUI creates.
		initData();
		initUI();
		getDataFromServer(2008, start);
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

	void initData() {
		Bundle bundle = getIntent().getExtras();
		// Without extras, the title and category id stay null and mnIsSell stays 0. The request is
		// still built with those values.
		if (bundle != null) {
			mTitle = bundle.getString("category_name");
			mBuCategoryId = bundle.getString("bu_category_id");
			mnIsSell = bundle.getInt("is_sell", 0);
		}
		mAdapter = new GoodsAdapter(this);
		mApiCounter = new ApiCounter();
	}

	void initUI() {
		mBackButton = ((Button) findViewById(R.id.left_button_in_titlebar));
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setOnClickListener(this);
		TextView titleTextView = ((TextView) findViewById(R.id.center_title_in_titlebar));
		titleTextView.setText(mTitle);
		mGoodsListView = (ListView) findViewById(R.id.category_goods_list_activity_listview_goods_list);
		mGoodsListView.setOnItemClickListener(this);
		mIApiUI = new ApiView(CategoryGoodsListActivity.this);
		nLoadMore = new NLoadMoreUtil(CategoryGoodsListActivity.this, mGoodsListView, R.layout.load_more_food_item,
				R.id.loadMoreHintTxt, R.id.loadMoreProgress);
		nLoadMore.setLoadMoreListener(new NLoadMoreUtil.LoadMoreListener() {

			@Override
			public void requestHanlder() {
				getDataFromServer(2008, start);
			}
		});
		mGoodsListView.setAdapter(mAdapter);
	}

	/**
	 * The page comes from the argument, which shadows the field, and both callers pass the field
	 * `start`. The footer shows its loading text before the request, and onDataArrival or
	 * onDataFailed hides it again.
	 */
	void getDataFromServer(int apiNo, int start) {
		switch (apiNo) {
		case 2008:
			nLoadMore.showLoadMore();
			nLoadMore.setFootTextViewContent("正在加载更多...");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "category");
			params.put("bu_category_id", mBuCategoryId);
			params.put("page", start+"");
			params.put("limit", "10");
			params.put("is_sell", String.valueOf(mnIsSell));
			Asimo.v1_goods_list(params, mApiCounter, this);
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2008:
			start++;
			GoodsList goodsList = (GoodsList) data;
			// A null result is read as the end of the data: the footer stays, with its spinner
			// hidden and the all-loaded text shown.
			if (goodsList != null) {
				List<GoodsList.Data> goodsListDataList = goodsList.data;
				mAdapter.addAll(goodsListDataList);
				nLoadMore.hideLoadMore();
			}else {
				nLoadMore.hideLoadMoreProgressBar();
				nLoadMore.setFootTextViewContent("已加载全部");
			}
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		switch (apiNo) {
		case 2008:
			// Only the footer is hidden and `start` is not advanced, so the next load-more asks
			// for the same page again.
			nLoadMore.hideLoadMore();
			break;
		}
		AppUtils.dealOnDataFailed(this, data, type);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button_in_titlebar:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's data is passed whole to the detail screen under goods_detail_param.
		GoodsList.Data data = (GoodsList.Data) mAdapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("goods_detail_param", data);
		JumpCenter.jump2GoodsDetailActivity(this, false, bundle);
	}
}
