/*
 * Shows a paged list of DM entries for the id and type passed in the launching intent. The
 * PageListLoader watches the ListView and calls onLoading with the next page number. The activity
 * stores that number in mPage and sends request 3048 through Asimo. The Asimo callbacks append
 * rows to DMAdapter and tell the loader whether more pages remain. Tapping a row opens the DM
 * detail screen, and a result with request code 100 flagged for update clears the list and reloads
 * from page 1.
 */
package obvinor.com.cn.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.adapter.DMAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PageListLoader;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuDmList;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.storage.Storage;

public class DMListActivity extends BaseActivity implements PageListLoader.onPageLoadListener, Asimo.AsimoListener,
        AdapterView.OnItemClickListener {

    /**
     * Page number sent with the next request; it starts at 1, is overwritten by onLoading and is
     * reset to 1 on a refresh.
     */
    private int mPage = 1;
    /**
     * Rows per page, used both as the loader's page size and as the request's limit, so the two
     * stay in step.
     */
    private int mLimit = 15;

    private String mId;
    private String mType;

    private DMAdapter mAdapter;
    private ListView mListView;
    private PageListLoader mPageListLoader;

    private IApiUI mApiUI;
    private ApiCounter mApiCounter;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // Order matters: initUI must create the adapter and loader before initData sends the first
        // request, whose callbacks use both.
        setContentView(R.layout.dm_listview);
        initTitle();
        initUI();
        initData();
    }

    public void initTitle() {
        setLeft("");
        setTitle(R.string.dm);
    }

    public void initUI() {
        // 设置分页加载列表
        mListView = (ListView) findViewById(R.id.listview);
        mAdapter = new DMAdapter(this);
        mPageListLoader = new PageListLoader(mListView);
        mPageListLoader.setPageSize(mLimit);
        mPageListLoader.setOnLoadingListener(this);
        mListView.setAdapter(mAdapter);
        // Called once the adapter is attached; onActivityResult repeats this call after clearing
        // the adapter when it refreshes the list.
        mPageListLoader.onAdapterSet();
        mListView.setOnItemClickListener(this);
        TextView empty = (TextView) findViewById(R.id.empty);
        mListView.setEmptyView(empty);

        // 网络访问辅助类
        mApiCounter = new ApiCounter();
        // mApiCounter goes with every request, and mApiUI backs onNetShow and onNetDismiss.
        mApiUI = new ApiView(getApplicationContext());
    }

    public void initData() {
        // If either extra is absent, the null value goes into the request parameters as it is.
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        getDataFromServer(3048);
    }

    /**
     * Builds the parameter map for the given API number and sends it; only 3048 is handled, and
     * any other number sends nothing. The location comes from Storage, and page and limit come
     * from the current mPage and mLimit.
     */
    public void getDataFromServer(int apiNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        switch (apiNo) {
            case 3048:
                params.put("type", mType);
                params.put("id", mId);
                params.put("longitude", Storage.getLongitudeValue(this));
                params.put("latitude", Storage.getLatitudeValue(this));
                params.put("page", String.valueOf(mPage));
                params.put("limit", String.valueOf(mLimit));
                Asimo.v1_bu_dm(params, mApiCounter, this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoading(int pagesize, int page) {
        // The page must be stored before the request, because getDataFromServer reads mPage and
        // not this argument.
        mPage = page;
        getDataFromServer(3048);
    }

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo) {
            case 3048:
                BuDmList buDmList = (BuDmList) data;
                // An empty page adds nothing but still reaches the completion check below.
                if (buDmList.getData().size() > 0) {
                    mAdapter.addItem(buDmList.getData());
                }
                // Example with limit 15 and total 20: after page 1 the count is 15, below 20, so
                // the loader is told the page finished. After page 2 the count is 20, so it is
                // told everything is loaded. A total of 0 with no rows also ends loading.
                if (mAdapter.getCount() >= buDmList.getTotal()) {
                    mPageListLoader.onLoadAll();
                } else {
                    mPageListLoader.onLoadFinished();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        AppUtils.dealOnDataFailed(this, data, type);

        switch (apiNo) {
            case 3048:
                // On failure the loader gets onLoadFinished and not onLoadAll, so paging is not
                // marked complete.
                mPageListLoader.onLoadFinished();
                break;

            default:
                break;
        }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BuDmList.Data data = mAdapter.getItem(position);
        if (data != null) {
            Bundle bundle = new Bundle();

            // 放入参数
            DMCollectList.Data detail = new DMCollectList().new Data();
            // Only the id and title are copied into a fresh detail object, which is passed as a
            // Serializable under the dm_detail_param key.
            detail.dm_id = data.getId();
            detail.title = data.getTitle();
            bundle.putSerializable("dm_detail_param", detail);

            JumpCenter.jump2DMDetailActivity(this, true, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 看是否需要更新
                    boolean isUpdate = data.getBooleanExtra("is_need_update", false);
                    if (isUpdate) {
                        // Refresh order: rewind the page, empty the adapter, reset the loader,
                        // then request page 1.
                        mPage = 1;
                        mAdapter.clear();
                        mPageListLoader.onAdapterSet();
                        getDataFromServer(3048);
                    }
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
