/*
 * Lets the user create a new invoice, or edit an existing one, by choosing a type (personal "1" or
 * company "2"), typing a title and picking one of six content categories. The type and content
 * buttons update mCurrentInvoiceType, mCurrentInvoiceContent and the button backgrounds in
 * onClick. The title-bar confirm button checks the title, then calls getDataFromServer with 3033
 * (update) when an "invoice" extra arrived in the intent, or 3029 (add) when it did not. Asimo
 * reports back through onDataArrival, which sets RESULT_FIRST_USER and finishes, while onNetShow
 * and onNetDismiss drive the loading view.
 */
package obvinor.com.cn.activity.invoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.InvoiceList;

public class AddNewInvoiceActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener {

	private EditText mInvoice_title;
	private Button mPerson;
	private Button mCompany;

	private Button mFood;
	private Button mOffice;
	private Button mLive;
	private Button mStationery;
	private Button mGift;
	private Button mSport;

	// ////////////////这些代码请到initData函数中初始化///////////////////
	private ApiCounter mApiCounter = null; // 计数器
	private ApiView mApiView = null; // 加载中的提示框
	private String mCurrentInvoiceType = ""; // 发票类型(1，个人发票  2，单位发票)
	private String mCurrentInvoiceContent = ""; // 发票内容
	/**
	 * Invoice being edited, or null when adding; its id is sent only with the update request.
	 */
	private InvoiceList.Data mData;
	/**
	 * True only when an invoice was passed in, and it makes confirm send 3033 instead of 3029.
	 */
	private boolean mUpdate_invoice = false;

	private String TAG = "AddNewInvoiceActivity";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        // initUI must run before initData, because setDefaultInfo in initData writes to the button
        // and EditText fields that initUI binds.
        initUI();
        initTitle();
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


	@Override
    public void onDestroy()
    {
    	super.onDestroy();
    	// Tells Asimo to ignore task 3029, the add request, once the screen is destroyed.
    	Asimo.ignoreTask(3029);
    }
	
	@SuppressLint("ResourceAsColor")
    private void initTitle()
	{
		Button left_button = (Button)this.findViewById(R.id.left_button_in_titlebar);
		left_button.setVisibility(View.VISIBLE);
		TextView title = (TextView)this.findViewById(R.id.center_title_in_titlebar);
		title.setText(R.string.invoice);
		
		Button right_button = (Button)this.findViewById(R.id.right_button_in_titlebar);
		right_button.setBackgroundResource(R.drawable.title_button_selector);
		right_button.setText(R.string.confirm);
		right_button.setTextColor(R.color.red_text);
		right_button.setVisibility(View.VISIBLE);
		
		left_button.setOnClickListener(this);
		right_button.setOnClickListener(this);
	}

	private void initUI()
	{
		setContentView(R.layout.invoice);
		
		mPerson = (Button) this.findViewById(R.id.person);
		mCompany = (Button) this.findViewById(R.id.company);
		
		mFood = (Button) this.findViewById(R.id.food);
		mOffice = (Button) this.findViewById(R.id.office);
		mLive = (Button) this.findViewById(R.id.live);
		mStationery = (Button) this.findViewById(R.id.stationery);
		mGift = (Button) this.findViewById(R.id.gift);
		mSport = (Button) this.findViewById(R.id.sport);
		
		mPerson.setOnClickListener(this);
		mCompany.setOnClickListener(this);
		mFood.setOnClickListener(this);
		mOffice.setOnClickListener(this);
		mLive.setOnClickListener(this);
		mStationery.setOnClickListener(this);
		mGift.setOnClickListener(this);
		mSport.setOnClickListener(this);
		mInvoice_title=(EditText) this.findViewById(R.id.invoice_title);
		
		
	}
	
