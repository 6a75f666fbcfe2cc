/*
 * Shows a paged list of stores near the saved coordinates and returns the tapped store to the
 * caller. initViews builds the adapter from the "pick_stores" extra and fetches the first page.
 * Each successful response is appended to the adapter and advances pageIndex. The scroll listener
 * asks for the next page whenever the list comes to rest on its last row, until a short page
 * clears hasMore. showLoading and onFinish show and hide the dialog around each request.
 */
package obvinor.com.cn.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.adapter.PickStoresAdapter;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.util.DialogUtils;

public class PickStoresActivity extends BaseActivity
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ResponseListener {
    private ListView storeListView;
    private RequestManager storeRequest;
    private DialogControl loadingHelper;
    private PickStoresAdapter storeAdapter;
    private int selectedIndex;
    private String logTag = PickStoresActivity.class.getSimpleName();
    /**
     * pageIndex is the 1-based number of the next page to request, not the last one loaded.
     */
    private int pageIndex = 1, pageSize = 15;
    private boolean hasMore = true;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.pick_stores);
        setTitle(R.string.pick_stores_title);
        setTitleButton("");
        Bundle extra = getIntent().getExtras();
        String pickStores = extra.getString("pick_stores");
        storeListView = (ListView) findViewById(R.id.storeListView);
        storeAdapter = new PickStoresAdapter(this, this, pickStores);
        storeListView.setOnItemClickListener(this);
        storeListView.setOnScrollListener(this);
        storeListView.setAdapter(storeAdapter);
        storeRequest = new RequestManager();
        loadingHelper = new DialogHelper(this);
        loadStores();
    }

    @Override
    public final void onSuccess(Object response, int request) {
        switch (request) {
            case 7003:
                // Advanced only on success, so a failed request asks for the same page again on
                // the next idle scroll.
                pageIndex++;
                BuList buList = (BuList) response;
                int before = storeAdapter.getCount();
                this.storeAdapter.addStores(buList.data);
                // Counts the rows the adapter actually gained. For example, 30 rows plus a 9-row
                // page gives 9, which is under 15, so paging stops.
                if (storeAdapter.getCount() - before < pageSize) {
                    hasMore = false;
                }
                break;
        }
    }

    @Override
    public final void onFailure(Object response, int request, int statusCode) {
        DialogUtils.showResultToast(this, response, statusCode);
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
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedIndex = position;
        BuList.Data store = storeAdapter.getStoreAt(selectedIndex);
        Bundle args = new Bundle();
        args.putSerializable("pick_stores", store);
        Intent data = new Intent();
        data.putExtras(args);
        // The caller receives result code 1 with the chosen BuList.Data as a Serializable under
        // "pick_stores".
        this.setResult(1, data);
        this.finish();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 当不滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && hasMore
                && absListView.getLastVisiblePosition() >= absListView.getCount() - 1) {
            loadStores();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void loadStores(){
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("longitude", AppPrefs.getLongitude(this));
        params.put("latitude", AppPrefs.getLatitude(this));
        // Page and limit go into the query map as strings.
        params.put("page", pageIndex + "");
        params.put("limit", pageSize + "");
        ApiRequest.listNetBus(params, storeRequest, this);
    }
}
