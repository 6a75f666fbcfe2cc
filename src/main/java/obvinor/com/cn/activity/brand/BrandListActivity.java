/*
 * Fetches one store's brands, groups them under the first letter of each name, and shows them as a
 * sectioned list with an A–Z side bar. The work runs in a fixed order: initUI builds the views and
 * a floating letter overlay, initData creates the helpers and asks the server for data, and
 * onDataArrival groups the reply and hands the adapter to the list. Touching a side-bar letter
 * jumps the list to that group and shows the letter in the overlay for 1.5 seconds. mListmap is
 * kept between calls, so each reply adds to the groups built from earlier replies.
 */
package obvinor.com.cn.activity.brand;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.adapter.BrandIconListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.PinyinUtil;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuShoppe;
import obvinor.com.cn.view.LetterListView;

/**
 * 品牌列表
 */
public class BrandListActivity extends BaseActivity implements Asimo.AsimoListener {
	private LetterListView mLetterListView; // A-Z listview
	BrandIconListAdapter mAdapter; // listview adapter
	ListView mListView;
	TextView mOverlay;
	private WindowManager windowManager;
	/**
	 * Filled from the "bu_id" intent extra in initData and sent as the bu_id request parameter.
	 */
	private String mStoreId = "";
	OverlayThread mOverlayThread;
	private IApiUI mApiUI;
	private ApiCounter mApiCounter;
	/**
	 * Maps an upper-case group key ("#" or "A"–"Z") to the brands filed under it, in the order
	 * they arrived.
	 */
	HashMap<String, ArrayList<BuShoppe.Data>> mListmap;
	Handler mHandler;
	/**
	 * Serves as both the side-bar letters and the order in which groups are added to the adapter,
	 * so "#" always comes first.
	 */
	private final String[] mWordsArr = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };

	private final String TAG = "BrandListActivity";

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_brand_listview);
		initUI();
		initData();
	}

	public void initUI() {
		setTitle(R.string.find_brand);
		setLeft("");
		mListView = (ListView) findViewById(R.id.brand_listview);
		mListView.setAdapter(mAdapter);
		mLetterListView = (LetterListView) findViewById(R.id.index_sideBar);
		mLetterListView.setLetters(mWordsArr);
		// The overlay is added straight to the window rather than to the layout, so it floats over
		// the list; it starts hidden.
		mOverlay = (TextView) View.inflate(this, R.layout.overlay, null);
		mOverlay.setVisibility(View.GONE);

		// The not-touchable and not-focusable flags let touches and key events pass through the
		// overlay to the list and side bar beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(mOverlay, lp);
		mLetterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
	}

	public void initData() {
		mApiUI = new ApiView(this);
		mApiCounter = new ApiCounter();
		mListmap = new HashMap<String, ArrayList<BuShoppe.Data>>();
		mOverlayThread = new OverlayThread();
		mHandler = new Handler();
		mAdapter = new BrandIconListAdapter(this);
		mStoreId = getIntent().getStringExtra("bu_id");
		// 2024 is the request number that getDataFromServer and onDataArrival both switch on.
		getDataFromServer(2024);
	}

	void getDataFromServer(int apiNo) {
		switch (apiNo) {

		case 2024:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("bu_id", mStoreId);
			params.put("page", "1");
			// One page of up to 1500 items is fetched, so the whole list arrives in a single
			// reply.
			params.put("limit", "1500");
			Asimo.v1_bu_shoppe(params, mApiCounter, this);

			break;
		}
	}

	/**
	 * Files each brand with a non-empty name under a key taken from its first character, then adds
	 * the groups to the adapter in mWordsArr order. Brands with a null or empty name are dropped.
	 * The pinyintime, arraytime and adaptertime counters only total elapsed milliseconds and do
	 * not affect the result.
	 */
	private void updateListview(List<BuShoppe.Data> data) {
		long total = System.currentTimeMillis();
		long pinyintime = 0;
		long arraytime = 0;
		long adaptertime = 0;
		if (data != null && data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				BuShoppe.Data id = data.get(i);
				String brand_name = id.brand_name;
				if (!TextUtils.isEmpty(brand_name)) {
					char alphaindex = brand_name.charAt(0);
					// A first character outside A–Z, a–z and '#' is passed to PinyinUtil.getAlpha,
					// and the first character of the returned string becomes the key; an empty
					// result gives '#'.
					if (!isCommonWords(alphaindex)) {
						pinyintime -= System.currentTimeMillis();
						String shortwriteStr = PinyinUtil.getAlpha(brand_name
								.substring(0, 1));
						pinyintime += System.currentTimeMillis();
						if (!TextUtils.isEmpty(shortwriteStr)) {
							alphaindex = shortwriteStr.charAt(0);
						} else {
							alphaindex = '#';
						}
					}
					// This second check catches a converted character that is still not a letter.
					// For example, a name starting with '3' goes under '#' unless getAlpha returns
					// a letter for it.
					if (!isCommonWords(alphaindex)) {
						alphaindex = '#';
					}
					// Upper-casing merges "apple" and "Apple" into group "A".
					String index = String.valueOf(alphaindex).toUpperCase();
					arraytime -= System.currentTimeMillis();
					ArrayList<BuShoppe.Data> listinmap = mListmap.get(index);
					if (listinmap == null) {
						listinmap = new ArrayList<BuShoppe.Data>();
						mListmap.put(index, listinmap);
					}
					listinmap.add(id);
					arraytime += System.currentTimeMillis();
				}
			}
			adaptertime -= System.currentTimeMillis();
			// Keys are visited in mWordsArr order, so the groups end up sorted no matter what
			// order the server used.
			for (String key : mWordsArr) {
				ArrayList<BuShoppe.Data> items = mListmap.get(key);
				if (mListmap.containsKey(key)) {
					// Each group adds three entries: a one-item header list under the letter, a
					// separator marked isSep with the group size, and the brands themselves under
					// the letter plus "-value". For example, three brands under "B" give a
					// separator with count 3.
					BuShoppe.Data brand = new BuShoppe().new Data();
					brand.isSep = true;
					brand.count = items.size();
					List<BuShoppe.Data> array = new ArrayList<BuShoppe.Data>();
					array.add(brand);
					mAdapter.addItem(key, array); // add head for list
					mAdapter.addSeparatorItem(key, brand);
					mAdapter.addItem(key + "-value", items);
				}
			}
			adaptertime += System.currentTimeMillis();
		}
		long totalElapsed = System.currentTimeMillis() - total;
	}

	long equestime = 0;

	/**
	 * Returns true only for ASCII letters of either case and '#'.
	 */
	private boolean isCommonWords(char alphaindex) {
		equestime -= System.currentTimeMillis();
		boolean result;
		if (alphaindex >= 'A' && alphaindex <= 'Z' || alphaindex >= 'a'
				&& alphaindex <= 'z' || alphaindex == '#') {
			equestime += System.currentTimeMillis();
			result = true;
		} else {
			equestime += System.currentTimeMillis();
			result = false;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// The overlay was added to the window in initUI, so it is removed here before the activity
		// goes away.
		windowManager.removeView(mOverlay);
		windowManager = null;
		super.onDestroy();
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2024:
			BuShoppe brandList = (BuShoppe) data;
			Log.d(TAG, "pinyin start " + System.currentTimeMillis());
			// Grouping runs on whatever thread delivers this callback; only the setAdapter call
			// below is posted to the UI thread.
			updateListview(brandList.data);
			Log.d(TAG, "pinyin end " + System.currentTimeMillis());
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mListView.setAdapter(mAdapter);
				}
			});
			break;
		}
	}

	private class LetterListViewListener implements
			LetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// A null group position means the adapter has no group for that letter, and the touch
			// is ignored.
			if (mAdapter.getGroupPosition(s) != null) {
				int position = mAdapter.getGroupPosition(s);
				mListView.setSelection(position);
				mOverlay.setText(mAdapter.getGroupName(position));
				mOverlay.setVisibility(View.VISIBLE);
				// Cancelling the pending hide before posting a new one restarts the 1.5-second
				// timer, so the overlay stays visible while the finger keeps moving across
				// letters.
				mHandler.removeCallbacks(mOverlayThread);
				mHandler.postDelayed(mOverlayThread, 1500);
			}
		}
	}

	/**
	 * Posted through mHandler to hide the overlay once the delay after the last letter touch has
	 * passed.
	 */
	class OverlayThread implements Runnable {
		@Override
		public void run() {
			mOverlay.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
	}

	@Override
	public void onNetShow() {
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}
}