	private void initData()
	{
		mApiCounter = new ApiCounter(); // 计数器
		mApiView = new ApiView(this); // 加载中的提示框
		
		// Defaults for a new invoice are personal type and the food content string; setDefaultInfo
		// overwrites them in edit mode.
		mCurrentInvoiceType = "1";
		mCurrentInvoiceContent = this.getString(R.string.food);
		
	    // A missing extra yields null, which keeps the screen in add mode.
	    mData = (InvoiceList.Data)this.getIntent().getSerializableExtra("invoice");
		if(mData != null)
		{
			mUpdate_invoice = true;
			setDefaultInfo(mData);
		}
	}
	
	
	/**
	 * Sends the current selection with the title trimmed. The 3033 branch reads mData.id, so it is
	 * only reached in update mode, and any other apiNo sends nothing.
	 */
	private void getDataFromServer(int apiNo)
	{
		switch (apiNo)
		{
		case 3029: // 新增发票
			HashMap<String, String> par = new HashMap<String, String>();
			par.put("type", mCurrentInvoiceType);
			par.put("name", mInvoice_title.getText().toString().trim());
			par.put("content", mCurrentInvoiceContent);
			Asimo.v1_invoice_add(par, mApiCounter, this);
			break;
		case 3033: // 修改发票
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id", mData.id);
			params.put("type", mCurrentInvoiceType);
			params.put("name", mInvoice_title.getText().toString().trim());
			params.put("content", mCurrentInvoiceContent);
			Asimo.v1_invoice_update(params, mApiCounter, this);
			
			break;
		}
	}
	

	@Override
	public void onClick(View v)
	{
		int viewId = v.getId();
		switch (viewId) {
		
		
		case R.id.person:
			// Type buttons toggle between two states and keep the title field visible for both
			// types.
			mPerson.setBackgroundResource(R.drawable.btn_selected);
			mCompany.setBackgroundResource(R.drawable.btn_default);
			mCurrentInvoiceType="1";
			mInvoice_title.setVisibility(View.VISIBLE);
			break;
		case R.id.company:
			mPerson.setBackgroundResource(R.drawable.btn_default);
			mCompany.setBackgroundResource(R.drawable.btn_selected);
			mCurrentInvoiceType="2";
			mInvoice_title.setVisibility(View.VISIBLE);
			break;
		case R.id.food:
			// Every content button first clears all six backgrounds, then highlights itself, so
			// only one shows as selected.
			setInvoiceContentNotSelected();
			mFood.setBackgroundResource(R.drawable.btn_selected);
			mCurrentInvoiceContent=this.getString(R.string.food);
			break;
		case R.id.office:
			setInvoiceContentNotSelected();
			mOffice.setBackgroundResource(R.drawable.btn_selected);
			mCurrentInvoiceContent=this.getString(R.string.office);
			break;
		case R.id.live:
			setInvoiceContentNotSelected();
			mLive.setBackgroundResource(R.drawable.btn_selected);
			mCurrentInvoiceContent=this.getString(R.string.live);
			break;
		case R.id.stationery:
			setInvoiceContentNotSelected();
			mStationery.setBackgroundResource(R.drawable.btn_selected);
			mCurrentInvoiceContent=this.getString(R.string.stationery);
			break;
		case R.id.gift:
			setInvoiceContentNotSelected();
			mGift.setBackgroundResource(R.drawable.btn_selected);
			mCurrentInvoiceContent=this.getString(R.string.gift);
			break;
		case R.id.sport:
			setInvoiceContentNotSelected();
			mSport.setBackgroundResource(R.drawable.btn_selected);
			mCurrentInvoiceContent=this.getString(R.string.sport);
			break;

		// RESULT_OK is ignored by InvoiceManagerActivity, which only reloads on RESULT_FIRST_USER,
		// so going back does not refetch the list.
		case R.id.left_button_in_titlebar:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.right_button_in_titlebar:
			
			// Blocks the request only when the title is visible and empty after trimming; for
			// example, "  " trims to "" and shows the alert instead of sending anything.
			if (mInvoice_title.getVisibility()==View.VISIBLE&&(mInvoice_title.getText().toString().trim()==null||TextUtils.isEmpty(mInvoice_title.getText().toString().trim())))
			{
				AppUtils.showAlertDialog(this, this.getString(R.string.empty_company_name));
				break;
			}
			
			if (mUpdate_invoice) {
				getDataFromServer(3033);
			}else{
				getDataFromServer(3029);				
			}
			
			break;
		}
	}
	
