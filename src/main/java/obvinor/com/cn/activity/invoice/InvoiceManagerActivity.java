/*
 * Shows the user's invoice list, lets them pick one and opens the screen for adding a new one.
 * Creation requests list 3028, and onDataArrival loads the result into the adapter. The title-bar
 * right button opens the add screen, and onActivityResult refetches the list when that screen
 * returns RESULT_FIRST_USER. OnRequest2ServerListener sends request 3032 with an id and reloads
 * the list after it succeeds. Tapping a row returns that invoice under the "invoice" extra with
 * RESULT_FIRST_USER and closes the screen.
 */
package obvinor.com.cn.activity.invoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.adapter.InvoiceAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.appinterface.Request2ServerListener;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.InvoiceList;

@SuppressLint("ResourceAsColor") 
public class InvoiceManagerActivity extends BaseActivity implements Asimo.AsimoListener, AdapterView.OnItemClickListener, Request2ServerListener
{

	private String XNAME = "InvoiceManagerActivity";
	private ListView mListView;
	private InvoiceAdapter mAdapter;

	// ////////////////这些代码请到initData函数中初始化///////////////////
	private ApiCounter mApiCounter; // 计数器
	private IApiUI mApiUI; // API加载中的UI提示
	private InvoiceList mInvoiceList; // 发票列表


	
	

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// The layout is set first so that findViewById in initUI can find the list view.
		this.setContentView(R.layout.invoice_manager);
		
		initTitle();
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



	public void initTitle() 
	{
		this.setTitle(R.string.invoice_manage);
		this.setLeft("");
		this.setRight(this.getString(R.string.add));
		
	}

	public void initUI() {
		
		mListView = (ListView) this.findViewById(R.id.invoice_list);
		// The activity itself is passed as both constructor arguments, and it implements
		// Request2ServerListener.
		this.mAdapter = new InvoiceAdapter(this, this);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
		
		
	}

	public void initData() {

		mApiCounter = new ApiCounter(); // 计数器
		mApiUI = new ApiView(this); // API加载中的UI提示
		getDataFromServer(3028, null); // 获取数据
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_FIRST_USER triggers a reload; AddNewInvoiceActivity returns it after a
		// successful add or update, and returns RESULT_OK on back.
		if (resultCode == Activity.RESULT_FIRST_USER)
		{
			getDataFromServer(3028, null); // 获取数据
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	

	/**
	 * id is used only by 3032; the list request 3028 sends no parameters.
	 */
	public void getDataFromServer(int apiNo, String id) {
		switch (apiNo) {
		case 3028: // 发票列表
			Asimo.v1_invoice_list(null, mApiCounter, this);
			break;
			
		case 3032: // 设置发票
			HashMap<String,String> par = new HashMap<String,String>();
			par.put("id", id);
			Asimo.v1_invoice_set(par, mApiCounter, this);
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 3028:
			mInvoiceList = (InvoiceList) data;
			// When the list is null or empty, the adapter is left untouched and keeps whatever
			// rows it already held.
			if (mInvoiceList.data != null && mInvoiceList.data.size() > 0) {
				mListView.setAdapter(mAdapter);
				mAdapter.setData(mInvoiceList.data);
			}
			break;
		case 3032:
			// After a successful set, the list is fetched again so the rows match the server.
			getDataFromServer(3028, null); // 获取数据
			break;
		}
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
	
	
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// Passes null as the invoice data, meaning no existing invoice is handed to the add
		// screen.
		JumpCenter.jump2AddInvoiceActivity(this, true, null);
	}



	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
	{
		
		InvoiceList.Data data = this.mAdapter.getItem(position);
		Bundle bundle  = new Bundle();
	    bundle.putSerializable("invoice", data);
	    Intent invoiceIntent = new Intent();
	    invoiceIntent.putExtras(bundle);
	    // Uses the same "invoice" key and Data type that AddNewInvoiceActivity reads from its
	    // intent.
	    setResult(Activity.RESULT_FIRST_USER,invoiceIntent);
	    finish();
	}



	@Override
	public void OnRequest2ServerListener(String id) 
	{
		getDataFromServer(3032, id); // 获取数据
	}
	
}
