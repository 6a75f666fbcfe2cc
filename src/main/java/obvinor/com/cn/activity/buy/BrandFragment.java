/*
 * Shows a store's brands as a list sorted under letter separators, with a side bar of only the
 * letters that are present, and opens a brand's goods list or the search screen on tap.
 * localOnCreate builds the views, reads the store info and the is_sell flag from the fragment
 * arguments, and requests the brand list. onDataArrival builds a fresh adapter from the reply: it
 * tags each brand with a letter, adds one separator per letter, sorts everything, and counts the
 * brands after each separator. A floating overlay shows the touched letter for 1.5 seconds, and
 * onActivityResult reloads the list for a newly chosen store.
 */
package obvinor.com.cn.activity.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseFragment;
import obvinor.com.cn.adapter.BrandListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.apputils.PinyinUtil;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuBrandList;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.view.LetterListView;

public class BrandFragment extends BaseFragment implements Asimo.AsimoListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    ListView mBrandListView; // 品牌列表listview
    Handler mHandler;
    private LetterListView mLetterListView; // A-Z listview
    TextView mOverlay;
    OverlayThread mOverlayThread;

    BrandListAdapter mBrandListAdapter;
    /**
     * page and limit are sent as strings; page 0 with limit 1500 asks for the whole list in one
     * reply.
     */
    private int page = 0;
    private int limit = 1500;
    /**
     * Stays 0 unless onActivityResult has read a store id; it is passed as bu_id when opening a
     * brand or the search screen.
     */
    private int mnBuid = 0;
    private IApiUI mApiUI;
    private ApiCounter mApiCounter;
    private Button btn_search;
    private BuList.Data mBuinfoData;
    /**
     * Read from the "is_sell" argument, defaulting to 0, then sent with the request and passed on
     * to the screens this fragment opens.
     */
    private int mnIsSell;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.brand_list_view_activity);
        // initUI must run first because initData and setListener use the views it looks up.
        initUI();
        initData();
        setListener();
        // The store info and is_sell must be read before the request, since getDataFromServer puts
        // both into its parameters.
        mBuinfoData = IntentDataHelper.getBuInfo(getArguments());
        mnIsSell = getArguments().getInt("is_sell", 0);
        getDataFromServer(2009);
    }

    void initData() {
        mOverlayThread = new OverlayThread();
        mHandler = new Handler();
        mBrandListAdapter = new BrandListAdapter(getActivity());
        mBrandListView.setAdapter(mBrandListAdapter);
        mApiCounter = new ApiCounter();
    }

    void initUI() {
        btn_search = (Button) findViewById(R.id.btn_search);
        ((TextView) findViewById(R.id.center_title_in_titlebar)).setText("品牌");
        mBrandListView = (ListView) findViewById(R.id.brand_list_activity_listview_brand);
        mLetterListView = (LetterListView) findViewById(R.id.brand_list_activity_letterlistview_letters);
        mApiUI = new ApiView(getActivity());

        mOverlay = (TextView) View.inflate(getActivity(), R.layout.overlay,
                null);
        mOverlay.setVisibility(View.GONE);

        // The overlay neither takes touches nor takes focus, so the list and side bar beneath it
        // keep working.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        WindowManager windowManager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(mOverlay, lp);
    }

    void getDataFromServer(int apiNo) {
        switch (apiNo) {
        case 2009:
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("bu_id", mBuinfoData.bu_id);
            params.put("page", "" + page);
            params.put("limit", "" + limit);
            params.put("is_sell", String.valueOf(mnIsSell));
            Asimo.v1_bu_brand_list(params, mApiCounter, this);
            break;

        default:
            break;
        }
    }

    void setListener() {
        btn_search.setOnClickListener(this);
        mBrandListView.setOnItemClickListener(this);
        mLetterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo) {
        case 2009:
            BuBrandList buBrandList = (BuBrandList) data;
            if (buBrandList != null) {
                // A new adapter is set on each reply, so a reload replaces the earlier list
                // instead of adding to it.
                mBrandListAdapter = new BrandListAdapter(getActivity());
                mBrandListView.setAdapter(mBrandListAdapter);
                List<BuBrandList.Data> buBrandListDataList = buBrandList.data;
                List<BuBrandList.Data> newBuBrandListDataList = new ArrayList<BuBrandList.Data>();
                List<String> alphaList = new ArrayList<String>();
                // For each brand the first time its letter appears, a separator entry marked isSep
                // and carrying that letter is added. Every brand is also tagged with its letter,
                // so the sort can bring separators and brands together.
                for (BuBrandList.Data buBrandListData : buBrandListDataList) {
                    if (buBrandListData != null) {
                        String brandName = buBrandListData.brand_name;
                        String alpha = PinyinUtil.getAlpha(brandName);
                        if (!alphaList.contains(alpha)) {
                            alphaList.add(alpha);
                            BuBrandList.Data newBuBrandListData = buBrandList.new Data();
                            newBuBrandListData.alpha = alpha;
                            newBuBrandListData.isSep = true;
                            newBuBrandListDataList.add(newBuBrandListData);
                        }
                        buBrandListData.alpha = alpha;
                        newBuBrandListDataList.add(buBrandListData);
                    }
                }

                BuBrandList.Data[] buBrandListDatas = newBuBrandListDataList
                        .toArray(new BuBrandList.Data[newBuBrandListDataList
                                .size()]);
                // The sort uses the ordering that BuBrandList.Data defines. The counting below
                // relies on each separator landing directly before the brands that share its
                // letter.
                Arrays.sort(buBrandListDatas);
                alphaList.clear();
                if (buBrandListDatas != null) {
                    // count holds the number of brands seen since the last separator. When a
                    // separator or the last element is reached, that number is written to the
                    // previous separator. For example, with [SepA, a1, a2, SepB, b1]: at index 3,
                    // count is 2, so SepA at index 3−2−1=0 gets 2; at the final index 4, count is
                    // 1, so SepB at index 4−1=3 gets 1.
                    int count = 0;
                    for (int i = 0; i < buBrandListDatas.length; i++) {
                        BuBrandList.Data buBrandListData = buBrandListDatas[i];
                        if (buBrandListData != null) {
                            if (buBrandListData.isSep) {
                                if (i != 0) {
                                    int lastSep = i - count - 1;
                                    if (lastSep < buBrandListDatas.length) {
                                        BuBrandList.Data lastSepBuBrandListData = buBrandListDatas[lastSep];
                                        lastSepBuBrandListData.count = count;
                                        count = 0;
                                    }
                                }
                                // alphaList is rebuilt in sorted separator order, so the side bar
                                // lists only letters that have brands, in list order.
                                alphaList.add(buBrandListData.alpha);
                                mBrandListAdapter
                                        .addSeparatorItem(buBrandListData);
                            } else {
                                count++;
                                if (i == buBrandListDatas.length - 1) {
                                    int lastSep = i - count;
                                    if (lastSep < buBrandListDatas.length) {
                                        BuBrandList.Data lastSepBuBrandListData = buBrandListDatas[lastSep];
                                        lastSepBuBrandListData.count = count;
                                        count = 0;
                                    }
                                }
                                mBrandListAdapter.addItem(buBrandListData);
                            }

                        }
                    }
                }
                String[] letters = alphaList.toArray(new String[alphaList
                        .size()]);

                mLetterListView.setLetters(letters);
                mLetterListView.setVisibility(View.VISIBLE);
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        // Failure handling is left to AppUtils.dealOnDataFailed, which gets the failed data and
        // request number.
        AppUtils.dealOnDataFailed(getActivity(), data, apiNo);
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
    public void onDestroy() {
        super.onDestroy();
        Asimo.ignoreTask(2009);
        // The overlay was added to the activity window in initUI, so it is removed here if it was
        // created.
        if (mOverlay != null) {
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                    .removeView(mOverlay);
        }
    }

    /**
     * 品牌列表item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        try {
            // Taps on separators do nothing; only brand rows open the goods list.
            BuBrandList.Data data = mBrandListAdapter.getItem(position);
            if (!data.isSep) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "brand");
                bundle.putInt("bu_id", mnBuid);
                // A bu_brand_id that is not an integer throws NumberFormatException, which is
                // caught below, so no screen opens.
                bundle.putInt("bu_brand_id",
                        Integer.parseInt(data.bu_brand_id));
                bundle.putString("bu_brand_name", data.brand_name);
                bundle.putInt("is_sell", mnIsSell);
                JumpCenter.jump2BrandGoodsListActivity(getActivity(), bundle);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 搜索
        case R.id.btn_search:
            Bundle bundle = new Bundle();
            bundle.putInt("bu_id", mnBuid);
            bundle.putInt("is_sell", mnIsSell);
            JumpCenter.jump2SearchActivity(getActivity(), bundle);
            break;

        default:
            break;
        }
    }

    private class LetterListViewListener implements
            LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters the adapter has no group for are ignored.
            if (mBrandListAdapter.getGroupPosition(s) != null) {
                int position = mBrandListAdapter.getGroupPosition(s);
                mBrandListView.setSelection(position);
                mOverlay.setText(mBrandListAdapter.getGroupName(position));
                mOverlay.setVisibility(View.VISIBLE);
                mHandler.removeCallbacks(mOverlayThread);
                // Removing the pending hide before posting it again restarts the 1.5-second
                // countdown on each letter change.
                mHandler.postDelayed(mOverlayThread, 1500);
            }
        }
    }

    class OverlayThread implements Runnable {
        @Override
        public void run() {
            mOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1000 replaces the store info, sets mnBuid from
        // its bu_id, and reloads the brand list.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                mBuinfoData = IntentDataHelper.getBuInfo(data);
                mnBuid = Integer.parseInt(mBuinfoData.bu_id);
                getDataFromServer(2009);
            }
        }

    }
}
