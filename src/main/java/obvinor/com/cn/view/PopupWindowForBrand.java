/*
 * Shows a full-screen popup listing a store's brands grouped under letter headers, with a side
 * letter bar for jumping between groups. The constructor runs initData to create helpers and then
 * initUI to build the views, and initUI also requests one page of up to 1500 brands through Asimo.
 * onDataArrival passes the result to updateListview, which files each brand under the first letter
 * of its name and appends a header row plus that group's brands to the adapter in # then A–Z
 * order. Tapping a brand row reports it through INewBrand and closes the popup. Touching the
 * letter bar scrolls to that group and briefly shows a floating letter overlay.
 */
package obvinor.com.cn.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.BrandListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PinyinUtil;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuBrandList;

/**
 * The Context given to the main constructor must be an Activity, because it is cast to one so the
 * adapter can later be re-set on the UI thread.
 */
public class PopupWindowForBrand extends PopupWindow implements AdapterView.OnItemClickListener, Asimo.AsimoListener {
	
	private BrandListAdapter mAdapter;
    private ApiCounter mApiCounter;
    private IApiUI mApiUI;
    private View mView;

    // 完整索引
    private final String[] mWordsArr = {
    		"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
    		"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private final String TAG = "PopupWindowForBrand";

    private Context mContext;
    private Activity mActivity;
    private String mStoreId;
    private ListView mListView;
    private INewBrand mINewBrand;
	private WindowManager windowManager;
	private TextView mOverlay;
	private OverlayThread mOverlayThread;
	private Handler mHandler;
    /**
     * Maps an uppercase letter or "#" to that group's brands, in the order they arrived;
     * updateListview only ever produces keys that also appear in mWordsArr.
     */
    HashMap<String, ArrayList<BuBrandList.Data>> mListmap;
    private LetterListView mLetterListView;
	private LayoutInflater mInflater;

    public PopupWindowForBrand(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public PopupWindowForBrand(View contentView) {
        super(contentView);
    }

    public PopupWindowForBrand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * initData must run before initUI, because initUI attaches mAdapter to the list and the letter
     * listener relies on mHandler and mOverlayThread.
     */
    public PopupWindowForBrand(Context context, INewBrand iNewBrand,
    		String storeId) {
        super(context);
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.mINewBrand = iNewBrand;

        // 获取当前选中店铺ID
        this.mStoreId = storeId;

        this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initData();
        initUI();
    }

    public void initUI() {
        mView = this.mInflater.inflate(R.layout.brand_listview, null);
        mListView = (ListView) mView.findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);

		mLetterListView = (LetterListView) mView.findViewById(R.id.index_sideBar);
		mLetterListView.setLetters(mWordsArr);

		// The overlay letter is its own window rather than part of the popup. It is not touchable
		// and not focusable, so it floats above the list without taking touches, and it stays GONE
		// until a letter is touched.
		this.mOverlay = (TextView) View.inflate(this.mContext, R.layout.overlay, null);
		this.mOverlay.setVisibility(View.GONE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		this.windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
		this.windowManager.addView(this.mOverlay, lp);

		setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        setBackgroundDrawable(cd);

        mListView.setOnItemClickListener(this);
		mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());

        // The request is sent while the popup is being built; its result comes back through
        // onDataArrival or onDataFailed.
        getDataFromServer(2009);

        // Touches that no child view consumes reach the root view, so tapping the empty area
        // around the list closes the popup.
        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupWindowForBrand.this.dismiss();
            }
        });
    }

    public void initData () {
        mApiUI = new ApiView(mContext);
        mApiCounter = new ApiCounter();
        mListmap = new HashMap<String, ArrayList<BuBrandList.Data>>();
		mOverlayThread = new OverlayThread();
		mHandler = new Handler();
        mAdapter = new BrandListAdapter(mContext);
    }

	/**
	 * Positions count header rows too, because the adapter holds headers and brands in one
	 * sequence.
	 */
	public void setSelectIndex(int position) {
		mListView.setItemChecked(position, true);
		mListView.setSelection(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BuBrandList.Data data = mAdapter.getItem(position);
		// Header rows are ignored, so tapping a group title neither selects nor closes. The
		// position passed on is the adapter position, which includes headers.
		if ((data != null) && (!data.isSep)) {
			mINewBrand.selectNewBrand(position, data);
			dismiss();
		}
	}

    /**
     * Only api number 2009 is handled here; any other number sends nothing.
     */
    void getDataFromServer(int apiNo) {
        switch (apiNo) {
            case 2009:
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("bu_id", mStoreId);
                params.put("page", "1");
				params.put("limit", "1500");
                Asimo.v1_bu_brand_list(params, mApiCounter, this);
                break;
        }
    }

	/**
	 * Accumulates time spent in isCommonWords across every call, and updateListview only logs it.
	 */
	long equestime = 0;
	/**
	 * Example: "apple" starts with 'a', an ASCII letter, so it goes under "A". A name starting
	 * with '3' is not a letter, so its first character goes through PinyinUtil. If that returns
	 * nothing, or its first character is still not a letter or '#', the brand goes under "#".
	 */
	private void updateListview(List<BuBrandList.Data> data) {
		long total = System.currentTimeMillis();
		long arraytime = 0;
		long pinyintime = 0;
		long adaptertime = 0;
		if(data != null)
		{
			// A synthetic entry whose name is "#" plus the "all" string is prepended. Its first
			// character is '#', so it lands in the "#" group. That group is emitted first and this
			// entry was added first, so it becomes adapter position 1, right after the "#" header.
			List<BuBrandList.Data> list = new ArrayList<BuBrandList.Data>();
			BuBrandList bbl = new BuBrandList();
			BuBrandList.Data ddl = bbl.new Data();
			ddl.brand_name = "#" + mContext.getString(R.string.all);
			list.add(0, ddl);
			list.addAll(data);
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					BuBrandList.Data node = list.get(i);
					String brand_name = node.brand_name;
					// Brands with a null or empty name are skipped and never appear in the list.
					if(!TextUtils.isEmpty(brand_name))
					{
						char alphaindex = brand_name.charAt(0);
						String shortwriteStr = null;
						if (!isCommonWords(alphaindex)) {
							pinyintime -= System.currentTimeMillis();
							shortwriteStr = PinyinUtil.getAlpha(brand_name
									.substring(0, 1));
							pinyintime += System.currentTimeMillis();
							if (!TextUtils.isEmpty(shortwriteStr)) {
								alphaindex = shortwriteStr.charAt(0);
							} else {
								alphaindex = '#';
							}
						}
						
						// This second check is needed because PinyinUtil may return a non-letter,
						// which must still fall back to '#'.
						if (!isCommonWords(alphaindex)) {
							alphaindex = '#';
						}
						// Folding to uppercase puts "apple" and "Apple" under the same "A" key,
						// which matches the entries of mWordsArr.
						shortwriteStr = String.valueOf(alphaindex)
								.toUpperCase();
						arraytime -= System.currentTimeMillis();
						ArrayList<BuBrandList.Data> listinmap = mListmap.get(shortwriteStr);
						if (null == listinmap) {
							listinmap = new ArrayList<BuBrandList.Data>();
							mListmap.put(shortwriteStr,listinmap);
						}
						listinmap.add(node);
						arraytime += System.currentTimeMillis();
					}
				
				}

				adaptertime -= System.currentTimeMillis();
				// Walking mWordsArr instead of the map gives a fixed # then A–Z order. Letters
				// with no brands produce no header at all.
				for (String key : mWordsArr) {
					if (mListmap.containsKey(key)) {
						ArrayList<BuBrandList.Data> val = mListmap.get(key);
						// Each header row carries the size of its group in count.
						BuBrandList.Data brand = new BuBrandList().new Data();
						brand.isSep = true;
						brand.count = val.size();
						mAdapter.addSeparatorItem(key, brand);
						for(BuBrandList.Data d:val) {
							mAdapter.addItem(d);
						} 
					}
				}
				adaptertime += System.currentTimeMillis();
			}

		}
		total = System.currentTimeMillis() - total;
		Log.d(TAG, "map cost time " + arraytime);
		Log.d(TAG, "pinyin cost time " + pinyintime);
		Log.d(TAG, "adapter add cost time " + adaptertime);
		Log.d(TAG, "compare cost time " + equestime);
		Log.d(TAG, "total cost time " + total);
	}

	/**
	 * Only the ASCII letters A–Z and a–z and '#' pass. Digits, full-width letters and CJK
	 * characters all return false.
	 */
	private boolean isCommonWords(char alphaindex) {
		equestime -= System.currentTimeMillis();
		if ((alphaindex <= 'Z' && alphaindex >= 'A')
				|| (alphaindex <= 'z' && alphaindex >= 'a')
				|| alphaindex == '#') {
			equestime += System.currentTimeMillis();
			return true;
		}
		equestime += System.currentTimeMillis();
		return false;
	}

	/**
	 * The overlay was added to the WindowManager separately in initUI, so it is removed here;
	 * otherwise it would stay on screen after the popup closes.
	 */
	@Override
	public void dismiss() {
		this.windowManager.removeView(this.mOverlay);
		this.windowManager = null;
		super.dismiss();	
	}
	
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2009:
			final BuBrandList brandList = (BuBrandList) data;
			Log.d(TAG, "pinyin start " + System.currentTimeMillis());
			updateListview(brandList.data);
			Log.d(TAG, "pinyin end " + System.currentTimeMillis());
			this.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mListView.setAdapter(mAdapter);
				}
			});
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		AppUtils.dealOnDataFailed(mContext, data, apiNo);
	}
	
	@Override
	public void onNetShow() {
		this.mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		this.mApiUI.dismissApiView();
	}

	/**
	 * This is a Runnable posted on mHandler, not a separate thread; it only hides the overlay
	 * letter.
	 */
	class OverlayThread implements Runnable {
		@Override
		public void run() {
			PopupWindowForBrand.this.mOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Implemented by the caller to receive the chosen brand and its adapter position.
	 */
	public interface INewBrand {
        void selectNewBrand(int position, BuBrandList.Data data);
	}

	private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String letter) {
			// getGroupPosition returns null for letters with no group, so such touches are
			// ignored. Removing the pending hide before posting a new one restarts the 1500 ms
			// timer, so the overlay stays visible while the finger keeps moving.
			if (mAdapter.getGroupPosition(letter)!=null) {
				int position = mAdapter.getGroupPosition(letter);
				mListView.setSelection(position);
				mOverlay.setText(mAdapter.getGroupName(position));
				mOverlay.setVisibility(View.VISIBLE);
				mHandler.removeCallbacks(mOverlayThread);
				mHandler.postDelayed(mOverlayThread, 1500);
			}
		}
	}
}
