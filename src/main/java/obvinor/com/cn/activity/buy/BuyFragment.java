/*
 * Shows a store's goods for sale as a paged list, with the store chosen from a list fetched from
 * the server. The flow starts when the fragment is shown: if no store list is loaded yet, API 3044
 * fetches it. setBulist then picks a default store, and onStoreChange resets paging and requests
 * page 1 of goods through API 2008. Later pages arrive through the PageListLoader callback
 * onLoading, and responses come back through onDataArrival. The title opens a store picker whose
 * choice re-enters onStoreChange, and the left button opens the category screen for the current
 * store.
 */
package obvinor.com.cn.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseFragment;
import obvinor.com.cn.adapter.GoodsAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.apputils.PageListLoader;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.PopupWindowForStoreList;

public class BuyFragment extends BaseFragment implements Asimo.AsimoListener, PopupWindowForStoreList.IStoreJump,AdapterView.OnItemClickListener , PageListLoader.onPageLoadListener{
	
	private ListView mListView;
	private ApiCounter mApiCounter;
	private GoodsAdapter mAdapter;

	private IApiUI mIApiUI;
	
	/**
	 * Store list from API 3044; stays null until that response arrives.
	 */
	private BuList mBuList = null;

	/**
	 * Currently selected store; null until one is picked, and API 2008 requests must not be made
	 * while it is null.
	 */
	private BuList.Data mbuCurrent;
	
	/**
	 * Page number sent with the next goods request; it is reset to 1 on every store change and set
	 * by onLoading.
	 */
	private int mnPage = 1;
	
	private PageListLoader mPageListLoad;
	
	/**
	 * Goods page size, used both in the request and as the loader's page size, so the loader and
	 * server agree on page length.
	 */
	private int mnLimit = 10;
	
