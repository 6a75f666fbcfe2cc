/*
 * Shows a full-screen popup listing a store's categories and loads them page by page. initUI hooks
 * a PageListLoader to the ListView with page size mLimit and sends the first request. Each later
 * onLoading call from the loader stores the page number and requests again. Every arrival appends
 * that page to the adapter and tells the loader either that everything is loaded or that this page
 * is done. A tap on a row hands the category to INewCategory and closes the popup.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.classify.adapter.CategoryAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PageListLoader;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.Category;

public class PopupWindowForCategory extends PopupWindow implements AdapterView.OnItemClickListener, Asimo.AsimoListener,
		PageListLoader.onPageLoadListener {
	private CategoryAdapter mAdapter;
    private ApiCounter mApiCounter;
    private IApiUI mApiUI;
    private ListView mListView;
    private View mView;
    private PageListLoader mPageListLoad;
    private int mPage;
    /**
     * Page size sent as "limit" and also given to the PageListLoader, so both agree on how many
     * rows make a page.
     */
    private int mLimit = 15;

    private final String TAG = "PopupWindowForCategory";

    private Context mContext;
    private String mStoreId;
    private INewCategory mINewCategory;
    private LayoutInflater mInflater;

    public PopupWindowForCategory(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public PopupWindowForCategory(View contentView) {
        super(contentView);
    }

    public PopupWindowForCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupWindowForCategory(Context context, INewCategory iNewCategory,
    		String storeId) {
        super(context);
        this.mContext = context;
        this.mINewCategory = iNewCategory;

        // 获取当前选中店铺ID
        this.mStoreId = storeId;

        this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initData();
        initUI();
    }

    public void initUI() {
        mView = this.mInflater.inflate(R.layout.category_listview, null);
        mListView = (ListView) mView.findViewById(R.id.listview);
        mAdapter = new CategoryAdapter(this.mContext);

        // The loader is configured before the adapter is attached, and it is told about the
        // adapter only after setAdapter.
        mPageListLoad = new PageListLoader(mListView);
        mPageListLoad.setOnLoadingListener(this);
        mPageListLoad.setPageSize(mLimit);
        mListView.setAdapter(mAdapter);
        mPageListLoad.onAdapterSet();
        TextView tv = (TextView) mView.findViewById(R.id.empty);
        // The "empty" TextView replaces the list whenever the adapter has no rows.
        mListView.setEmptyView(tv);

        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        setBackgroundDrawable(cd);

        mListView.setOnItemClickListener(this);

        // The first request sends mPage at its default of 0. Later pages use the page numbers that
        // arrive through onLoading.
        getDataFromServer(2007);

        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupWindowForCategory.this.dismiss();
            }
        });
    }

    public void initData () {
        mApiUI = new ApiView(this.mContext);
        mApiCounter = new ApiCounter();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category.Data data = this.mAdapter.getItem(position);
		if (data != null) {
			mINewCategory.selectNewCategory(position, data);
			dismiss();
		}
	}

    void getDataFromServer(int apiNo) {
        switch (apiNo) {
            case 2007:
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("bu_id", mStoreId);
                params.put("page", String.valueOf(mPage));
                params.put("limit", String.valueOf(mLimit));
                Asimo.v1_bu_category_list(params, mApiCounter, this);
                break;
        }
    }

	@Override
	public void dismiss() {
		super.dismiss();	
	}
	
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
			case 2007: {
				final Category list = (Category) data;
				// A total of 0 shows an "empty data" toast. If data is still non-null, the count
				// check below then compares against 0 and stops further loading.
				if (list != null && list.getTotal() == 0) {
					Toast.makeText(PopupWindowForCategory.this.mContext, R.string.empty_data, Toast.LENGTH_SHORT).show();
				}
				if (list != null && list.getData() != null) {
					mAdapter.addItem(list.getData());
					// Example: total 40 with limit 15 gives 15 and then 30 rows, each followed by
					// onLoadFinished. At 40 rows onLoadAll disables scroll loading.
					if (mAdapter.getCount() >= list.getTotal()) {
						// 禁止滑动加载
						mPageListLoad.onLoadAll();
					} else {
						mPageListLoad.onLoadFinished();
					}
				} else {
					// A missing response or missing data also ends paging, so the loader does not
					// keep asking.
					mPageListLoad.onLoadAll();
				}
				break;
			}
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		AppUtils.dealOnDataFailed(mContext, data, apiNo);
		// After a failure the loader is marked finished rather than all-loaded, so scrolling can
		// trigger the request again.
		mPageListLoad.onLoadFinished();
	}

	@Override
	public void onNetShow() {
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}

	public interface INewCategory {
        void selectNewCategory(int position, Category.Data data);
	}

	@Override
	public void onLoading(int pagesize, int page) {
		mPage = page;
		getDataFromServer(2007);
	}
}