	@Override
	public void onDataArrival(Object data, int apiNo)
	{
		switch (apiNo)
		{
		case 3029:
			// Both success paths return RESULT_FIRST_USER, which is what makes the manager screen
			// reload its list.
			this.setResult(Activity.RESULT_FIRST_USER);
			finish();
			break;
		case 3033:
			this.setResult(Activity.RESULT_FIRST_USER);
			finish();
			break;
			
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type)
	{
		// On failure the screen stays open with its inputs intact, so the user can confirm again.
		AppUtils.dealOnDataFailed(this, data, type);
	}

	@Override
	public void onNetShow() {

		// mApiView is created in initData, so these callbacks rely on initData having run first.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {

		mApiView.dismissApiView();
	}
	
	
	/**
	 * Resets all six content buttons to the default background; callers then highlight the chosen
	 * one.
	 */
	public void setInvoiceContentNotSelected()
	{
		mFood.setBackgroundResource(R.drawable.btn_default);
		mLive.setBackgroundResource(R.drawable.btn_default);
		mOffice.setBackgroundResource(R.drawable.btn_default);
		mSport.setBackgroundResource(R.drawable.btn_default);
		mStationery.setBackgroundResource(R.drawable.btn_default);
		mGift.setBackgroundResource(R.drawable.btn_default);
	}
	
	
	public void setInvoiceTypeNotSelected()
	{
		mPerson.setBackgroundResource(R.drawable.btn_default);
		mCompany.setBackgroundResource(R.drawable.btn_default);
	}
	
	
	
	
	/**
	 * Copies an existing invoice into the form. A type other than "1" or "2" leaves both type
	 * buttons unselected and mCurrentInvoiceType at the "1" set in initData. The title text is
	 * filled only for type "2". Content is matched against the six localized category strings;
	 * when none matches, no content button is highlighted and the content stays at the food
	 * default.
	 */
	public void setDefaultInfo(InvoiceList.Data data)
	{
		setInvoiceTypeNotSelected();
		setInvoiceContentNotSelected();
		if ("1".equals(data.type)) {
			mPerson.setBackgroundResource(R.drawable.order_button_selected);
			mCurrentInvoiceType = "1";// 个人发票
		} else if ("2".equals(data.type)) {
			mCompany.setBackgroundResource(R.drawable.order_button_selected);
			mInvoice_title.setVisibility(View.VISIBLE);
			mInvoice_title.setText(data.name);
			mCurrentInvoiceType = "2";
		}
		
		
		
		if(data.content.equals(this.getString(R.string.food)))
		{
			mFood.setBackgroundResource(R.drawable.order_button_selected);
			mCurrentInvoiceContent = this.getString(R.string.food);
		}
		else if(data.content.equals(this.getString(R.string.live)))
		{
			mLive.setBackgroundResource(R.drawable.order_button_selected);
			mCurrentInvoiceContent = this.getString(R.string.live);
		}
		else if(data.content.equals(this.getString(R.string.office)))
		{
			mOffice.setBackgroundResource(R.drawable.order_button_selected);
			mCurrentInvoiceContent = this.getString(R.string.office);
		}
		else if(data.content.equals(this.getString(R.string.stationery)))
		{
			mStationery.setBackgroundResource(R.drawable.order_button_selected);
			mCurrentInvoiceContent = this.getString(R.string.stationery);
		}
		else if(data.content.equals(this.getString(R.string.gift)))
		{
			mGift.setBackgroundResource(R.drawable.order_button_selected);
			mCurrentInvoiceContent = this.getString(R.string.gift);
		}
		else if(data.content.equals(this.getString(R.string.sport)))
		{
			mSport.setBackgroundResource(R.drawable.order_button_selected);
			mCurrentInvoiceContent = this.getString(R.string.sport);
		}
		
	}
	
}