	private void setBulist(BuList bulist){
		mBuList = bulist;
		if (mbuCurrent == null) {
			// Selection waits until the fragment is visible; otherwise initsData makes it when
			// onHiddenChanged reports the fragment shown.
			if(isVisible()) selectDefaultBu();
		}
	}
	/**
	 * 选取最近的bu，找不到时选取第一个
	 */
	private void selectDefaultBu() {
		BuList bulist = mBuList;
		if (bulist == null)
			return;
		String buid = Storage.getNearestBuId(getActivity());
		List<BuList.Data> buinfos = bulist.data;
		if (buinfos == null) return;
		for (BuList.Data buinfo : buinfos) {
			if (buinfo == null) continue;
			String tempid = buinfo.bu_id;
			if (TextUtils.isEmpty(tempid)) continue;

			// A match calls onStoreChange, which sets mbuCurrent, so the first-store fallback
			// below is skipped. With no match, the first entry is chosen; an empty list selects
			// nothing.
			if (tempid.equals(buid)) {
				onStoreChange(buinfo);
				break;
			}
		}
		if (mbuCurrent == null && buinfos.size() > 0) {
			onStoreChange(buinfos.get(0));
		}
		
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
		try {
			 // Clears the support Fragment's private child-manager field by reflection after
			 // detach. If that field name does not exist in the support library in use, detaching
			 // fails with a RuntimeException.
			 Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			 childFragmentManager.setAccessible(true);
			 childFragmentManager.set(this, null);
	 
		 } catch (NoSuchFieldException e) {
			 throw new RuntimeException(e);
		 } catch (IllegalAccessException e) {
			 throw new RuntimeException(e);
		 }
		 
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setTitle(" ");
		setContentView(R.layout.activity_by_home);
		
		initViews();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// Runs each time the fragment becomes visible, but only fetches or selects when the
			// store list or the current store is still missing.
			initsData();
		}
		super.onHiddenChanged(hidden);
	}

	// 初始化标题栏
	private void initTitleBar() {
		setLeft(null);
		// 左按钮（分类）
		getLeftButton().setBackgroundResource(R.drawable.ic_title_category);
		// 中按钮（店家切换）
		Drawable img = getResources().getDrawable(R.drawable.title_spinner);
		if (img != null) {
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			getTitleView().setCompoundDrawables(null, null, img, null);
		}
		getTitleView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchStore();
			}
		});
	}
	
	// 切换店家
	void switchStore() {
		BuList bulist = mBuList;
		if (bulist == null || bulist.data == null)
			return;
		// 显示弹出式选择框，选择店家
		PopupWindowForStoreList pv=new PopupWindowForStoreList(getActivity(),this,bulist.data);
		// Preselects the current store's position in the popup; indexOf gives -1 if that object is
		// no longer in the list.
		if(mbuCurrent!=null) pv.setSelectIndex(bulist.data.indexOf(mbuCurrent));
		pv.showAsDropDown(getTitleView());
		pv.update();
	}
	
	/**
	 * 选择新的Buinfo
	 * @param buinfo
	 */
	private void onStoreChange(BuList.Data buinfo) {
		mbuCurrent = buinfo;
		// 更新店铺名
		setTitle(mbuCurrent.name);
		// 更新列表
		// 起始页
		mnPage = 1;
		// Old goods are dropped before page 1 of the new store is requested. This method needs
		// initViews to have built mAdapter and mPageListLoad first.
		mAdapter.clear();
		mPageListLoad.onAdapterSet();
		getDataFromServer(2008);
	}

	@Override
	protected boolean onLeftClick(View v) {
		// Until a bu is selected there is none to open.
		if (mbuCurrent == null) {
			// Returns true in both branches, so the click is always reported as handled.
			return true;
		}
		Intent intent=new Intent(getActivity(),BuyActivity.class);
		IntentDataHelper.addBuInfo(intent, mbuCurrent);
		startActivity(intent);
		return true;
	}
	// 初始化View
	private void initViews() {
		initTitleBar();
		mApiCounter = new ApiCounter();
		mIApiUI = new ApiView(getActivity());
		// 商品列表
		mListView = (ListView) findViewById(R.id.lsv_goods);
		mPageListLoad = new PageListLoader(mListView);
		mPageListLoad.setOnLoadingListener(this);
		mPageListLoad.setPageSize(mnLimit);
		mListView.setOnItemClickListener(this);
		mAdapter = new GoodsAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mPageListLoad.onAdapterSet();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	// 初始化数据
	private void initsData() {
		if(mBuList == null)
		{
			getDataFromServer(3044);
		}else if(mbuCurrent == null)
		{
			// 选取默认的bu
			selectDefaultBu();
		}
	}
	
	/**
	 * 从服务器获取数据
	 * @param apiNo
	 */
	private void getDataFromServer(int apiNo) {
		switch (apiNo) {
		case 2008:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "bu");
			params.put("bu_id", mbuCurrent.bu_id);
			params.put("page", String.valueOf(mnPage));
			params.put("limit", String.valueOf(mnLimit));
			params.put("is_sell", "1");
			Asimo.v1_goods_list(params, mApiCounter, this);
			break;
		case 3044:
			HashMap<String, String> params2 = new HashMap<String, String>();
			// Coordinates default to "1" when the fragment has no activity. Only the first page,
			// up to 30 stores, is requested.
			String latitude = "1";
			String longitude = "1";
			if (getActivity() != null) {
				latitude = Storage.getLatitudeValue(getActivity());
				longitude = Storage.getLongitudeValue(getActivity());
			}
			params2.put("latitude", latitude);
			params2.put("longitude", longitude);
			params2.put("page", "1");
			params2.put("format_id", "0");
			params2.put("limit", "30");
			Asimo.v1_all_bu_list(params2, mApiCounter, this);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2008:
			GoodsList goodslist = (GoodsList) data;
			if(goodslist != null && goodslist.data != null)
			{
				mAdapter.addAll(goodslist.data);
				// 是否已经获取完分页数据
				if(mAdapter.getCount() == goodslist.total)
				{
					mPageListLoad.onLoadAll();
				}else
				{
					mPageListLoad.onLoadFinished();
				}
			}else
			{
				mPageListLoad.onLoadAll();
			}
			break;
		case 3044:
			setBulist((BuList) data);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDataFailed(Object data, int apiNo, int reason) {
		switch (apiNo) {
		case 2008:
			// Releases the loader after a failed goods page so loading can be triggered again. The
			// error is shown only while an activity is attached.
			mPageListLoad.onLoadFinished();
			break;
		default:
			break;
		}
		if (getActivity() != null) {
			AppUtils.dealOnDataFailed(getActivity(), data, reason);
		}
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
	public void selectNewBu(BuList.Data buinfo) {
		onStoreChange(buinfo);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GoodsList.Data data = (GoodsList.Data) mAdapter.getItem(position);
		Bundle b = new Bundle();
		// The tapped goods item is passed whole as a Serializable under "goods_detail_param".
		b.putSerializable("goods_detail_param", data);
		JumpCenter.jump2GoodsDetailActivity(getActivity(), false, b );
	}
	@Override
	public void onLoading(int pagesize, int page) {
		mnPage = page;
		getDataFromServer(2008);
	}
}
