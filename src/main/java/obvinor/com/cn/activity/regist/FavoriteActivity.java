/*
 * Shows the screen after registration or card binding, where the user picks up to three interest
 * tags before returning to the caller. On create it loads the tag list (request 3001) into a
 * TagGridAdapter on a CheckedGridview and pre-checks each tag the server marks as set. Confirm
 * joins the checked tag ids into a comma-separated string and submits it as request 3005. When
 * that reply arrives, or when there were no tags, updateTagFinished returns RESULT_OK with a
 * MainActivity intent carrying the incoming login info. Intent extras choose the title, the
 * card-number message and whether back works.
 */
package obvinor.com.cn.activity.regist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.adapter.TagGridAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.TagList;
import obvinor.com.cn.view.CheckedGridview;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener,
		Asimo.AsimoListener, CheckedGridview.MultiChoiceListener {

	private Button mbtSubmmit = null;// 提交
	private TextView mCardNoAlert;
	private String mCard_no;
	/**
	 * True by default here and in initUI; only an explicit "can_back" of false makes onBackPressed
	 * swallow the back key.
	 */
	private boolean mbCanback = true;
	private boolean mbSuccess = true;// 是否显示注册成功信息

	private boolean mBind_card = false;

	private IApiUI mApiUI;// 网络控件
	ApiCounter mApiCounter = null;// 网络连接计数器
	private final String XNAME = FavoriteActivity.class.getSimpleName();// 调试用标签名称
	private final int COLUMN_NUM = 3;// gridview 列数
	private CheckedGridview mGridview = null;
	private TagGridAdapter mAdapter;
	/**
	 * Refilled by getCheckedTagIds on each confirm click and read when request 3005 is built, so
	 * the request sends the selection made at that click.
	 */
	private String mTagIDs = "";

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register_successful);
		initData();
		initUI();
		// Sent last, after the counter, the progress view and the adapter exist, because its reply
		// fills mAdapter and checks grid items.
		getDataFromServer(3001);
	}

	 @Override
	 public void onBackPressed() {
		 if(!mbCanback)
			 return;
		 super.onBackPressed();
	 }
	 
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Asimo.ignoreTask(3001);
		Asimo.ignoreTask(3005);
	}

	public void initUI() {
		mbCanback = getIntent().getBooleanExtra("can_back", true);
		mbSuccess = getIntent().getBooleanExtra("regist", false);
		mBind_card = getIntent().getBooleanExtra("bind_card", false);
		mCard_no = getIntent().getStringExtra("card_no");
		int title = getIntent().getIntExtra("title",
				R.string.register_successful);
		setTitle(title);
		mCardNoAlert = (TextView) findViewById(R.id.cardNo_alert);

		if (mBind_card) {
			mCardNoAlert.setText(getString(
					R.string.register_successful_bind_card, mCard_no));
		} else {
			mCardNoAlert.setText(getString(
					R.string.register_successful_new_card, mCard_no));
		}

		if (mbCanback) {
			setLeft(null);
		}
		LinearLayout messageLayout = (LinearLayout) findViewById(R.id.register_suc_message);
		messageLayout.setVisibility(mbSuccess ? View.VISIBLE : View.GONE);

		mGridview = (CheckedGridview) findViewById(R.id.checkedGridview);
		// Caps the selection at three tags inside CheckedGridview; the over flag of
		// onCheckedSizeChanged drives the "too many" toast.
		mGridview.setMaxChoice(3);
		mbtSubmmit = (Button) findViewById(R.id.confirm);

		mbtSubmmit.setOnClickListener(this);

		mAdapter = new TagGridAdapter(this);
		mGridview.setAdapter(mAdapter);
		mGridview.setMultiChoiceListener(this);

	}

	private void initData() {
		mApiCounter = new ApiCounter();
		mApiUI = new ApiView(this);

	}

	private void getDataFromServer(int apiNo) {
		switch (apiNo) {
		case 3001:

			Asimo.v1_tag_list(null, mApiCounter, this);
			break;
		case 3005:

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tag_ids", mTagIDs);
			Asimo.v1_update_tag(params, mApiCounter, this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.confirm:
			mTagIDs = getCheckedTagIds();
			// When the adapter holds tags, at least one must be checked before 3005 is sent. With
			// no tags, for example after an empty 3001 reply, confirm skips the update and
			// finishes at once.
			if (mAdapter != null && mAdapter.getCount() > 0) {
				if (TextUtils.isEmpty(mTagIDs)) {
					AppUtils.showSingleButtonAlertDialog(this,
							getString(R.string.atlease_select_onetag));
				} else {
					getDataFromServer(3005);
				}
			} else {
				updateTagFinished();
			}
			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 3001:
			TagList tagList = (TagList) data;
			// A null or empty list leaves the grid unchanged and only shows the "no tags" dialog;
			// confirm will then finish without sending 3005.
			if (tagList.data != null) {
				final int size = tagList.data.size();
				if (size > 0) {
					mAdapter.clear();
					mAdapter.addAll(tagList);
					// The adapter was filled from this same list, so grid position i is
					// tagList.data.get(i). An is_set of "1" checks the item; any other value, null
					// included, unchecks it.
					for (int i = 0; i < size; i++) {
						TagList.Data tag = tagList.data.get(i);
						// value:0，未选中 ,value =1 选中
						mGridview.setItemChecked(i, "1".equals(tag.is_set));
					}

				} else {
					AppUtils.showAlertDialog(this,
							getString(R.string.no_tags_now));
				}
			} else {
				AppUtils.showAlertDialog(this, getString(R.string.no_tags_now));
			}
			break;

		case 3005:
			BaseInfo info = (BaseInfo) data;
			updateTagFinished();
			break;

		default:
			break;
		}
	}

	private void updateTagFinished() {
		Intent intent = new Intent(this, MainActivity.class);
		// Copies the login info from the incoming intent into the result, so the caller receives
		// it together with RESULT_OK.
		IntentDataHelper.addLoginInfo(intent, IntentDataHelper.getLoginInfo(getIntent()));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		AppUtils.dealOnDataFailed(this, data, type);
	}

	@Override
	public void onNetShow() {
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}

	private String getCheckedTagIds() {
		StringBuffer result = new StringBuffer();
		int[] position = mGridview.getCheckedPosition();

		// Each checked position is looked up in the current adapter contents to get its tag_id.
		for (int i : position) {
			TagList.Data data = (TagList.Data) mAdapter.getItem(i);
			result.append(data.tag_id).append(",");
		}

		// Drops the trailing comma: checked ids 4 and 9 build "4,9," and become "4,9". With
		// nothing checked the buffer is empty, nothing is removed and "" is returned.
		if (result.length() - 1 > 0)
			result.deleteCharAt(result.length() - 1);

		return result.toString();
	}

	@Override
	public void onCheckedSizeChanged(int size, boolean over) {
		// 未选择时禁用确定按钮
		mbtSubmmit.setEnabled(size > 0);
		if (over) {
			Toast.makeText(this, R.string.favorite_too_more, Toast.LENGTH_SHORT)
					.show();
		}
		// Shown each time the selection falls to zero, when confirm has just been disabled.
		if (size == 0) {
			Toast.makeText(this, R.string.favorite_null, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemCheckChange(long position, boolean checked) {

	}

}
