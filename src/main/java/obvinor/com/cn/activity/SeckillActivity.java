/*
 * Shows a flash-sale list with an image slideshow as its header, and keeps both filled from two
 * server requests. requestData turns a request code into a call: 9005 fetches the sale items for
 * the launching intent's "code" extra, and 9006 fetches the slideshow images. Both answers come
 * back through onSuccess or onFailure, and either one ends the pull-to-refresh animation.
 * initViews, onRefresh and onResume all send the same pair of requests. The adapter's paused flag
 * is set in onStop, so the next item result reloads the server time, and tapping a slide opens
 * SeckillAloneActivity with that slide's data.
 */
package obvinor.com.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.AbsListView;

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

public class SeckillActivity extends BaseActivity implements
		SeckillDataCallback, ResponseListener, GroupBuyingClickListener,
		LoadListener {
	private SlideShowView slideShow;
	private XListView listView;
	private SeckillAdapter adapter;
	private DialogControl loadingHelper;
	private RequestManager requestManager;
	private String seckillCode;

	private void requestData(int requestCode) {
		switch (requestCode) {
		case 9005:
			Map<String, String> params = new HashMap<String, String>();
			// This runs on every 9005 request, so the launching intent must carry extras holding
			// "code"; getExtras() returns null when there are none.
			seckillCode = getIntent().getExtras().getString("code");
			params.put("code", seckillCode);
			ApiRequest.getGroupBuyingCode(params, requestManager, this);
			break;
		case 9006:
			Map<String, String> params1 = new HashMap<String, String>();
			params1.put("dm_type", "1");
			ApiRequest.getGroupBuyingInfoImage(params1, requestManager, this);
			break;
		default:
			break;
		}
	}

	/**
	 * Every answer, success or failure, calls this, so the refresh indicator stops after the first
	 * answer even if the other request is still pending.
	 */
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The label is a fixed text rather than a formatted time.
		listView.setRefreshTime("刚刚");
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupbuying_seckill);
		setTitle("秒杀");
		setTitleButton(null);

		slideShow = new SlideShowView(this);
		slideShow.setClickSlideShowViewItemListener(this);
		// Header views of a list take AbsListView.LayoutParams: full width, and 180 dip converted
		// to pixels and truncated to an int for the height.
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
		slideShow.startAutoPlay();

		loadingHelper = new DialogHelper(this);
		requestManager = new RequestManager();
		adapter = new SeckillAdapter(this, this);
		listView.setAdapter(adapter);

		// onSuccess sorts the answers by request code, so the order in which they arrive does not
		// matter.
		requestData(9006);
		requestData(9005);
	}

	@Override
	public final void onSuccess(Object result, int requesCode) {
		switch (requesCode) {
		case 9005:
			BaseSeckill seckill = (BaseSeckill) result;
			// A missing or empty item list leaves the current list on screen and shows a toast,
			// and the refresh still ends below.
			if (seckill.data == null || seckill.data.size() == 0) {
				DialogUtils.showResultToast(this, result, -1);
			} else {
				// The server time is set once per start; later refreshes only replace the items
				// until onStop sets paused again.
				if (adapter.paused) {
					// first result since start or stop: take the server time
					adapter.paused = false;
					adapter.setServerTime(seckill.currenttime);
				}
				adapter.setItems(seckill.data);
			}
			finishRefresh();
			break;
		case 9006:
			GroupBuyingInfoImage info = (GroupBuyingInfoImage) result;
			if (info.data == null || info.data.size() == 0) {
				DialogUtils.showResultToast(this, result, -1);
			} else {
				// initLists runs before setData on every result, and setupViews runs last, after
				// the data, total and auto-play are set.
				slideShow.initLists();
				slideShow.setData(info.data);
				slideShow.setTotal(info.total);
				// The total arrives as a String; with one image or none there is nothing to
				// rotate, so auto-play is turned off.
				if (Integer.parseInt(info.total) <= 1) {
					slideShow.setAutoPlay(false);
				}
				slideShow.setupViews();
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
		// The adapter calls this back because it was built with this activity as its callback;
		// null or empty lists are ignored and the shown list stays, while new items re-attach the
		// adapter.
		if (items != null && items.size() != 0) {
			adapter.setItems(items);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public final void onGroupBuyingSelected(
			GroupBuyingInfoImage.Data imageData) {
		Bundle bundle = new Bundle();
		// SeckillAloneActivity reads this "data" extra in its initViews and uses its code for its
		// request.
		bundle.putSerializable("data", imageData);
		Intent intent = new Intent(this, SeckillAloneActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public final void onRefresh() {
		requestData(9006);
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
		requestData(9006);
		requestData(9005);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The next successful item result after the screen comes back then takes a fresh server
		// time.
		adapter.paused = true;
	}
}
