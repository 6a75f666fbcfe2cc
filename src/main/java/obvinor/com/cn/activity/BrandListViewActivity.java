/*
 * Shows all brands of one business unit as a list grouped by initial letter, with a side letter
 * bar for jumping to a group. A single request (API 2009, page 0, up to 1500 rows) fetches the
 * brands. onDataArrival inserts one separator row per letter, sorts everything, counts the rows
 * under each separator, and fills the adapter and the letter bar in sorted order. Touching a
 * letter scrolls to its group and shows a floating overlay with the group name, which a delayed
 * Runnable on mHandler hides again. Tapping a brand opens its goods list, and the search button
 * opens the search screen with the same bu_id.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.BrandListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PinyinUtil;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuBrandList;
import obvinor.com.cn.view.LetterListView;

/**
 * 
 * @Title: BrandListViewActivity.java
 * @Description: 品牌索引列表
 */
public class BrandListViewActivity extends Activity implements
		Asimo.AsimoListener, AdapterView.OnItemClickListener, View.OnClickListener {

	private IApiUI mApiUI;
	ListView mBrandListView;// 品牌列表
	/**
	 * Only one request is ever made, so this page and limit decide how many brands can appear.
	 */
	private int page = 0;
	private int limit = 1500;
	BrandListAdapter mBrandListAdapter;
	private LetterListView mLetterListView;
	/**
	 * Floating letter bubble added directly to the WindowManager in initUI and removed in
	 * onDestroy.
	 */
	TextView mOverlay;
	/**
	 * Hides mOverlay; it is re-posted on mHandler after each letter change.
	 */
	OverlayThread mOverlayThread;
	Handler mHandler;
	private ApiCounter mApiCounter;
	/**
	 * bu_id from the launch intent; it is parsed to an int when opening a brand or the search
	 * screen.
	 */
	private String mstrBuid;
	private Button mBackButton;// 返回按钮
	private Button btn_search;// 搜索按钮

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_list_view_activity);
		// initUI must come first, because initData attaches the adapter to mBrandListView, which
		// initUI looks up.
		initUI();
		initData();
		getDataFromServer(2009);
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
		mstrBuid = getIntent().getStringExtra("bu_id");
		mOverlayThread = new OverlayThread();
		mHandler = new Handler();
		mBrandListAdapter = new BrandListAdapter(this);
		mBrandListView.setAdapter(mBrandListAdapter);
		mApiCounter = new ApiCounter();
	}

	/**
	 * 初始化UI
	 */
	void initUI() {
		mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mBackButton.setVisibility(View.VISIBLE);

		btn_search = (Button) findViewById(R.id.btn_search);

		final TextView titleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
		titleTextView.setText("品牌");

		mBrandListView = (ListView) findViewById(R.id.brand_list_activity_listview_brand);
		mLetterListView = (LetterListView) findViewById(R.id.brand_list_activity_letterlistview_letters);

		mApiUI = new ApiView(BrandListViewActivity.this);

		mOverlay = (TextView) View.inflate(this, R.layout.overlay, null);
		mOverlay.setVisibility(View.GONE);
		// The overlay is neither focusable nor touchable, so it floats over the list without
		// taking touches or focus, and it starts hidden.
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		final WindowManager windowManager = (WindowManager) this
				.getSystemService(WINDOW_SERVICE);
		windowManager.addView(mOverlay, lp);
	}

	/**
	 * 从服务器获取数据
	 * 
	 * @param apiNo
	 *            接口编号
	 */
	void getDataFromServer(final int apiNo) {
		switch (apiNo) {
		case 2009:
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("bu_id", mstrBuid + "");
			params.put("page", page + "");
			params.put("limit", limit + "");
			// This activity is the listener, so the reply is expected in onDataArrival with apiNo
			// 2009.
			Asimo.v1_bu_brand_list(params, mApiCounter,this);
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
		mBrandListView.setOnItemClickListener(this);
		mLetterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
	}

	@Override
	public void onDataArrival(final Object data, final int apiNo) {
		switch (apiNo) {
		case 2009:
			final BuBrandList buBrandList = (BuBrandList) data;
			if (buBrandList != null) {
				final List<BuBrandList.Data> buBrandListDataList = buBrandList.data;
				final List<BuBrandList.Data> newBuBrandListDataList = new ArrayList<BuBrandList.Data>();
				final List<String> alphaList = new ArrayList<String>();
				// First pass: tag each brand with its initial letter from PinyinUtil, and add one
				// separator row, with isSep true, the first time a letter is seen.
				for (final BuBrandList.Data buBrandListData : buBrandListDataList) {
					if (buBrandListData != null) {
						final String brandName = buBrandListData.brand_name;
						final String alpha = PinyinUtil.getAlpha(brandName);
						if (!alphaList.contains(alpha)) {
							alphaList.add(alpha);
							final BuBrandList.Data newBuBrandListData = buBrandList.new Data();
							newBuBrandListData.alpha = alpha;
							newBuBrandListData.isSep = true;
							newBuBrandListDataList.add(newBuBrandListData);
						}
						buBrandListData.alpha = alpha;
						newBuBrandListDataList.add(buBrandListData);
					}
				}
				final BuBrandList.Data[] buBrandListDatas = newBuBrandListDataList
						.toArray(new BuBrandList.Data[newBuBrandListDataList.size()]);
				// Arrays.sort uses Data's own ordering. The counting below assumes that this
				// ordering puts each separator directly before the brands of its letter.
				Arrays.sort(buBrandListDatas);
				// alphaList is rebuilt in sorted order so the letter bar matches the list.
				alphaList.clear();
				if (buBrandListDatas != null) {
					// count is the number of brand rows seen since the last separator; it is
					// written into that separator's count field.
					int count = 0;
					for (int i = 0; i < buBrandListDatas.length; i++) {
						final BuBrandList.Data buBrandListData = buBrandListDatas[i];
						if (buBrandListData != null) {
							if (buBrandListData.isSep) {// 分隔
								if (i != 0) {
									// Example, for the sorted array [A-sep, a1, a2, B-sep, b1]: at
									// i = 3 count is 2, so lastSep = 3 - 2 - 1 = 0 and the A
									// separator gets count 2.
									final int lastSep = i - count - 1;
									// 集合大小验证
									if (lastSep < buBrandListDatas.length) {
										BuBrandList.Data scBuUserLevelListData = buBrandListDatas[lastSep];
										scBuUserLevelListData.count = count;
										count = 0;
									}
								}
								alphaList.add(buBrandListData.alpha);
								// Separators and brands are added to the adapter in the order of
								// the sorted array.
								mBrandListAdapter
										.addSeparatorItem(buBrandListData);
							} else {
								count++;
								if (i == (buBrandListDatas.length - 1)) {// 到末尾
									// The last group has no separator after it, so its count is
									// written here. In the example, i = 4 and count = 1 give
									// lastSep = 3, the B separator.
									final int lastSep = i - count;
									// 集合大小
									if (lastSep < buBrandListDatas.length) {
										BuBrandList.Data scBuUserLevelListData = buBrandListDatas[lastSep];
										scBuUserLevelListData.count = count;
										count = 0;
									}
								}
								mBrandListAdapter.addItem(buBrandListData);
							}
						}
					}
				}
				// The letter bar gets one entry per separator, in list order, and becomes visible
				// only after data arrives.
				final String[] letters = new String[alphaList.size()];
				alphaList.toArray(letters);
				mLetterListView.setLetters(letters);
				mLetterListView.setVisibility(View.VISIBLE);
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
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}

	@Override
	protected void onDestroy() {
		((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(mOverlay);
		super.onDestroy();
		Asimo.ignoreTask(2009);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		try {
			final BuBrandList.Data data = mBrandListAdapter.getItem(position);
			// Taps on separator rows do nothing. For a brand, bu_id and the brand id are parsed to
			// ints; a NumberFormatException is printed and the tap is ignored.
			if (!data.isSep) {
				final Bundle bundle = new Bundle();
				// Extras for the goods list screen: type brand, bu_id, bu_brand_id, and the brand
				// name used as its title.
				bundle.putString("type", "brand");
				bundle.putInt("bu_id", Integer.parseInt(mstrBuid));
				bundle.putInt("bu_brand_id", Integer.parseInt(data.bu_brand_id));
				bundle.putString("bu_brand_name", data.brand_name);
				JumpCenter.jump2BrandGoodsListActivity(this, bundle);
			}
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		}
	}

	class OverlayThread implements Runnable {
		@Override
		public void run() {
			mOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * 字母列表监听
	 * 
	 */
	private class LetterListViewListener implements
			LetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String letter) {
			// getGroupPosition returns null for a letter with no group, and such touches are
			// ignored.
			if (mBrandListAdapter.getGroupPosition(letter) != null) {
				final int position = mBrandListAdapter.getGroupPosition(letter);
				mBrandListView.setSelection(position);
				mOverlay.setText(mBrandListAdapter.getGroupName(position));
				mOverlay.setVisibility(View.VISIBLE);
				// Removing the pending hide before posting a new one keeps the overlay visible
				// until 1.5 s after the last letter change.
				mHandler.removeCallbacks(mOverlayThread);
				mHandler.postDelayed(mOverlayThread, 1500);
			}
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.left_button_in_titlebar:
			finish();
			break;// 返回
		case R.id.btn_search:
			Bundle bundle = new Bundle();
			bundle.putInt("bu_id", Integer.parseInt(mstrBuid));
			JumpCenter.jump2SearchActivity(this, bundle);
			break;// 搜索
		}
	}
}
