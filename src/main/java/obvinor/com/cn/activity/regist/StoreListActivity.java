/*
 * Shows a paged, expandable list of stores for the user to choose from. After the choice, it
 * either returns that store to the caller or opens a card at it and logs in. `localOnCreate` reads
 * the intent extras first, because both the title and request 3014 depend on `mFrom_store`, and
 * then builds the list and asks for page 1. Each 3014 page is added to `StoreListAdapter`, and
 * `PageListLoader` calls `onLoading` for the next page until the group count reaches the server
 * total. In registration mode, a child tap runs card open 3047, then login 1001 with the mobile
 * and password passed in, then `FavoriteActivity` for request code 50. An OK result there
 * completes the login and closes this screen.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.adapter.StoreListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.apputils.PageListLoader;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.CardOpen;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.Store;
import obvinor.com.cn.storage.Storage;

public class StoreListActivity extends BaseActivity implements Asimo.AsimoListener,
        ExpandableListView.OnChildClickListener, PageListLoader.onPageLoadListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    private ExpandableListView mExpandable_listview;
    private StoreListAdapter mAdapter;
    /**
     * One-based page number, overwritten by `onLoading` before each further page request.
     */
    private int mPage = 1;
    /**
     * Page size, shared by the loader and the "limit" parameter so that both count pages the same
     * way.
     */
    private int mLimit = 15;
    private BuList mList;
    private PageListLoader mPageListLoader;
    private IApiUI mIApiUI;
    /**
     * Index of the group last expanded, starting at 0; it lets `onGroupExpand` keep only one group
     * open.
     */
    private int lastPoint;
    private String mMobile;
    private String mPassw;
    /**
     * Filled only by a successful card open and forwarded to `FavoriteActivity`; it stays null if
     * login starts any other way.
     */
    private String mCard_no;
    private ApiCounter mApiCounter;
    /**
     * True when another screen opened this one only to pick a store; false in the registration
     * flow.
     */
    private boolean mFrom_store;
    /**
     * Optional result from the caller; its first entry is passed to the adapter with each page
     * when picking a store.
     */
    private BuList mNearestBU;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.commen_expandlablelistview);
        initData();
        initTitle();
        initUI();
    }

    public void initData() {
        mMobile = getIntent().getStringExtra(ProtocolConstants.USER_NAME);
        mPassw = getIntent().getStringExtra("password");
        mFrom_store = getIntent().getBooleanExtra("from_store", false);
        mNearestBU = (BuList) getIntent().getSerializableExtra("nearest_bu");
    }

    public void initTitle() {
        setTitle(R.string.select_store);
        if (mFrom_store) {
            setLeft("");
        }
    }

    public void initUI() {
        mExpandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
        mAdapter = new StoreListAdapter(this);
        mExpandable_listview.setOnChildClickListener(this);

        mExpandable_listview.setOnGroupCollapseListener(this);
        mExpandable_listview.setOnGroupExpandListener(this);
        mApiCounter = new ApiCounter();
        mIApiUI = new ApiView(this);
        // 上拉底部时加载
        mPageListLoader = new PageListLoader(mExpandable_listview);
        mPageListLoader.setPageSize(mLimit);
        mPageListLoader.setOnLoadingListener(this);
        mExpandable_listview.setAdapter(mAdapter);
        // Called after `setAdapter` so the loader works against the adapter that is actually
        // attached.
        mPageListLoader.onAdapterSet();
        View view = (View) findViewById(R.id.empty);
        mExpandable_listview.setEmptyView(view);
        // First page request; `mPage` is still 1 here.
        getDataFromServer(3014, null);
    }

    public void getDataFromServer(int api, String bu_code) {
        HashMap<String, String> params = new HashMap<String, String>();
        switch (api) {
            case 1001:
                params.put(ProtocolConstants.USER_NAME, mMobile);
                // Credentials come from the intent as given; they are not checked here.
                params.put("password", mPassw);
                Asimo.v1_user_login(params, mApiCounter, this);
                break;
            case 3014:
                // Picking mode asks the server for type "area_list", registration asks for "area";
                // both send the stored coordinates.
                if (mFrom_store) {
                    params.put("type", "area_list");
                } else {
                    params.put("type", "area");
                }
                params.put("longitude", Storage.getLongitudeValue(this));
                params.put("latitude", Storage.getLatitudeValue(this));
                params.put("format_id", "1");
                params.put("page", String.valueOf(mPage));
                params.put("limit", String.valueOf(mLimit));
                Asimo.v1_bu_list(params, mApiCounter, this);
                break;
            case 3047:
                params.put("bu_code", bu_code);
                params.put("mobile", mMobile);
                Asimo.v1_card_open(params, mApiCounter, this);
                break;
        }
    }

    @Override
    public void onDataArrival(Object obj, int apiNo) {
        switch (apiNo) {
            case 1001:
                LoginInfo loginInfo = (LoginInfo) obj;
                Storage.saveUserInfo(loginInfo, this);
                // Auto-login and the password are saved before moving on, so later launches can
                // sign in again without this screen.
                Storage.saveAutoLoginInfo(true, this);
                Storage.savePassword(mPassw, this);
                Intent it = new Intent(this, FavoriteActivity.class);
                it.putExtra("can_back", false);
                it.putExtra("regist", true);
                it.putExtra("card_no", mCard_no);
                IntentDataHelper.addLoginInfo(it, loginInfo);
                // Request code 50 is matched in `onActivityResult`; the screen stays open until
                // that result comes back.
                startActivityForResult(it, 50);
                break;
            case 3014:
                mList = (BuList) obj;
                if (mFrom_store && mNearestBU != null && mNearestBU.data != null && mNearestBU.data.size() > 0) {
                    mAdapter.addItem(mList.data, mNearestBU.data.get(0));
                } else {
                    mAdapter.addItem(mList.data, null);
                }
                // Example with a total of 40 and 15 per page, if each page adds 15 groups: after
                // page 1 there are 15 < 40 and more can load; after page 3 there are 45 ≥ 40, so
                // loading stops for good.
                if (mAdapter.getGroupCount() >= mList.total) {
                    mPageListLoader.onLoadAll();
                } else {
                    mPageListLoader.onLoadFinished();
                }
                break;
            case 3047:
                CardOpen cardOpen = (CardOpen) obj;
                // With no card data, the chain stops here and no login is attempted.
                if (cardOpen.getData() != null) {
                    mCard_no = cardOpen.getData().getCard_no();
                    getDataFromServer(1001, null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK leave this screen open, so the user can choose again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 50:
                    LoginInfo info = IntentDataHelper.getLoginInfo(data);
                    AppUtils.onLoginSuccess(this, info);

                    AppUtils.updateIMAccountStatus(getApplication(), this, info, Global.sLastAccountUid);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onDataFailed(Object obj, int apiNo, int errNo) {
        AppUtils.dealOnDataFailed(this, obj, errNo);
        switch (apiNo) {
            case 1001:
                break;
            case 3014:
                // Releases the loader's loading state after a failed page, so a later scroll can
                // request the same page again.
                mPageListLoader.onLoadFinished();
                break;
        }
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
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        Store data = mAdapter.getChild(groupPosition, childPosition);
        if (data != null) {
            if (mFrom_store) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                IntentDataHelper.addStore(bundle, data);
                it.putExtras(bundle);
                setResult(RESULT_OK, it);
                finish();
            } else {
                getDataFromServer(3047, data.getBu_code());
            }
        }
        // Returning true marks the tap as handled even when `getChild` gives null.
        return true;
    }

    @Override
    public void onLoading(int pagesize, int page) {
        // The loader decides the page number; the page size argument is ignored because `mLimit`
        // is already set on it.
        mPage = page;
        getDataFromServer(3014, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Asimo.ignoreTask(3014);
        Asimo.ignoreTask(3047);
        Asimo.ignoreTask(1001);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Example: with group 2 open, expanding group 5 collapses 2 and records 5. The first
        // expand of group 0 collapses nothing.
        if (lastPoint != groupPosition) {
            mExpandable_listview.collapseGroup(lastPoint);
            lastPoint = groupPosition;
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }
}
