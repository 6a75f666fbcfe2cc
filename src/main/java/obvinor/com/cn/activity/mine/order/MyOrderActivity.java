/*
 * Shows the user's orders in three tabs (index 0, 1, 2) that share one ListView and adapter. Each
 * tab has its own cached list, server total and API number (2013, 2014, 2015). update(index)
 * highlights a tab and requests its next page. onDataArrival appends the results to that tab's
 * list and pushes the list to the adapter only if the tab is still selected. Scrolling to the
 * bottom fetches more while fewer rows are shown than the total. Payment results from two flows
 * arrive through onActivityResult, and onRestart and order cancellation clear cached lists and
 * fetch them again.
 */
package obvinor.com.cn.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.MyOrderListViewAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.beans.Upomp;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.OrderList;

public class MyOrderActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener,
		MyOrderListViewAdapter.CancelOrderListener, AbsListView.OnScrollListener {

	static String TAG = "OrderInfoActivity";

	TextView mTitleTextView;
	TextView mToPayTextView;
	TextView mPayedTextView;
	TextView mFinishedTextView;
	Button mBackButton;
	ListView mMyOrderListView;
	MyOrderListViewAdapter mMyOrderListViewAdapter;

	List<OrderList.Data> mToPayOrderListDataList;
	List<OrderList.Data> mPayedOrderListDataList;
	List<OrderList.Data> mFinishedOrderListDataList;

	ApiCounter mApiCounter;
	IApiUI mIApiUI;
	
	/**
	 * Server-reported order counts per tab, where 0 means not yet known. The first reply sets the
	 * count and later pages leave it alone. Clearing a list also resets its total to 0 so the next
	 * reply reads it again.
	 */
	int mToPayTotal;
	int mPayedTotal;
	int mFinishedTotal;
	
	// 当前界面发起的支付或者其他跳转到“我的订单界面”，从界面跳转上获取当前该显示第几tab的数据
	int mCurrentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_activity);
		initUI();
		initData();
		updateUI();
		// Only the starting tab is fetched here. The other tabs load the first time they are
		// selected.
		update(mCurrentIndex); // 界面刷新，但是tab也要根据从上一个界面跳转传入的Extra来设置
		setListener();
	}

	/**
	 * Maps tab index to API number: 0 to 2013, 1 to 2014, 2 to 2015. Any other index changes
	 * nothing and sends no request.
	 */
	private void update(int index) {
		updateUI(index);
		switch (index) {
			case 0:
			{
				getDataFromServer(2013);
			}
			break;
			case 1:
			{
				getDataFromServer(2014);
			}
			break;
			case 2:
			{
				getDataFromServer(2015);
			}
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

	void initUI() {
		mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mTitleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
		mToPayTextView = (TextView) findViewById(R.id.my_order_activity_text_view_to_pay);
		mPayedTextView = (TextView) findViewById(R.id.my_order_activity_text_view_payed);
		mFinishedTextView = (TextView) findViewById(R.id.my_order_activity_text_view_finished);
		mMyOrderListView = (ListView) findViewById(R.id.my_order_activity_list_view_my_order);
		mIApiUI = new ApiView(this);
	}

	void initData() {
		mToPayTotal = 0;
		mPayedTotal = 0;
		mFinishedTotal = 0;
		mToPayOrderListDataList = new ArrayList<OrderList.Data>();
		mPayedOrderListDataList = new ArrayList<OrderList.Data>();
		mFinishedOrderListDataList = new ArrayList<OrderList.Data>();
		mApiCounter = new ApiCounter();
		// With no extras, or no current_index key, mCurrentIndex stays 0, so the to-pay tab is the
		// default.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mCurrentIndex = bundle.getInt("current_index");
		}
		mMyOrderListViewAdapter = new MyOrderListViewAdapter(this, mCurrentIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 reports a resultStatus string, and the code treats "9000" as success. Any
		// other value is shown as a failure, and a null status is shown as a manual cancel.
		if (requestCode == 0 && data != null) {
			String action = data.getAction();
			String resultStatus = data.getStringExtra("resultStatus");
			String memo = data.getStringExtra("memo");
			String resultString = data.getStringExtra("result");
			Log.e(TAG, "action = [" + action + "], resultStatus = " + resultStatus + ", memo = [" + memo + "], result = [" + resultString + "]");

			if ("9000".equals(resultStatus)) {
				Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
				// On success the paid tab's list and total are reset and the adapter is emptied
				// before update(1). This makes the refetch start at page 1 instead of adding rows
				// to stale ones.
				mCurrentIndex = 1;
				mPayedTotal = 0;
				mPayedOrderListDataList.clear();
				mMyOrderListViewAdapter.setData(mPayedOrderListDataList, 1);
				update(1); // 刷新一下
			} else {
				Toast.makeText(this, resultStatus == null ? "支付失败.手动取消" : "支付失败。交易状态码:" + resultStatus, Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 1001 && data != null) {
			// Request 1001 returns UTF-8 XML bytes under "xml", which GsonXml parses into Upomp
			// using Android's pull parser. A respCode of "0000" counts as success and reopens this
			// screen on the paid tab through JumpCenter. Any parse or decoding error is only
			// logged.
			Bundle xmlBundle = data.getExtras();
			if (xmlBundle != null) {
				byte[] xml = xmlBundle.getByteArray("xml");
				if (xml != null) {
					try {
						String Sxml = new String(xml, "utf-8");
						Log.d(TAG, "这是支付成功后，回调返回的报文，需自行解析" + Sxml);

						GsonXml gsonXml = new GsonXmlBuilder().setXmlParserCreator(new XmlParserCreator() {
							@Override
							public XmlPullParser createParser() {
								return Xml.newPullParser();
							}
						}).create();
						Upomp upomp = gsonXml.fromXml(Sxml, Upomp.class);
						Log.e(TAG, upomp.toString());

						if ("0000".equals(upomp.getRespCode())) {
							Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
							Bundle bundle = new Bundle();
							bundle.putInt("current_index", 1);
							JumpCenter.jump2MyOrderActivity(this, false, bundle);
						} else {
							Toast.makeText(this, "支付失败。交易状态码:" + upomp.getRespCode() + "," + upomp.getRespDesc(), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Log.d(TAG, "Exception is " + e);
					}
				}
			}
		}
	}

	void updateUI() {
		mBackButton.setVisibility(View.VISIBLE);
		mTitleTextView.setText(R.string.order);
		mMyOrderListView.setAdapter(mMyOrderListViewAdapter);
	}

	/**
	 * Requests the next page of 10 orders for the API's tab, with page = list size / 10 + 1. For
	 * example, 0 rows gives page 1, 20 rows gives page 3, and 15 rows gives 15/10 + 1 = 2 again.
	 * The type parameter 1, 2 or 3 selects the order category.
	 */
	void getDataFromServer(int apiNo) {
		switch (apiNo) {
		case 2013: {
			int page;
			if (mPayedOrderListDataList == null) {
				page = 1;
			} else {
				page = mToPayOrderListDataList.size()/10 + 1;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "1");
			params.put("page", "" + page);
			params.put("limit", "10");
			Asimo.v1_order_list_to_pay(params, mApiCounter, this);
		}
			break;
		case 2014: {
			int page;
			if (mPayedOrderListDataList == null) {
				page = 1;
			} else {
				page = mPayedOrderListDataList.size()/10 + 1;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "2");
			params.put("page", "" + page);
			params.put("limit", "10");
			Asimo.v1_order_list_payed(params, mApiCounter, this);
		}
			break;
		case 2015: {
			int page;
			if (mPayedOrderListDataList == null) {
				page = 1;
			} else {
				page = mFinishedOrderListDataList.size()/10 + 1; // 每次加载十条
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "3");
			params.put("page", "" + page);
			params.put("limit", "10");
			Asimo.v1_order_list_finished(params, mApiCounter, this);
		}
			break;
		default:
			break;
		}
	}

	void setListener() {
		mBackButton.setOnClickListener(this);
		mToPayTextView.setOnClickListener(this);
		mPayedTextView.setOnClickListener(this);
		mFinishedTextView.setOnClickListener(this);
		mMyOrderListView.setOnScrollListener(this);
	}

	@Override
	public void onClick(View view) {
		// A tab click sets mCurrentIndex first, so later replies for other tabs don't replace the
		// list. It then shows that tab's cached rows at once and calls the server only when the
		// cache is empty.
		switch (view.getId()) {
		case R.id.my_order_activity_text_view_to_pay: {
			mCurrentIndex = 0;
			updateUI(0);
			mMyOrderListViewAdapter.setData(mToPayOrderListDataList, 0); // 刷新列表
			// 如果没有，向服务器获取该类型数据
			if (mToPayOrderListDataList.size() == 0) {
				getDataFromServer(2013);
			}
		}
			break;
		case R.id.my_order_activity_text_view_payed: {
			mCurrentIndex = 1;
			updateUI(1);
			mMyOrderListViewAdapter.setData(mPayedOrderListDataList, 1); // 刷新列表
			// 如果没有，向服务器获取该类型数据
			if (mPayedOrderListDataList.size() == 0) {
				getDataFromServer(2014);
			}
		}
			break;
		case R.id.my_order_activity_text_view_finished: {
			mCurrentIndex = 2;
			updateUI(2);
			mMyOrderListViewAdapter.setData(mFinishedOrderListDataList, 2); // 刷新列表
			// 如果没有，向服务器获取该类型数据
			if (mFinishedOrderListDataList.size() == 0) {
				getDataFromServer(2015);
			}
		}
			break;
		// Both this button and onBackPressed open the tab host screen instead of simply finishing.
		case R.id.left_button_in_titlebar:
			JumpCenter.jump2TabhostActivity(this, false, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// 滚动到底部，并且已显示的条目少于订单总数时，加载下一页
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
			switch (mCurrentIndex) {
			case 0:
				if (mMyOrderListViewAdapter.getCount() < mToPayTotal) {
					getDataFromServer(2013);
				}
			break;
			case 1:
				if (mMyOrderListViewAdapter.getCount() < mPayedTotal) {
					getDataFromServer(2014);
				}
			break;
			case 2:
			if (mMyOrderListViewAdapter.getCount() < mFinishedTotal) {
				getDataFromServer(2015);
			}
			break;
			default:
			break;
			}
		}
	}

	/**
	 * The selected tab gets white text and the highlighted background, and the others get
	 * reg_btn_color text and the default background. Unknown indexes change nothing.
	 */
	void updateUI(int index) {
		switch (index) {
		case 0:
		// 待付款
		{
			mToPayTextView.setTextColor(getResources().getColor(R.color.white));
			mPayedTextView.setTextColor(getResources().getColor(R.color.reg_btn_color));
			mFinishedTextView.setTextColor(getResources().getColor(R.color.reg_btn_color));
			mToPayTextView.setBackgroundResource(R.drawable.tab_btn_icon);
			mPayedTextView.setBackgroundResource(R.drawable.tab_btn_icon_default);
			mFinishedTextView.setBackgroundResource(R.drawable.tab_btn_icon_default);
		}
			break;
		case 1:
			// 已付款
		{
			mToPayTextView.setTextColor(getResources().getColor(R.color.reg_btn_color));
			mPayedTextView.setTextColor(getResources().getColor(R.color.white));
			mFinishedTextView.setTextColor(getResources().getColor(R.color.reg_btn_color));
			mToPayTextView.setBackgroundResource(R.drawable.tab_btn_icon_default);
			mPayedTextView.setBackgroundResource(R.drawable.tab_btn_icon);
			mFinishedTextView.setBackgroundResource(R.drawable.tab_btn_icon_default);
		}
			break;
		case 2:
			// 已完成
		{
			mToPayTextView.setTextColor(getResources().getColor(R.color.reg_btn_color));
			mPayedTextView.setTextColor(getResources().getColor(R.color.reg_btn_color));
			mFinishedTextView.setTextColor(getResources().getColor(R.color.white));
			mToPayTextView.setBackgroundResource(R.drawable.tab_btn_icon_default);
			mPayedTextView.setBackgroundResource(R.drawable.tab_btn_icon_default);
			mFinishedTextView.setBackgroundResource(R.drawable.tab_btn_icon);
		}
			break;
		default:
			break;
		}
	}
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2013: { // 待付款
			OrderList orderList = (OrderList) data;
			if (orderList != null) {
				if (mToPayTotal == 0) {
					mToPayTotal = orderList.total;
				}
				List<OrderList.Data> orderListDataList = orderList.data;
				mToPayOrderListDataList.addAll(orderListDataList);
				if (mCurrentIndex == 0) {
					mMyOrderListViewAdapter.setData(mToPayOrderListDataList, 0);
				}
			}
		}
			break;
		case 2014: { // 已付款
			OrderList orderList = (OrderList) data;
			if (orderList != null) {
				if (mPayedTotal == 0) {
					mPayedTotal = orderList.total;
				}
				List<OrderList.Data> orderListDataList = orderList.data;
				mPayedOrderListDataList.addAll(orderListDataList);
				if (mCurrentIndex == 1) {
					mMyOrderListViewAdapter.setData(mPayedOrderListDataList, 1);
				}
			}
		}
			break;
		case 2015: { // 已完成
			OrderList orderList = (OrderList) data;
			if (orderList != null) {
				if (mFinishedTotal == 0) {
					mFinishedTotal = orderList.total;
				}
				List<OrderList.Data> orderListDataList = orderList.data;
				mFinishedOrderListDataList.addAll(orderListDataList);
				if (mCurrentIndex == 2) {
					mMyOrderListViewAdapter.setData(mFinishedOrderListDataList, 2);
				}
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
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
	public void onBackPressed() {
		JumpCenter.jump2TabhostActivity(this, false, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls Asimo.ignoreTask for each of the three order API numbers this screen may still
		// have in flight.
		Asimo.ignoreTask(2013);
		Asimo.ignoreTask(2014);
		Asimo.ignoreTask(2015);
	}

	@Override
	public void remove(int position) {
		mToPayTotal = 0;
		mToPayOrderListDataList.clear();
		getDataFromServer(2013);
	}

	@Override
	protected void onRestart() {
		// On return to this screen, all three cached lists and totals are dropped and page 1 of
		// each is fetched again. The adapter keeps showing the old list until the reply for the
		// current tab arrives.
		super.onRestart();
		
		mToPayTotal = 0;
		mToPayOrderListDataList.clear();
		getDataFromServer(2013);
		
		mPayedTotal = 0;
		mPayedOrderListDataList.clear();
		getDataFromServer(2014);
		
		mFinishedTotal = 0;
		mFinishedOrderListDataList.clear();
		getDataFromServer(2015);
	}
}
