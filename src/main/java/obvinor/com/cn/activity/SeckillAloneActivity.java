/*
 * Shows the flash-sale items for one slideshow entry chosen in SeckillActivity, with that entry as
 * the only slide. The entry arrives as the serializable "data" extra, and its code drives the
 * single item request 9005, whose answer lands in onSuccess or onFailure. initViews, onRefresh and
 * onResume send this request. The adapter's paused flag, set in onStop, makes the next result
 * reload the server time, and tapping the slide does nothing here.
 */
package obvinor.com.cn.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.adapter.SeckillAdapter;
import obvinor.com.cn.adapter.SeckillDataCallback;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.BaseSeckill;
import obvinor.com.cn.protocol.clazz.GroupBuyingInfoImage;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.view.GroupBuyingClickListener;
import obvinor.com.cn.view.LoadListener;
import obvinor.com.cn.view.SlideShowView;
import obvinor.com.cn.view.XListView;

public class SeckillAloneActivity extends BaseActivity implements
		SeckillDataCallback, ResponseListener, GroupBuyingClickListener,
		LoadListener {
	private XListView listView;
	private SeckillAdapter adapter;
	private DialogControl loadingHelper;
	private RequestManager requestManager;
	private GroupBuyingInfoImage.Data item;

	private SlideShowView slideShow;

	private void requestData(int requestCode) {
		switch (requestCode) {
		case 9005:
			Map<String, String> params = new HashMap<String, String>();
			// item is assigned in initViews before the first call, so every later refresh reuses
			// the same code.
			params.put("code", item.code);
			ApiRequest.getGroupBuyingCode(params, requestManager, this);
			break;
		default:
			break;
		}
	}

	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupbuying_seckill);
		setTitle("秒杀");
		setTitleButton(null);

		slideShow = new SlideShowView(this);
		slideShow.setClickSlideShowViewItemListener(this);
		int slideWidth = AbsListView.LayoutParams.MATCH_PARENT;
		int slideHeight = (int) ProtocolUtils.getRawSize(
				TypedValue.COMPLEX_UNIT_DIP, 180.0F, this);
		android.widget.AbsListView.LayoutParams layoutParams = new android.widget.AbsListView.LayoutParams(
				slideWidth, slideHeight);
		slideShow.setLayoutParams(layoutParams);

		listView = (XListView) findViewById(R.id.seckill_listview);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);

		listView.addHeaderView(slideShow);

		loadingHelper = new DialogHelper(this);
		requestManager = new RequestManager();
		// This must run before requestData(9005), which reads item.code.
		item = (GroupBuyingInfoImage.Data) getIntent().getExtras()
				.getSerializable("data");
		// The adapter exists before the request goes out but is attached to the list only in
		// onSuccess.
		adapter = new SeckillAdapter(this, this);
		requestData(9005);

		slideShow.initLists();
		// A one-element list built from the passed entry, so the total is "1" and auto-play is
		// turned off.
		List<GroupBuyingInfoImage.Data> imgs = new ArrayList<GroupBuyingInfoImage.Data>();
		imgs.add(item);
		slideShow.setData(imgs);
		slideShow.setTotal(imgs.size() + "");
		if (imgs.size() <= 1) {
			slideShow.setAutoPlay(false);
		}
		slideShow.setupViews();
	}

	@Override
	public final void onSuccess(Object result, int requesCode) {
		switch (requesCode) {
		case 9005:
			BaseSeckill seckill = (BaseSeckill) result;
			// Only null data shows a toast; an empty list is still handed to the adapter and the
			// list shows empty.
			if (seckill.data != null) {
				if (adapter.paused) {
					// first result since start or stop: take the server time
					adapter.paused = false;
					adapter.setServerTime(seckill.currenttime);
				}
				adapter.setItems(seckill.data);
				// Attaching on every result is what first puts the adapter on the list.
				listView.setAdapter(adapter);
			} else {
				DialogUtils.showResultToast(this, result, -1);
			}
			finishRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onFailure(Object result, int requesCode, int code) {
		finishRefresh();
		DialogUtils.showResultToast(this, result, code);
	}

	@Override
	public final void onDataChanged(List<BaseSeckill.Data> items) {
		if (items != null && items.size() != 0) {
			adapter.setItems(items);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Left empty, so tapping the single slide opens nothing.
	 */
	@Override
	public final void onGroupBuyingSelected(
			GroupBuyingInfoImage.Data imageData) {

	}

	@Override
	public final void onRefresh() {
		requestData(9005);
	}

	@Override
	public final void onLoadMore() {
	}

	@Override
	public final void showLoading() {
		loadingHelper.show();
	}

	@Override
	public final void onFinish() {
		loadingHelper.hide();
	}

	@Override
	public void onResume() {
		super.onResume();
		// requestData has a case only for 9005, so this 9006 call returns without sending
		// anything.
		requestData(9006);
		requestData(9005);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The next successful result after the screen comes back then takes a fresh server time.
		adapter.paused = true;
	}
}
