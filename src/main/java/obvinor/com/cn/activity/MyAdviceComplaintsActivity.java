/*
 * Lists the user's own feedback and complaints, one page at a time. initUI must run before
 * initData, because it creates the load-more footer helper and the request counter that initData
 * uses. Each request goes through Asimo with this activity as listener. A 6001 result is appended
 * to dataList and the whole list is given to the adapter, while the load-more callback asks for
 * the next page. Task 6001 is ignored once the activity is destroyed.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.MyAdviceComplaintsListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.NLoadMoreUtil;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.AdviceComplaintsList;

/*
 * 我的建议和投诉
 */
public class MyAdviceComplaintsActivity extends Activity implements
		Asimo.AsimoListener {
	private String XNAME = "ConvenienceServiceActivity";
	private TextView mCenterTitle;
	private Button mLeftButton;
	private ListView mListView;
	NLoadMoreUtil nLoadMore;// 加载更多
	/** 网络计数器 */
	private ApiCounter mApiCounter = null;
	private ApiView mApiView = null;
	private MyAdviceComplaintsListAdapter mMyAdviceListAdapter;

	/**
	 * Accumulates every page received so far; the adapter is always handed this whole list, not
	 * only the latest page.
	 */
	public List<AdviceComplaintsList.Data> dataList = new ArrayList<AdviceComplaintsList.Data>();
	/**
	 * Value sent as the page parameter of the next request.
	 */
	int start = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_advice_complaints);
		initUI();
		initData(start);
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
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Asimo.ignoreTask(6001);
	}

	/**
	 * The page sent is the start field, not startPage, and start then becomes startPage plus 10.
	 * onCreate sends page 1 and sets start to 11; the next load-more sends 11 and sets 21. Each
	 * request asks for 10 items.
	 */
	void initData(int startPage) {
		nLoadMore.showLoadMore();
		nLoadMore.setFootTextViewContent("正在加载更多...");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", this.start + "");
		params.put("limit", 10 + "");
		Asimo.v1_feedback_list(params, mApiCounter, this);
		this.start = startPage + 10;
	}

	private void initUI() {
		mCenterTitle = ((TextView) this
				.findViewById(R.id.center_title_in_titlebar));
		mCenterTitle.setText("我的留言反馈");
		mLeftButton = ((Button) this
				.findViewById(R.id.left_button_in_titlebar));
		mLeftButton.setVisibility(View.VISIBLE);
		mLeftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mMyAdviceListAdapter = new MyAdviceComplaintsListAdapter(this,this);
		mListView = (ListView) this
				.findViewById(R.id.listview_advice_complaints);
		nLoadMore = new NLoadMoreUtil(this, mListView, R.layout.load_more_food_item, R.id.loadMoreHintTxt,R.id.loadMoreProgress);
		// Reaching the footer re-enters initData with the current start value.
		nLoadMore.setLoadMoreListener(new NLoadMoreUtil.LoadMoreListener() {
			public void requestHanlder() {
				initData(start);
			}
		});
		mListView.setAdapter(mMyAdviceListAdapter);
		mApiView = new ApiView(this);
		mApiCounter = new ApiCounter();
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 6001:
			AdviceComplaintsList adviceComplaintsList = (AdviceComplaintsList) data;
			// A null result leaves the list and adapter unchanged.
			if (adviceComplaintsList != null) {
				dataList.addAll(adviceComplaintsList.data);
				mMyAdviceListAdapter.setData(dataList);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int ErrorType) {
		AppUtils.dealOnDataFailed(this, data, ErrorType);
	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.dismissApiView();
	}
}
