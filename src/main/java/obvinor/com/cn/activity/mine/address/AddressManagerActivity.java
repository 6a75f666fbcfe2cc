/*
 * Shows the user's saved addresses and lets them add one, make one the default, or pick one to
 * hand back to the calling screen. Server calls go through Asimo under two API numbers: 1002 loads
 * the list and 3030 sets the default. Both answers arrive in onDataArrival, which refills the
 * adapter or, after a default is set, reloads the list. The activity is passed to the adapter
 * twice, and OnRequest2ServerListener turns an address id into a set-default request. Picking an
 * item or pressing back returns result code 1 with the chosen node under "addressnode".
 */
package obvinor.com.cn.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.adapter.AddressManagerAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.Request2ServerListener;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.AddressList;
import obvinor.com.cn.protocol.clazz.BaseInfo;

/**
 * 地址管理页面
 * 
 */
public class AddressManagerActivity extends BaseActivity implements Asimo.AsimoListener, AdapterView.OnItemClickListener, Request2ServerListener {
	
	private ListView mAddressList = null;
	private AddressManagerAdapter mAddAdapter = null;

	// 数据请求器
	private ApiCounter mApiCounter = null;
	// 数据请求器的View
	private ApiView mApiView = null;
	
	// 进来的方式
	private boolean mFromMore;

	/**
	 * initUI must run before initData, because initData attaches the adapter to the ListView that
	 * initUI looks up; the list is then requested at once.
	 */
	@Override
	public void localOnCreate(Bundle savedInstanceState) {
		/* 初始化UI */
		this.initUI();
		/* 初始化数据 */
		this.initData();
		// 得到地址信息
		getDataFromServer(1002, null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 日志
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		// 日志
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消地址列表请求
		Asimo.ignoreTask(1002);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child screen that returns code 1, such as the add-address screen opened by
		// onRightClick, causes the list to be fetched again.
		if (resultCode == 1) {
			// 得到地址信息
			getDataFromServer(1002, null);
		}
	}
	
	// 初始化UI
	private void initUI() {

		setContentView(R.layout.addressmanager);

		// 设置标题信息
		setLeft(null);
		setTitle(R.string.addressmng);
		setRight(getString(R.string.add));
		mAddressList = (ListView) findViewById(R.id.address_list);
	}

	// 初始化数据
	private void initData() {
		// 设置适配器
		mAddAdapter = new AddressManagerAdapter(this, this);
		mAddressList.setAdapter(mAddAdapter);

		// 请求器的
		mApiView = new ApiView(this);
		mApiCounter = new ApiCounter();
		// 看看是从哪里进来的,如果不是从更多进来的.那么就打开地址选择监听是
		mFromMore = getIntent().getBooleanExtra("from_more", false);
		// Item clicks return an address only when the caller did not pass from_more=true, so
		// browsing from that entry never finishes the screen on a tap.
		if (!mFromMore) {
			mAddressList.setOnItemClickListener(this);
		}
	}

	// 得到数据
	private void getDataFromServer(int apiNo, String address_id) {
		switch (apiNo) {
		case 1002:
			// 得到地址列表
			Asimo.v1_address_list(null, mApiCounter, this);
			break;
		case 3030:
			// 设置默认地址
			HashMap<String, String> params = new HashMap<String, String>();
			
			// With a null id no request is sent, so no callback or reload follows.
			if (address_id != null) {
				params.put("id", address_id);
				Asimo.v1_address_set(params, mApiCounter, this);
			}

			break;
		}
	}

	// 得到数据后的回调
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 1002:
			// 地址列表
			AddressList addList = (AddressList) data;
			mAddressList.setAdapter(mAddAdapter);
			mAddAdapter.setData(addList.data);
			break;
		case 3030:
			// 设置默认地址
			BaseInfo baseInfo = (BaseInfo) data;
			// 得到地址信息
			getDataFromServer(1002, null);
			Toast.makeText(this, baseInfo.message, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	// 得到数据失败
	public void onDataFailed(Object data, int apiNo, int type) {
		AppUtils.dealOnDataFailed(this, data, type);
	}

	// 网络请求中
	public void onNetShow() {
		mApiView.showApiView();
	}

	// 网络请求结束
	public void onNetDismiss() {
		mApiView.dismissApiView();
	}

    /* (non-Javadoc)
     * @see obvinor.com.cn.activity.BaseActivity#onRightClick(android.view.View)
     * 添加新地址
     */
    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        
        JumpCenter.jump2AddNewAddressActivity(this, true, null);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The key "addressnode" and result code 1 match onBackPressed, so callers read the same
		// extra whichever way the screen closes.
		AddressList.AddressNode addressNode = mAddAdapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("addressnode", addressNode);
		Intent addressIntent = new Intent();
		addressIntent.putExtras(bundle);
		setResult(1, addressIntent);
		finish();
	}

	@Override
	public void OnRequest2ServerListener(String id) {
		getDataFromServer(3030, id);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// 有地址时返回第一个地址
		if (mAddAdapter.getCount() > 0) {
			// 默认地址
			AddressList.AddressNode addressNode = mAddAdapter.getItem(0);
			// On back, the first row is returned as the default address; with an empty list no
			// result is set, so the caller receives Android's default RESULT_CANCELED.
			Bundle bundle = new Bundle();
			bundle.putSerializable("addressnode", addressNode);
			Intent addressIntent = new Intent();
			addressIntent.putExtras(bundle);
			setResult(1, addressIntent);
		}
		// setResult has to come before super.onBackPressed, which finishes the activity and
		// delivers the result.
		super.onBackPressed();
	}
	
}
