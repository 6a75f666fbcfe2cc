/*
 * Shows one store's goods in a multi-column pull-to-load list, with popups for brand, category and
 * sort and a keyword search box. Clicks and popup callbacks reset the page counter and adapter,
 * then call getDataFromServer with 2008 for the filtered list or 4000 for search. Asimo reports
 * back through onDataArrival, which appends items, advances the page and marks the footer once
 * everything is loaded. The shared params map holds the filters picked so far, mPage holds the
 * next page to ask for, and mFlag decides which request load-more repeats.
 */
package obvinor.com.cn.activity.store;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.adapter.GoodsListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuBrandList;
import obvinor.com.cn.protocol.clazz.Category;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.view.PopupWindowForBrand;
import obvinor.com.cn.view.PopupWindowForCategory;
import obvinor.com.cn.view.PopupWindowForSort;
import obvinor.com.cn.view.water.WaterPullListView;

public class GoodsWaterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        Asimo.AsimoListener, WaterPullListView.IXListViewListener, PopupWindowForBrand.INewBrand,
        PopupWindowForCategory.INewCategory, PopupWindowForSort.INewSort {

    private EditText mSearch;

    private WaterPullListView mPullListViewGoods;

    private Button mBrand, mCategory, mSort;

    private ImageView mClearView;

    private GoodsListAdapter mAdapter;

    private IApiUI mApiUI;

    private ApiCounter mApiCounter;

    /**
     * Page size sent as "limit"; initUI overwrites this default with 15 or 10 depending on screen
     * size.
     */
    private int mLimit = 15;

    /**
     * One-based number of the next page to request; it only advances when a response actually
     * carries items, and every new query resets it to 1.
     */
    private int mPage = 1;

    private String mStoreId = "";

    /**
     * Set true by each search request and false by each list request, so onLoadMore keeps fetching
     * in whichever mode ran last.
     */
    private boolean mFlag = false;//搜索开关

    /**
     * Keyword captured on the first search page and reused for later pages, so editing the box
     * mid-scroll does not change an ongoing search.
     */
    private String mSearchKey = "";

    private String TAG = "GoodsWaterActivity";

    /**
     * Filter keys build up here across brand, category and sort choices, so choosing a sort keeps
     * an earlier brand filter; getDataFromServer copies it before adding page and limit.
     */
    private HashMap<String, String> params;// 默认数据参数

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // initData must run before params is filled, because it is what reads bu_id from the
        // intent into mStoreId.
        setContentView(R.layout.goods_list_activity);
        initUI();
        initData();
        params = new HashMap<String, String>();
        params.put("type", "bu");
        params.put("bu_id", mStoreId);
        getDataFromServer(2008, params);
    }

    public void initUI() {
        setLeft("");
        String bu_name = getIntent().getStringExtra("name");
        setTitle(bu_name);

        mBrand = (Button) findViewById(R.id.brand);
        mCategory = (Button) findViewById(R.id.category);
        mSort = (Button) findViewById(R.id.sort);
        mSearch = (EditText) findViewById(R.id.search);
        mClearView = (ImageView) findViewById(R.id.clear_number_imageview);
        Button search_btn = (Button) findViewById(R.id.search_btn);

        mPullListViewGoods = (WaterPullListView) findViewById(R.id.wlv_goods);

        // Wider screens get three columns and 15 items per page, others two columns and 10, so
        // each page fills whole rows.
        if (isLarge5()) {
            mPullListViewGoods.setColumn(3);
            mLimit = 15;
        } else {
            mPullListViewGoods.setColumn(2);
            mLimit = 10;
        }
        mPullListViewGoods.setPullLoadEnable(true);
        mPullListViewGoods.setXListViewListener(this);

        mBrand.setOnClickListener(this);
        mCategory.setOnClickListener(this);
        mSort.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        mClearView.setOnClickListener(this);

        mPullListViewGoods.setOnItemClickListener(this);

        mSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear icon in step with the text, including when the clear button
                // empties the box programmatically.
                updateClearView(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void initData() {
        mAdapter = new GoodsListAdapter(this);
        mPullListViewGoods.setAdapter(mAdapter);
        mApiUI = new ApiView(this);
        mApiCounter = new ApiCounter();
        mStoreId = getIntent().getStringExtra("bu_id");

    }

    public void getDataFromServer(int apiNo, HashMap<String, String> map) {
        HashMap<String, String> params;
        switch (apiNo) {
            // 商品列表
            case 2008:

                mFlag = false;

                // A fresh map keeps page and limit out of the shared params, so later filter
                // changes start from the filters alone.
                HashMap<String, String> param = new HashMap<String, String>();
                param.putAll(map);
                param.put("page", String.valueOf(mPage));
                param.put("limit", String.valueOf(mLimit));
                Asimo.v1_goods_list(param, mApiCounter, GoodsWaterActivity.this);
                break;
            // 商品搜索
            case 4000:

                // The map argument is ignored here. The keyword is read from the box for the
                // first page and kept, so load-more pages continue the same search.
                mFlag = true;
                if (mPage == 1) {
                    mSearchKey = mSearch.getText().toString().trim();
                }
                params = new HashMap<String, String>();
                params.put("bu_id", mStoreId);
                params.put("key", mSearchKey);
                params.put("page", String.valueOf(mPage));
                params.put("limit", String.valueOf(mLimit));
                Asimo.v1_goods_search(params, mApiCounter, GoodsWaterActivity.this);
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Five dp converted to pixels, used as the vertical gap between each button and its
        // dropdown popup.
        int height = AppUtils.dp2px(GoodsWaterActivity.this, 5);
        switch (v.getId()) {
            // 品牌
            case R.id.brand:
                PopupWindowForBrand popupFBrand = new PopupWindowForBrand(this,
                        this, mStoreId);
                // 以下拉的方式显示在mBrand的下面
                popupFBrand.showAsDropDown(mBrand, 0, height);
                break;
            // 分类
            case R.id.category:
                PopupWindowForCategory category = new PopupWindowForCategory(this,
                        this,mStoreId);
                category.showAsDropDown(mCategory, 0, height);
                break;
            // 排序
            case R.id.sort:
                PopupWindowForSort sort = new PopupWindowForSort(this, this,mStoreId);
                sort.showAsDropDown(mSort, 0, height);
                break;
            // 清空搜索框内容
            case R.id.clear_number_imageview:
                // Clearing goes back to the store's default list, but only "type" is reset; brand,
                // category and sort keys already in params still apply.
                mSearch.setText("");
                mPage = 1;
                mAdapter.clear();
                params.put("type", "bu");
                params.put("bu_id", mStoreId);
                getDataFromServer(2008, params);
                break;

            case R.id.search_btn:
                // An empty or whitespace-only box does nothing, so a blank search never clears the
                // current list.
                if (!TextUtils.isEmpty(mSearch.getText().toString().trim())) {
                    mPage = 1;
                    mAdapter.clear();
                    getDataFromServer(4000, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_detail_param",
                mAdapter.getItem(position - mPullListViewGoods.getHeaderViewsCount()));
        JumpCenter.jump2GoodsDetailActivity(GoodsWaterActivity.this, false, bundle);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Load-more repeats the last request kind; a search with mPage above 1 reuses mSearchKey.
        if (mFlag) {
            getDataFromServer(4000, null);
        } else {
            getDataFromServer(2008, params);
        }
    }

    @Override
    public void onDataArrival(Object result, int apiNo) {
        switch (apiNo) {
            case 2008:
                // The footer spinner is stopped before the null check, so it also stops when the
                // result is null.
                mPullListViewGoods.stopLoadMore();
                GoodsList goodsList = (GoodsList) result;
                if (goodsList != null) {
                    List<GoodsList.Data> goods = goodsList.data;
                    if (goods.size() > 0) {
                        mPage++;
                        mAdapter.addItem(goods);
                    }
                    // Completion is judged by the running count, for example with limit 10 and
                    // total 23 pages give 10, 20, then 23 items and the third matches total.
                    if (mAdapter.getCount() == goodsList.total) {
                        mPullListViewGoods.setFooterNoMore();
                    }
                }
                break;
            case 4000:
                mPullListViewGoods.stopLoadMore();
                GoodsList goods = (GoodsList) result;

                if (goods != null) {

                    // A zero total means no match, and the server's message is shown instead of
                    // touching the list.
                    if (goods.total>0) {
                        List<GoodsList.Data> goodl = goods.data;
                        if (goodl.size() > 0) {
                            mPage++;
                            mAdapter.addItem(goodl);
                        }
                        if (mAdapter.getCount() == goods.total) {
                           mPullListViewGoods.setFooterNoMore();
                        }
                    } else {// 没有搜索结果
                       Toast.makeText(this, goods.message, Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Control whether the delete button is shown
     */
    void updateClearView(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            mClearView.setVisibility(View.GONE);
        } else {
            mClearView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataFailed(Object result, int apiNo, int errorType) {
        // Stopping the footer here lets the user retry load-more after a failed request.
        mPullListViewGoods.stopLoadMore();
        AppUtils.dealOnDataFailed(GoodsWaterActivity.this, result, errorType);
    }

    @Override
    public void onNetShow() {
        mApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiUI.dismissApiView();
    }

    /**
     * 选择品牌之后获取商品列表
     */
    @Override
    public void selectNewBrand(int type, BuBrandList.Data buinfo) {
        // A null selection is ignored, leaving page, adapter and filters unchanged.
        if (buinfo != null) {
            params.put("type", "list");
            // Type 1 sends an empty brand id, which removes the brand filter while keeping the
            // other keys.
            if (type == 1) {
                params.put("bu_brand_id", "");
            } else {
                params.put("bu_brand_id", buinfo.bu_brand_id);
            }
            mPage = 1;
            mAdapter.clear();
            getDataFromServer(2008, params);
        }
    }

    /**
     * 选择分类后的处理
     */
    @Override
    public void selectNewCategory(int pisition, Category.Data buinfo) {
        params.put("type", "list");
        // The first entry (position 0) sends an empty category id, clearing that filter; any other
        // position sends its id.
        if (pisition==0) {
            params.put("bu_category_id", "");
        } else {
            params.put("bu_category_id", buinfo.getBu_category_id());
        }
        mPage=1;
        mAdapter.clear();
        getDataFromServer(2008, params);


    }
    /**
     * 选择排序后的处理
     */
    @Override
    public void selectNewSort(int pisition) {
        // Page and adapter are reset before the switch, so the new order starts from page 1 on an
        // empty list.
        mPage = 1;
        mAdapter.clear();
        params.put("type", "list");
        switch (pisition) {
            case 0:
                params.put("order", "");
                params.put("up","");
                getDataFromServer(2008, params);
                break;
            case 1:
                // Positions 1 and 2 both order by price and differ only in the "up" flag, 0 versus
                // 1; position 3 orders by "sell" with an empty flag.
                params.put("order", "price");
                params.put("up","0");
                getDataFromServer(2008, params);
                break;
            case 2:
                params.put("order", "price");
                params.put("up","1");
                getDataFromServer(2008, params);
                break;
            case 3:
                params.put("order", "sell");
                params.put("up","");
                getDataFromServer(2008, params);
                break;

            default:
                break;
        }


    }
}
