/*
 * Shows and posts comments for either a goods item or a DM entry, chosen by the comment_type
 * extra. onCreate must run initTitleBar first because it reads mType, then initUI, which creates
 * the list, PageListLoader and input views. initData then uses those to pick the list API (3020
 * for goods, 3022 for DM) and request page 1. PageListLoader requests later pages through
 * onLoading. Each reply appends its rows, then reports all loaded once the adapter holds at least
 * the server total, or finished otherwise. A successful post (3021 or 3023) clears the input,
 * resets to page 1 and reloads, with a flag that clears the old rows when the reply arrives.
 * Leaving returns result code 1 with is_dm_comment.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.classify.adapter.WaresDiscussdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PageListLoader;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.CommentList;

public class CommentActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener,
		PageListLoader.onPageLoadListener {
	private final String XNAME = "GoodsCommentActivity";
	private EditText mComment;
	private Button mSubmit_comment;
	private ListView mComment_list;
	private WaresDiscussdapter mAdapter;
	private CommentList mCommentList;
	private PageListLoader mPageListLoad;
	private ApiCounter mApiCounter;
	private IApiUI mApiUI;
	private String mBu_goods_id;
	private String mType;
	/**
	 * From the buy_status extra, default 0. A value of 0 hides the input row, and only 1 allows
	 * posting a goods comment.
	 */
	private int mBuy_status;
	private String mDm_id;
	/**
	 * Set true after a DM comment post succeeds. Set false on a rejected post or on any API
	 * failure. Returned to the caller as is_dm_comment.
	 */
	private boolean isDmComment = false;
	private boolean isGoodsComment = false;
	 LinearLayout mCommentLinearLayout;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		initTitleBar();
		initUI();
		initData();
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
	 * When true, the next 3020 reply replaces the list instead of appending to it. A successful
	 * goods post sets it, and the reply clears it once used.
	 */
	boolean ifClearGoods = false;
	private void initTitleBar() {
		mType = getIntent().getStringExtra("comment_type");
		TextView titleTextView = ((TextView) findViewById(R.id.center_title_in_titlebar));
		titleTextView.setText(R.string.goods_comment);
		// Any comment_type other than dm_comment_type keeps the goods comment title.
		if ("dm_comment_type".equals(mType)) {
			titleTextView.setText(R.string.dm_comment);
		}
		/* 返回 */
		Button btnBack = (Button) findViewById(R.id.left_button_in_titlebar);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
	}

	/**
	 * Page of the next list request. onLoading sets it from the loader, and a successful post
	 * resets it to 1.
	 */
	private int mnPage = 1;
	private int mnLimit = 10;

	private void initUI() {
		mComment_list = (ListView) findViewById(R.id.comment_list);
		mPageListLoad = new PageListLoader(mComment_list);
		mPageListLoad.setOnLoadingListener(this);
		// The loader's page size is kept equal to the limit sent with each list request.
		mPageListLoad.setPageSize(mnLimit);
		mAdapter = new WaresDiscussdapter(getApplicationContext());
		mComment_list.setAdapter(mAdapter);
		mPageListLoad.onAdapterSet();
		mComment = (EditText) findViewById(R.id.comment);
		mSubmit_comment = (Button) findViewById(R.id.submit_comment);
		mSubmit_comment.setOnClickListener(this);
		mCommentLinearLayout = (LinearLayout) findViewById(R.id.comment_ll);
	}

	private void initData() {
		mApiUI = new ApiView(getApplicationContext());
		mApiCounter = new ApiCounter();
		// With no comment_type, or an unknown one, nothing is requested and the list stays empty.
		if (mType != null) {
			if (mType.equals("goods_comment_type")) {
				mBu_goods_id = getIntent().getStringExtra("id");
				mBuy_status = getIntent().getIntExtra("buy_status", 0);
				if (mBuy_status == 0) {
					mCommentLinearLayout.setVisibility(View.GONE);
				}
				mAdapter.clear();
				mPageListLoad.onAdapterSet();
				getDataFromServer(3020);
			} else if (mType.equals("dm_comment_type")) {
				mDm_id = getIntent().getStringExtra("id");
				mAdapter.clear();
				mPageListLoad.onAdapterSet();
				getDataFromServer(3022);
			}
		}
	}
	boolean ifClearDm = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_comment:
			// Blank or whitespace-only input is ignored silently. For goods, only buy_status 1
			// posts; any other value shows an alert instead.
			if (!checkIfEmpty() && mType != null) {
				if (mType.equals("goods_comment_type")) {
					// 请求服务器，提交评价信息
					if (mBuy_status == 1) {
						getDataFromServer(3021);
					} else {
						AppUtils.showSingleButtonAlertDialog(this, getString(R.string.goods_comment_alert));
						return;
					}
				} else if (mType.equals("dm_comment_type")) {
					getDataFromServer(3023);
				}
			}
			break;
		case R.id.left_button_in_titlebar:
			// The title back button and the system back key both set result code 1 with
			// is_dm_comment before finishing.
			Intent it = new Intent();
			it.putExtra("is_dm_comment",isDmComment);
			setResult(1, it);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent it = new Intent();
		it.putExtra("is_dm_comment",isDmComment);
		setResult(1, it);
		finish();
	};

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 3020:
			mCommentList = (CommentList) data;
			int total = 0;
			if (mCommentList != null) {
				total = mCommentList.total;
			}
			// 如果不做判断，会崩溃
			if (mCommentList != null && mCommentList.data != null) {
				if (ifClearGoods) {
					ifClearGoods = false;
					mAdapter.clear();
					mPageListLoad.onAdapterSet();
				}
				mAdapter.addData(mCommentList.data);
				mAdapter.notifyDataSetChanged();
				// Example: with a total of 25, the adapter holds 20 after the second page, so the
				// loader is told the page finished. After the third page it holds 25, so the
				// loader is told all is loaded.
				if (mAdapter.getCount() >= mCommentList.total) {
					mPageListLoad.onLoadAll();
				} else {
					mPageListLoad.onLoadFinished();
				}
			} else {
				mPageListLoad.onLoadAll();
			}
			break;
		case 3021:
			BaseInfo baseInfo = (BaseInfo) data;
			// Any other status leaves the input and list untouched. On success, the new comment is
			// shown by reloading from page 1, and ifClearGoods makes that reply replace the old
			// rows.
			if (baseInfo != null && baseInfo.status == 1) {
				// 评价成功，刷新界面
				mComment.setText("");
				mPageListLoad.onAdapterSet();
				isGoodsComment = true;
				ifClearGoods =true;
				mnPage = 1;
				getDataFromServer(3020);
			}
			break;
		case 3022:
			mCommentList = (CommentList) data;
			int t = 0;
			if (mCommentList != null) {
				t = mCommentList.total;
			}
			// 如果不做判断，会崩溃
			if (mCommentList != null && mCommentList.data != null) {
				if (ifClearDm) {
					ifClearDm = false;
					mAdapter.clear();
					mPageListLoad.onAdapterSet();
				}
				mAdapter.addData(mCommentList.data);
				mAdapter.notifyDataSetChanged();
				if (mAdapter.getCount() >= mCommentList.total) {
					mPageListLoad.onLoadAll();
				} else {
					mPageListLoad.onLoadFinished();
				}
			} else {
				mPageListLoad.onLoadAll();
			}
			break;
		case 3023:
			BaseInfo baseIf = (BaseInfo)data;
			if(baseIf != null){
				if(baseIf.status == 1){
					isDmComment = true;
					ifClearDm = true;
					mComment.setText("");
					// The DM path clears the adapter at once and also sets ifClearDm, so rows are
					// cleared both now and again when page 1 arrives.
					mAdapter.clear();
					mPageListLoad.onAdapterSet();
					mnPage = 1;
					getDataFromServer(3022);
				}else{
					isDmComment = false;
				}
			}
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		AppUtils.dealOnDataFailed(this, data, type);
		// Any failed API, including list loads, resets isDmComment to false.
		isDmComment = false;
		// 如果加载失败，上拉加载更多时，调用此方法，否则变成正在加载更多XListView的footer还是转的状态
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

	/**
	 * Builds the parameters for one of the four APIs from the current fields. List calls send
	 * mnPage and mnLimit, and post calls send the trimmed input text. Unknown numbers do nothing.
	 */
	private void getDataFromServer(int apiAgreement) {
		HashMap<String, String> param;
		HashMap<String, String> pa;
		HashMap<String, String> par;
		HashMap<String, String> pm;

		switch (apiAgreement) {
		case 3020:
			param = new HashMap<String, String>();
			param.put("id", mBu_goods_id);
			param.put("page", mnPage + "");
			param.put("limit", mnLimit + "");
			Asimo.v1_goods_comment_list(param, mApiCounter, this);
			break;
		case 3021:
			pa = new HashMap<String, String>();
			pa.put("bu_goods_id", mBu_goods_id);
			pa.put("comment", mComment.getText().toString().trim());
			Asimo.v1_goods_comment(pa, mApiCounter, this);
			break;
		case 3022:
			par = new HashMap<String, String>();
			par.put("id", mDm_id);
			par.put("page", mnPage + "");
			par.put("limit", mnLimit + "");
			Asimo.v1_dm_comment_list(par, mApiCounter, this);
			break;
		case 3023:
			pm = new HashMap<String, String>();
			pm.put("dm_id", mDm_id);
			pm.put("comment", mComment.getText().toString().trim());
			Asimo.v1_dm_comment(pm, mApiCounter, this);
			break;
		default:
			break;
		}
	}

	/**
	 * Also returns true when the input view was never found, so onClick posts nothing.
	 */
	public boolean checkIfEmpty() {
		if (mComment == null || TextUtils.isEmpty(mComment.getText().toString().trim())) {
			return true;
		}
		return false;
	}

	@Override
	public void onLoading(int pagesize, int page) {
		// The loader supplies the page number, which is stored so that getDataFromServer sends it.
		this.mnPage = page;
		if (mType != null) {
			if (mType.equals("goods_comment_type")) {
				getDataFromServer(3020);
			} else if (mType.equals("dm_comment_type")) {
				getDataFromServer(3022);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is cleared and the loader reset before its listeners are removed.
		mAdapter.clear();
		mPageListLoad.onAdapterSet();
		if (mPageListLoad != null) {
			mPageListLoad.removeListeners();
		}
	}
}
