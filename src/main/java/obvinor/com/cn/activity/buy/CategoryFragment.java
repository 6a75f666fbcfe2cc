/*
 * Lists the categories of one store in pages, where the store and an is_sell flag come from the
 * fragment's arguments. Requests go through API 2007 with the page held in start, and responses
 * fill CategoryListAdapter until its count reaches the server's total. Tapping a category opens
 * that category's goods list, and the button btn1 opens search for the store. A result with
 * request code 1000 replaces the store and reloads from page 1.
 */
package obvinor.com.cn.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseFragment;
import obvinor.com.cn.adapter.CategoryListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.apputils.PageListLoader;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.Category;

public class CategoryFragment extends BaseFragment implements Asimo.AsimoListener, AdapterView.OnItemClickListener, View.OnClickListener, PageListLoader.onPageLoadListener{

	ListView mCategoryListView;
	CategoryListAdapter mCategoryListAdapter;
	
	ApiCounter mApiCounter;
	IApiUI mIApiUI;
	//开始获取的页数
	private int start = 1;
	private BuList.Data mBuinfoData;
	/**
	 * Passed on unchanged to the category request, the category goods list and search.
	 */
	private int mnIsSell = 0;
	
	private PageListLoader mPageListLoad;
	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_list_activity);
		//初始化数据
		initData();
		//初始化UI
		initUI();
		//最开始获取category列表
		getDataFromServer(2007, start);
		
	}

	void initUI(){
		
		findViewById(R.id.btn1).setOnClickListener(this);
		
		mCategoryListView  = (ListView)findViewById(R.id.category_list_activity_listview_category);
		mCategoryListView.setOnItemClickListener(this);
		
		mPageListLoad = new PageListLoader(mCategoryListView);
		mPageListLoad.setOnLoadingListener(this);
		mPageListLoad.setPageSize(10);
		
		mCategoryListView.setAdapter(mCategoryListAdapter);
		mPageListLoad.onAdapterSet();
	}
	/**
	 * 初始化数据
	 */
	void initData(){
		mApiCounter = new ApiCounter();
		mIApiUI  = new ApiView(getActivity());		
				
		mBuinfoData = IntentDataHelper.getBuInfo(getArguments());
		mnIsSell = getArguments().getInt("is_sell", 0);
		// The adapter is created only when the arguments hold store info, so without it initUI
		// sets a null adapter.
		if(mBuinfoData != null)
		{
			mCategoryListAdapter = new CategoryListAdapter(getActivity(),
					mBuinfoData.bu_id);
		}
		
	}
	

	void getDataFromServer(int apiNo, int start){
		switch (apiNo) {
		case 2007:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("bu_id", mBuinfoData.bu_id);
			// The page sent is read from the field start, not from the start argument; the callers
			// pass the field anyway.
			params.put("page", this.start+"");	
			params.put("limit", "10");
			params.put("is_sell",String.valueOf(mnIsSell));
			Asimo.v1_bu_category_list(params, mApiCounter, this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		Category buCategoryList = (Category) data;
		switch (apiNo) {
		case 2007:
			start++;
			if (buCategoryList != null) {
				List<Category.Data> buCategoryListDataList = buCategoryList
						.getData();
				mCategoryListAdapter.addAll(buCategoryListDataList);
				// 是否已经获取完分页数据
				if (mCategoryListAdapter.getCount() == buCategoryList.getTotal()) {
					mPageListLoad.onLoadAll();
				} else {
					mPageListLoad.onLoadFinished();
				}
			} else {
				mPageListLoad.onLoadFinished();
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onDataFailed(Object data, int apiNo, int reason) {
		switch (apiNo) {
		case 2007:
			mPageListLoad.onLoadFinished();
			break;

		default:
			break;
		}
		AppUtils.dealOnDataFailed(getActivity(), data, reason);
		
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
	public void onDestroy() {
		super.onDestroy();
		// 2007 is the only API number this fragment requests, and it is handed to Asimo.ignoreTask
		// when the fragment is destroyed.
		Asimo.ignoreTask(2007);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Category.Data buCategoryListData = (Category.Data)mCategoryListAdapter.getItem(position);
		if(buCategoryListData != null)
		{
			Bundle b = new Bundle();
			b.putString("category_name",buCategoryListData.getCategory_name());
			b.putString("bu_category_id",buCategoryListData.getBu_category_id());
			b.putInt("is_sell", mnIsSell);
			JumpCenter.jump2CategoryGoodsListActivity(getActivity(), false, b );
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		    //tip: requestCode is a value which you send by startActivityForResult. 
		    //resultCode is result_ok or result_cancel. 
		    //intent data is the data which you want to return.
		    if(requestCode==1000){
			if(resultCode ==Activity.RESULT_OK){
			    // 处理你的返回事件
				mBuinfoData = IntentDataHelper.getBuInfo(data);
				// Restarts paging for the newly returned store: page 1, an emptied adapter, then a
				// fresh request.
				start = 1;
				mCategoryListAdapter.clear();
				getDataFromServer(2007, start);
			}
		    }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			Bundle bundle = new Bundle();
			try
			{
				// bu_id must parse as an integer. If parsing fails or no store info exists, the
				// exception is swallowed and is_sell is skipped too, because it is put after
				// bu_id. Search is opened either way.
				bundle.putInt("bu_id",Integer.valueOf(mBuinfoData.bu_id));
				bundle.putInt("is_sell", mnIsSell);
			}catch(Exception e)
			{
				
			}
			JumpCenter.jump2SearchActivity(getActivity(), bundle);
			break;

		default:
			break;
		}
	}
	@Override
	public void onLoading(int pagesize, int page) {
		start = page;
		getDataFromServer(2007, start);
	}
}
