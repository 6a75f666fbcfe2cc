/*
 * Shows a paged list of group-buying products under an image slideshow, and opens a product's
 * detail screen only after a time check on that product passes. initViews builds the views and
 * requests the slideshow images and the first page. Every request goes through sendRequest, and
 * each answer comes back to onSuccess or onFailure with the same request code. pageNumber,
 * totalCount, selectedPosition and activityId are shared between the pull-to-refresh handlers, the
 * item click and the response callbacks.
 */
package obvinor.com.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.activity.store.GroupGoodsDetailActivity;
import obvinor.com.cn.adapter.GroupPurchaseAdapter;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.BaseGroupPurchase;
import obvinor.com.cn.protocol.clazz.GroupBuyingCheckTime;
import obvinor.com.cn.protocol.clazz.GroupBuyingInfoImage;
import obvinor.com.cn.view.GroupBuyingClickListener;
import obvinor.com.cn.view.LoadListener;
import obvinor.com.cn.view.SlideShowView;
import obvinor.com.cn.view.XListView;

public class GroupPurchaseActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ResponseListener, GroupBuyingClickListener,
		LoadListener {

	private XListView listView;

	private GroupPurchaseAdapter adapter;

	private DialogControl dialogControl;

	private RequestManager requestManager;

	/**
	 * Page to request next, starting at 1; onRefresh resets it and onLoadMore advances it before a
	 * list request is sent.
	 */
	private int pageNumber = 1;

	private int pageSize = 10;

	/**
	 * Total product count reported by the server; refreshListState compares it with the adapter's
	 * count.
	 */
	private int totalCount;

	/**
	 * Adapter index of the last clicked product, kept so the time-check response can open that
	 * product.
	 */
	private int selectedPosition;

	/**
	 * Activity id from the latest list response, passed on to the detail screen.
	 */
	private String activityId;

	private SlideShowView slideShowView;

	@SuppressWarnings("unchecked")
	private void sendRequest(int requestCode, HashMap<String, String> params) {
		// Cases 9004 and 9006 replace the params argument with a fresh map, so only case 9007 uses
		// the map the caller passes.
		switch (requestCode) {

		case 9004: // 团购商品列表
			params = new HashMap<String, String>();
			params.put("memberId", AppPrefs.getMemberId(this));
			params.put("zone", "31359");
			params.put("channel", "2");
			params.put("frontCategoryId", "-1");
			params.put("pageSize", pageSize + "");
			params.put("pageNumber", pageNumber + "");
			params.put("orderBy", "sortNum");
			params.put("orderType", "asc");
			// Reads the launching Intent's extras, so this screen expects to be started with an
			// activityId extra.
			params.put("activityId",
					getIntent().getExtras().getString("activityId"));

			ApiRequest.findGroupBuying(params, requestManager, this);

			break;
		case 9006: // 团购轮播图
			params = new HashMap<String, String>();
			params.put("dm_type", "2");

			ApiRequest.getGroupBuyingInfoImage(params, requestManager, this);
			break;
		case 9007: // 团购时间校验
			ApiRequest.getGroupBuyingCheckTime(params, requestManager, this);
			break;
		}
	}

	/**
	 * Load-more is turned off once every product is loaded: with totalCount 25, pages of 10, 10
	 * and 5 give 25 items and disable it.
	 */
	private void refreshListState() {
		if (adapter.getCount() == totalCount) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.group_purcase_layout);
		setTitle("团购");
		setTitleButton(null);

		slideShowView = new SlideShowView(this);
		slideShowView.setClickSlideShowViewItemListener(this);
		slideShowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) ProtocolUtils.getRawSize(TypedValue.COMPLEX_UNIT_DIP,
						180.0F, this)));

		listView = (XListView) findViewById(R.id.refresh_list);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		// The slideshow is added as a list header, so list positions are offset from adapter
		// indexes.
		listView.addHeaderView(slideShowView);

		slideShowView.startAutoPlay();

		dialogControl = new DialogHelper(this);
		requestManager = new RequestManager();
		adapter = new GroupPurchaseAdapter(this);
		listView.setAdapter(adapter);

		sendRequest(9006, null);

		sendRequest(9004, null);

	}

	@Override
	public final void onSuccess(Object response, int requestCode) {
		switch (requestCode) {

		case 9004:
			BaseGroupPurchase groupPurchase = (BaseGroupPurchase) response;

			// A first-page response replaces the list; later pages are appended.
			if (pageNumber == 1) {
				adapter.clearProducts();
			}
			// A missing total is treated as 0.
			totalCount = Integer
					.parseInt(groupPurchase.data.pager.totalCount == null ? "0"
							: groupPurchase.data.pager.totalCount);
			activityId = groupPurchase.data.activity.id;
			adapter.addProducts(groupPurchase.data.products);
			refreshListState();
			break;

		case 9006:

			GroupBuyingInfoImage garouImage = (GroupBuyingInfoImage) response;
			if (garouImage.data == null || garouImage.data.size() == 0) {
				DialogUtils.showResultToast(this, response, -1);

			} else {
				slideShowView.initLists();
				slideShowView.setData(garouImage.data);
				slideShowView.setTotal(garouImage.total);
				// With a single image or none, the slideshow stops auto-playing.
				if (Integer.parseInt(garouImage.total) <= 1) {
					slideShowView.setAutoPlay(false);
				}
				slideShowView.setupViews();
			}
			refreshListState();
			break;
		case 9007:
			GroupBuyingCheckTime buyingCheckTime = (GroupBuyingCheckTime) response;
			// States 1 and 2 only show the server's message; state 3 opens the detail screen.
			int state = Integer.parseInt(buyingCheckTime.data.state);
			switch (state) {
			case 1:
				Toast.makeText(this, buyingCheckTime.data.message,
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(this, buyingCheckTime.data.message,
						Toast.LENGTH_LONG).show();

				break;

			case 3:
				Bundle bundle = new Bundle();
				bundle.putString("activityId", activityId);
				// Uses selectedPosition set by onItemClick before the check was sent, and
				// activityId from the last list response.
				bundle.putSerializable("group_goods_detail_param",
						adapter.getProduct(selectedPosition));
				
				startActivity(new Intent(this, GroupGoodsDetailActivity.class)
						.putExtras(bundle));

				break;

			default:
				break;
			}

			break;
		}

	}

	@Override
	public final void onFailure(Object response, int requestCode, int errorCode) {
		// Undoes the page advance from onLoadMore, so going from page 2 to 3 and failing leaves
		// pageNumber at 2 for the next try.
		if (requestCode == 9004 && pageNumber > 1) {
			pageNumber--;
		}
		refreshListState();
		DialogUtils.showResultToast(this, response, errorCode);
	}

	@Override
	public final void showLoading() {
		dialogControl.show();
	}

	@Override
	public final void onFinish() {
		dialogControl.hide();
	}

	@Override
	public final void onRefresh() {
		pageNumber = 1;
		sendRequest(9004, null);

	}

	@Override
	public final void onLoadMore() {
		pageNumber++;
		sendRequest(9004, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts two to turn a list row into an adapter index, so row 2 maps to product 0.
		selectedPosition = position - 2;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("startDate", adapter.getProduct(position - 2).startDate);
		params.put("endDate", adapter.getProduct(position - 2).endDate);
		sendRequest(9007, params);

	}

	@Override
	public final void onGroupBuyingSelected(
			GroupBuyingInfoImage.Data garouImageData) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
