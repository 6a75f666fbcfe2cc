/*
 * Lists the categories for one bu_id, ten per page, from API 2007, and opens the goods list of the
 * tapped category. onCreate reads bu_id from the Intent, builds the adapter, list view and
 * load-more footer, then requests page 1. Later pages come from the footer handler using the
 * `start` field. Every non-null reply is appended to buCategoryListDataList, and that whole list
 * is then handed to the adapter. The btn1 button opens search, passing bu_id as an int when it
 * parses.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.CategoryListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.NLoadMoreUtil;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.Category;

/**
 * 分类列表
 */
public class CategoryListActivity extends Activity implements Asimo.AsimoListener, AdapterView.OnItemClickListener,
		View.OnClickListener {
	ApiCounter mApiCounter;
	ListView mCategoryListView;
	CategoryListAdapter mCategoryListAdapter;
	IApiUI mIApiUI;
	NLoadMoreUtil nLoadMore;
	/**
	 * Holds every page received so far; after each reply the adapter is given this whole list
	 * rather than just the new page.
	 */
	List<Category.Data> buCategoryListDataList = new ArrayList<Category.Data>();
	private String mstrBuid = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_list_activity);
		// initData must precede initUI because the adapter it creates is attached there. initUI
		// must precede the request because it creates nLoadMore.
		initData();
		initUI();
		getDataFromServer(2007,start);
	}

	/**
	 * Page to request next. It starts at 1 and is incremented on every 2007 reply, even a null
	 * one.
	 */
	int start = 1;

	void initUI() {
		findViewById(R.id.btn1).setOnClickListener(this);
		mCategoryListView = (ListView) findViewById(R.id.category_list_activity_listview_category);
		mCategoryListView.setOnItemClickListener(this);
		nLoadMore = new NLoadMoreUtil(CategoryListActivity.this, mCategoryListView, R.layout.load_more_food_item,
				R.id.loadMoreHintTxt, R.id.loadMoreProgress);
		nLoadMore.setLoadMoreListener(new NLoadMoreUtil.LoadMoreListener() {

			@Override
			public void requestHanlder() {
				getDataFromServer(2007,start);
			}
		});
		mCategoryListView.setAdapter(mCategoryListAdapter);
	}

	void initData() {
		mApiCounter = new ApiCounter();
		mIApiUI = new ApiView(this);
		mCategoryListAdapter = new CategoryListAdapter(this);
		mstrBuid = getIntent().getStringExtra("bu_id");
	}

	void getDataFromServer(int apiNo,int start) {
		switch (apiNo) {
		case 2007:
			nLoadMore.showLoadMore();
			nLoadMore.setFootTextViewContent("正在加载更多...");
			HashMap<String, String> params = new HashMap<>();
			// mstrBuid is null when the Intent had no bu_id extra, and it is put into the map as
			// is.
			params.put("bu_id", mstrBuid);
			params.put("page", start+"");
			params.put("limit", "10");
			Asimo.v1_bu_category_list(params, mApiCounter, this);
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		// The cast happens before the apiNo switch, so any reply delivered here must be a Category
		// or null.
		Category buCategoryList = (Category) data;
		switch (apiNo) {
		case 2007:
			start++;
			// A null reply ends paging: the spinner is hidden and the footer shows the all-loaded
			// text.
			if (buCategoryList != null) {
				List<Category.Data> buCategoryListDataList = buCategoryList.getData();
				this.buCategoryListDataList.addAll(buCategoryListDataList);
				mCategoryListAdapter.setData(this.buCategoryListDataList);
				mCategoryListAdapter.notifyDataSetChanged();
				nLoadMore.hideLoadMore();
			} else {
				nLoadMore.hideLoadMoreProgressBar();
				nLoadMore.setFootTextViewContent("已加载全部");
			}
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		switch (apiNo) {
		case 2007:
			// start is left unchanged, so the next load-more retries the same page.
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
		Asimo.ignoreTask(2007);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category.Data buCategoryListData = (Category.Data) mCategoryListAdapter.getItem(position);
		if (buCategoryListData != null) {
			Bundle bundle = new Bundle();
			// Only the name and id are passed. With no is_sell extra, the goods list screen falls
			// back to its default of 0.
			bundle.putString("category_name", buCategoryListData.getCategory_name());
			bundle.putString("bu_category_id", buCategoryListData.getBu_category_id());
			JumpCenter.jump2CategoryGoodsListActivity(this, false, bundle);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			Bundle mBundle = new Bundle();
			try {
				// If bu_id is null or not a number, the exception is swallowed and search opens
				// with an empty Bundle.
				mBundle.putInt("bu_id", Integer.valueOf(mstrBuid));
			} catch (Exception e) {
			}
			JumpCenter.jump2SearchActivity(this, mBundle);
			break;
		default:
			break;
		}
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
	
}
