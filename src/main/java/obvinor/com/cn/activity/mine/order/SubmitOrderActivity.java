/*
 * Shows the order confirmation screen for a ConfirmBuy object passed in the launching intent, then
 * submits the order through api number 3012. Startup runs initUI, initData, updateUI and
 * setListener in that order; updateUI inflates one block per order, an online block for order_type
 * "2" and an offline block for "1". Button clicks and the address and invoice screens' results
 * change the string fields that become request parameters. On submit, getSplitStr packs each
 * order's remark and pickup time from two maps keyed by order id, checkReceiverInfo validates the
 * receiver, and getDataFromServer sends the request. A successful reply opens the order info
 * screen and finishes this one.
 */
package obvinor.com.cn.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.adapter.AbstractSpinerAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.AddressList;
import obvinor.com.cn.protocol.clazz.ConfirmBuy;
import obvinor.com.cn.protocol.clazz.GoodsOrderInfo;
import obvinor.com.cn.protocol.clazz.InvoiceList;
import obvinor.com.cn.protocol.clazz.OrderInfo;
import obvinor.com.cn.view.SpinerPopWindow;

/**
 * Handles three kinds of callbacks: view clicks, Asimo network callbacks for the submit request,
 * and spinner item picks from the offline pickup-date popups.
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener, Asimo.AsimoListener,AbstractSpinerAdapter.IOnItemSelectListener{
	private final String XNAME = "SubmitOrderActivity";
	/**
	 * Holds the pickup dates from AppUtils.getCurrentData. Each offline block reloads it, so
	 * setPickTimeValue indexes the list from the most recent load.
	 */
	private List<String>mDateList;
	/** 订单信息 */
	LinearLayout mOrderLinearLayout;
	/** 提交订单 */
	Button mSubmitOrderButton;
	/**
	 * 默认的派送方式
	 */
	private String mCurrentDeliveryMethod = "delivery_rainbow";
	// Logistics_type:物流类型 1为随时送，2为工作日送，3为周末送
	private String mLogistics_type = "1";
	// Logistics_time:物流时间 1为白天，2为晚上 
	private String mLogistics_time = "1";
	// 默认是支付宝支付
	private String mCurrentPayMenthod = "alipay";
	/** 收货人的信息 */
	private TextView mOrder_Receiver;
	/**
	 * Receiver views are looked up in updateUIForReceiver, so they are null until updateUI has run
	 * with non-null data; onActivityResult checks for that before writing to them.
	 */
	private TextView mOrder_receiver_address;
	/**
	 * Invoice fields start empty. An empty type is sent as receipt_type "0", meaning no invoice.
	 */
	private String mInvoice_type ="";
	private String mInvoice_content="";
	private String mInvoice_title="";
	/**
	 * mTrue_name and mLogistics_address are the two values checkReceiverInfo requires to be
	 * non-empty before submitting.
	 */
	private String mTrue_name="";
	/**
	 * Mobile and telephone can become null when copied from server data or an address node.
	 * checkParamsNotNull turns them into "" before the request is built.
	 */
	private String mMoblie= "";
	private String mTel = "";
	/**
	 * Area and address start null and are set from the ConfirmBuy data or a returned address node.
	 */
	private String mLogistics_area;
	private String mLogistics_address;


	/**
	 * Created in initData and passed to Asimo with the submit request.
	 */
	ApiCounter mApiCounter;
	/**
	 * Shown and hidden by onNetShow and onNetDismiss around network calls.
	 */
	IApiUI mApiUI;

	/** 传递的ConfirmBuy对象  */
	ConfirmBuy mConfirmBuy;
	/** 配送方式按钮  */
	private Button mDelivery_rainbow, mDelivery_thirdparty;
	/**
	 * initLogistics assigns these from each inflated online block. With several online orders,
	 * they refer to the buttons of the last block inflated.
	 */
	private Button mAnyday_daytime, mAnyday_night, mWeekday_daytime,
			mWeekday_night, mWeekend_daytime, mWeekend_night;
	/** 支付方式按钮  */
	private Button mAlipay, mTenpay;	
	/** 传递的InvoiceList.Data对象  */
	private InvoiceList.Data mInvoice;
	/**
	 * Reassigned for every online block, so invoice results update the label of the last online
	 * block.
	 */
	private TextView mInvoice_info;
	private RelativeLayout mAddress_manage;
	/** 传递的AddressList.AddressNode对象  */
	private AddressList.AddressNode mAddressNode;
	
	// 是否是从购物车中跳转而来的如果是从购物车中跳过来的，在确认订单之后要把购物车中对应的物品进行删除
	boolean mFromCart;
	/** 订单id对应的备注输入框 */
	private HashMap<String, EditText> mRemarkList;
	/** 订单id对应的提货时间 */
	private HashMap<String, TextView> mPickTime;
	/**
	 * Rebuilt by getSplitStr on every submit and sent as split_order.
	 */
	private String mSplitStr = "";
	/**
	 * The order of these calls matters. updateUI needs mOrderLinearLayout from initUI and the maps
	 * and mConfirmBuy from initData.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.submit_order_activity);
		initUI();
		initData();
		updateUI(mConfirmBuy);
		setListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled; any other result leaves the current receiver and invoice
		// values unchanged.
		if (resultCode == 1) {
			switch (requestCode) {
			case 100 :// 地址管理修改成功之后的返回
				// Address result: copies name, area and address into the submit fields. The
				// display shows the mobile number, or the telephone number when mobile is null, or
				// "" when both are null.
				Bundle extras = data.getExtras();
				Serializable serAddNode = extras.getSerializable("addressnode");
				if (serAddNode!=null) {
					mAddressNode =(AddressList.AddressNode) serAddNode;
					mTrue_name = mAddressNode.true_name;
					mLogistics_area = mAddressNode.logistics_area;
					mLogistics_address = mAddressNode.logistics_address;	
					if (mOrder_Receiver!=null) {
						String moblie = mAddressNode.mobile == null ? mAddressNode.telephone
								: mAddressNode.mobile;
						if (moblie == null) {
							moblie = "";
						}
						// The raw mobile and telephone are stored even if null; checkParamsNotNull
						// normalizes them at submit time.
						mMoblie = mAddressNode.mobile;
						mTel = mAddressNode.telephone;
						mOrder_Receiver.setText(getString(R.string.receiver,
								mAddressNode.true_name, moblie));
					}
					if (mOrder_receiver_address!=null) {
						mOrder_receiver_address.setText(getString(
								R.string.receive_address, mLogistics_address));
					}
				}else {
					AppUtils.showSingleButtonAlertDialog(this, "sorry node == null");
				}
				break;
			// Invoice result: stores type, content and title for the request.
			case 200 :// 发票管理修改成功之后的返回
				Bundle bund = data.getExtras();
				Serializable serInvoice = bund.getSerializable("invoice");
				if (bund!=null) {
					mInvoice =(InvoiceList.Data) serInvoice;
					if (mInvoice_info!=null) {		
						mInvoice_type = mInvoice.type;
						mInvoice_content = mInvoice.content;
						mInvoice_title = mInvoice.name;
						// The label shows the invoice name, or the content when the name is null
						// or empty. For example, name "" with content "Office supplies" displays
						// "Office supplies".
						String inv_info = (mInvoice.name==null || "".equals(mInvoice.name))?mInvoice.content:mInvoice.name;
						mInvoice_info.setText(getString(R.string.invoice_title,
								inv_info));
					}
				}
				break;
			default :
				break;
			}
		}
	}

	/**
	 * Sets up the title bar, the receiver row and the two payment buttons. Views inside the order
	 * blocks are bound later, in updateUI.
	 */
	void initUI() {
		setLeft("");
		setTitle(R.string.submit_order);
		mOrderLinearLayout = (LinearLayout) findViewById(R.id.submit_order_activity_linearlayout_order);
		mSubmitOrderButton = (Button) findViewById(R.id.submit_order_activity_button_submit_order);
		// 收货人
		mAddress_manage = (RelativeLayout) findViewById(R.id.address_manage);
		mAddress_manage.setOnClickListener(this);
		
		/**支持宝支付 财付通支付 */
		mAlipay = (Button) findViewById(R.id.alipay);
		mTenpay = (Button) findViewById(R.id.tenpay);
		mAlipay.setOnClickListener(this);
		mTenpay.setOnClickListener(this);
		
		mApiUI = new ApiView(getApplicationContext());
		
	}

	/**
	 * Reads the "confirm" ConfirmBuy and the "from_cart" flag from the intent extras. Without
	 * extras, mConfirmBuy stays null and updateUI draws no orders; getBoolean yields false when
	 * the key is absent.
	 */
	void initData() {
		mApiCounter = new ApiCounter();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mConfirmBuy = (ConfirmBuy) bundle.getSerializable("confirm");
			mFromCart = bundle.getBoolean("from_cart");
		}
		// The maps must exist before updateUI, because the block builders put each order's remark
		// and pickup views into them.
		mRemarkList = new HashMap<String, EditText>();
		mPickTime = new HashMap<String, TextView>();
	}

	/**
	 * Draws nothing when confirmBuy or its data is null. The receiver section is filled first,
	 * then one block per order. Orders whose type is neither "1" nor "2" are skipped, and so are
	 * null orders.
	 */
	void updateUI(ConfirmBuy confirmBuy) {
		if (confirmBuy != null) {
			ConfirmBuy.Data data = confirmBuy.data;
			if (data!=null) {
				/** 收人的信息 */
				updateUIForReceiver(data);
				
				// A null order list is treated as empty, so only the receiver section is drawn.
				List<ConfirmBuy.Data.Order_list> order_list = data.order_list != null ? data.order_list
						: new ArrayList<ConfirmBuy.Data.Order_list>();
				for (ConfirmBuy.Data.Order_list order : order_list) {
					if (order == null) {
						continue;
					}
					String order_type = order.order_type;
					if ("2".equals(order_type)) {
						updateUIForOnline(mOrderLinearLayout, order, data);
					} else if ("1".equals(order_type)) {
						updateUIForOffline(mOrderLinearLayout, order);
					}
				}
			}
		}
	}
	

	/**
	 * 收人的信息
	 */
	private void updateUIForReceiver(ConfirmBuy.Data confirmBuyeData) {
		// Seeds the submit fields from the server's data, so the user can submit without opening
		// address management.
		mOrder_Receiver = (TextView) findViewById(R.id.submit_order_activity_textview_receiver);
		mOrder_receiver_address = (TextView) findViewById(R.id.submit_order_activity_textview_delivery_address);
		TextView goods_num = (TextView) findViewById(R.id.goods_num);
		TextView goods_amount = (TextView) findViewById(R.id.goods_amount);
		if (confirmBuyeData!=null) {
			// Displays mobile if present, else telephone, and falls back to "" so the formatted
			// string never shows null.
			String moblie = confirmBuyeData.mobile == null ? confirmBuyeData.telephone
					: confirmBuyeData.mobile;
			String name = confirmBuyeData.consignee;
			if (moblie == null) {
				moblie = "";
			}
			if (name == null) {
				name = "";
			}
			mTrue_name = name;
			mMoblie = confirmBuyeData.mobile;
			mTel = confirmBuyeData.telephone;
			mOrder_Receiver.setText(getString(R.string.receiver, name, moblie));
			String address = confirmBuyeData.logistics_address == null?"":confirmBuyeData.logistics_address;
			mLogistics_address = address;
			goods_amount.setText(getString(R.string.goods_amount, confirmBuyeData.goods_amount));
			mOrder_receiver_address.setText(getString(R.string.receive_address,
					confirmBuyeData.logistics_address));
			// Adds goods_num over every item of every order. For example, orders with items "2"
			// and "3" show 5. Items with an empty count add nothing.
			int goodsNum = 0;
			List<ConfirmBuy.Data.Order_list> order_list = confirmBuyeData.order_list;
			if (order_list!=null) {
				for (ConfirmBuy.Data.Order_list order : order_list) {
					if (order!=null) {
						List<ConfirmBuy.Data.Order_list.Goods_list> goods_list = order.goods_list;
						if (goods_list!=null) {
							for (ConfirmBuy.Data.Order_list.Goods_list  goods : goods_list) {
								String numStr = goods.goods_num;
								if (!TextUtils.isEmpty(numStr)) {
									int num = Integer.parseInt(numStr);
									goodsNum += num;
								}
							}
						}
					}
				}
			}
			goods_num.setText(getString(R.string.goods_num, goodsNum+""));
		}
	}

	/**
	 * 线上店铺商品
	 * @param data 
	 */
	void updateUIForOnline(LinearLayout orderLinearLayout, ConfirmBuy.Data.Order_list order, ConfirmBuy.Data data
			) {
		// Builds one online store block: a header, one row per item, remark, invoice and logistics
		// controls. The block is appended to orderLinearLayout.
		LinearLayout onlineLinearLayout = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.online_store, null);
		
		/** 店铺的信息 */
		TextView online_store_name = (TextView) onlineLinearLayout
				.findViewById(R.id.online_store_name);
		TextView totalPriceTextView = (TextView) onlineLinearLayout
				.findViewById(R.id.online_store_textview_goods_total_price);
		TextView totalNumberTextView = (TextView) onlineLinearLayout
				.findViewById(R.id.online_store_textview_goods_total_number);
		/** 发票编辑 */
		mInvoice_info = (TextView) onlineLinearLayout
				.findViewById(R.id.online_store_textview_goods_receipt);

		RelativeLayout invoice_info_rel = (RelativeLayout) onlineLinearLayout.findViewById(R.id.invocie_info);
		// Rebinds the shared logistics button fields to this block and registers this activity as
		// their click listener.
		initLogistics(onlineLinearLayout);

		EditText mOnline_remark = (EditText) onlineLinearLayout
				.findViewById(R.id.online_remark);
		// Tapping the invoice row goes to the invocie_info case in onClick.
		invoice_info_rel.setOnClickListener(this);
		String store_name = "";
		String totalPrice = null;
		int totalNumber = 0;
		String goods_name = "";
		String goods_num = "";
		String photo = "";
		String discount_price = "";
		String goodsSpec = "";

		/** 订单商品的上级LinearLayout */
		LinearLayout goodsLinearLayout = (LinearLayout) onlineLinearLayout
				.findViewById(R.id.online_goods_ll);
		
		List<ConfirmBuy.Data.Order_list.Goods_list> goods_list;
		// 初始化数据
		String invoice_title = "";
		
		ArrayList<GoodsOrderInfo> list = new ArrayList<GoodsOrderInfo>();
		
		// Copies receipt and logistics values from the top-level data into the submit fields.
		// These may be null here; checkParamsNotNull turns any null into "" before submitting.
		if (data!=null) {
			 
		if (data.receipt_title!=null) {
			invoice_title = data.receipt_title;
		}
	
			mInvoice_type = data.receipt_type ;
			mInvoice_content = data.receipt_content;
			mInvoice_title = data.receipt_title;
			mLogistics_area = data.logistics_area;
			mLogistics_address = data.logistics_address;
		}
		
		if (order!=null) {
			store_name= order.bu_name;
			totalPrice = order.goods_amount;
			// The order id maps to this block's remark box, which getSplitStr reads at submit
			// time. A repeated id replaces the earlier entry.
			mRemarkList.put(order.id, mOnline_remark);
			goods_list= order.goods_list;
			for (ConfirmBuy.Data.Order_list.Goods_list   goods : goods_list) {
				View view = View.inflate(this, R.layout.online_goods_item, null);
				ImageView goodsImageView = (ImageView) view
						.findViewById(R.id.online_store_imageview_goods_image);
				TextView goodsNameTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_name);
				TextView goodsSpecTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_info);
				TextView goodsPriceTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_price);
				TextView goodsNumberTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_number);
				// Null items are skipped; their inflated row is never added to the layout.
				if (goods!=null) {
					String numStr = goods.goods_num;
					if (!TextUtils.isEmpty(numStr)) {
						int num = Integer.parseInt(numStr);
						totalNumber += num;
					}
					GoodsOrderInfo goodsInfo = new GoodsOrderInfo();
					goodsInfo.store_name = store_name;
					goodsInfo.goods_name = goods.goods_name;
					if (!TextUtils.isEmpty(numStr)) {
						int num = Integer.parseInt(numStr);
						goodsInfo.goods_num = num;
					}
					
					goodsInfo.photo = goods.photo;
					goodsInfo.price = goods.discount_price;
					List<ConfirmBuy.Data.Order_list.Goods_list.Specifications> specificationsList = goods.specifications;
					// Builds this item's spec text as "key:value " pairs. For example, color=red
					// and size=L give "color:red size:L ".
					StringBuffer stringBuffer = new StringBuffer();
					if (specificationsList!=null) {
						String str = "";
						for (ConfirmBuy.Data.Order_list.Goods_list.Specifications  specification : specificationsList) {
							if (specification!=null) {
								str = specification.key + ":"
										+ specification.value + " ";
								goodsSpec = goodsSpec + str;
								stringBuffer.append(str);
							}
						}
					}
					goodsInfo.specifications = goodsSpec;
					goodsInfo.total_price = goods.total_price;
					list.add(goodsInfo);
					// set data
					Asimo.bindView2Url(goodsImageView, goods.photo, R.drawable.default_img);
					goodsNameTextView.setText(goods.goods_name);
					goodsSpecTextView.setText(stringBuffer.toString());
					goodsPriceTextView.setText(getString(R.string.goods_amount,
							goods.discount_price));
					goodsNumberTextView.setText(getString(R.string.goods_number,
							goods.goods_num));	
					// 将布局添加到订单商品的LinearLayout之中
					goodsLinearLayout.addView(view);
				}
				
			}
			ConfirmBuy.Data.Order_list.Goods_list  goods = goods_list.get(0);
			photo = goods.photo;
			goods_name = goods.goods_name;
			goods_num = goods.goods_num + "";
			discount_price = goods.discount_price;

		}
		
		// 数据与控件绑定
		online_store_name.setText(store_name);
		// The block total shows the order's goods_amount from the server; it is not summed from
		// the item rows.
		totalPriceTextView.setText(getString(R.string.goods_amount, totalPrice));	
		totalNumberTextView.setText(totalNumber + "");
		// The invoice label starts from receipt_title, or "" when it is null.
		mInvoice_info.setText(getString(R.string.invoice_title, invoice_title));
		// 将布局添加到订单布局中
		orderLinearLayout.addView(onlineLinearLayout);
	}
	
	/**
	 * @param onlineLinearLayout
	 * 初始化一些按钮点击事件的监听
	 */

	public void initLogistics(LinearLayout onlineLinearLayout){
		// Looks up the two delivery buttons and six time-slot buttons inside the given block.
		// Their clicks are handled in onClick.
		mDelivery_rainbow = (Button) onlineLinearLayout
				.findViewById(R.id.delivery_rainbow);
		mDelivery_thirdparty = (Button) onlineLinearLayout
				.findViewById(R.id.delivery_thirdparty);
		mAnyday_daytime = (Button) onlineLinearLayout
				.findViewById(R.id.anytime_daytime);
		mAnyday_night = (Button) onlineLinearLayout
				.findViewById(R.id.anytime_night);
		mWeekday_daytime = (Button) onlineLinearLayout
				.findViewById(R.id.weekday_daytime);
		mWeekday_night = (Button) onlineLinearLayout
				.findViewById(R.id.weekday_night);
		mWeekend_daytime = (Button) onlineLinearLayout
				.findViewById(R.id.weekend_daytime);
		mWeekend_night = (Button) onlineLinearLayout
				.findViewById(R.id.weekend_night);
		mAnyday_daytime.setOnClickListener(this);
		mAnyday_night.setOnClickListener(this);
		mWeekday_daytime.setOnClickListener(this);
		mWeekday_night.setOnClickListener(this);
		mWeekend_daytime.setOnClickListener(this);
		mWeekend_night.setOnClickListener(this);
		mDelivery_rainbow.setOnClickListener(this);
		mDelivery_thirdparty.setOnClickListener(this);
	}
	/**
	 * @param orderLinearLayout
	 * @param order
	 * 线下门店商品
	 */
	void updateUIForOffline(LinearLayout orderLinearLayout, ConfirmBuy.Data.Order_list order) {
		// Builds one offline store block. Each block gets its own pickup-date popup and label,
		// plus the store phone and address.
		LinearLayout offlineLinearLayout = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.offline_store, null);
		// 门店的名字
		TextView storeNameTextView = (TextView) offlineLinearLayout
				.findViewById(R.id.offline_store_textview_store_name);
		// 门店商品总价
		TextView totalPriceTextView = (TextView) offlineLinearLayout
				.findViewById(R.id.offline_store_textview_goods_total_price);
		// 门店商品总数量
		TextView totalNumberTextView = (TextView) offlineLinearLayout
				.findViewById(R.id.offline_store_textview_goods_total_number);
		/** 订单商品的LinearLayout */
		LinearLayout goodsLinearLayout = (LinearLayout) offlineLinearLayout
				.findViewById(R.id.offline_goods_ll);
		// 门店的电话
		TextView storePhoneNumberTextView = (TextView) offlineLinearLayout
				.findViewById(R.id.offline_store_textview_store_phone_number);
		// 门店的地址
		TextView storeAddressTextView = (TextView) offlineLinearLayout
				.findViewById(R.id.offline_store_textview_store_address);
		EditText offline_remark = ( EditText) offlineLinearLayout.findViewById(R.id.offline_remark);
		// 提货时间
		TextView pick_time_value = (TextView) offlineLinearLayout.findViewById(R.id.pick_time_value);
		// 提货时间的点击
		SpinerPopWindow spinerPopWindow  = new SpinerPopWindow(getApplicationContext());
		// 获取可选的提货日期
        mDateList =  AppUtils.getCurrentData(this);
        //更新下拉列表数据
		spinerPopWindow.refreshData(mDateList, 0);
		//控制pick_time_value的下拉列表点击事件
		spinerPopWindow.setItemListener(pick_time_value,this);
		// Each tap opens this block's popup, sized to the label's width, with showSpinWindow.
		pick_time_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinWindow(spinerPopWindow,pick_time_value);
			}
		});// 默认点击的是第一条数据
		// The label starts on the first available date, shown in month-day form through
		// AppUtils.getMonthDay.
		if (mDateList != null && mDateList.size() > 0) {
			pick_time_value.setText(AppUtils.getMonthDay(this,
					mDateList.get(0)));
		}
		String storeName = null;
		String totalPrice = null;
		int totalNumber = 0;
		String goods_name = null;
		String goods_num = null;
		String photo = null;
		String discount_price = null;
		String goodsSpec = null;
		String storePhoneNumber = null;
		String storeAddress = null;
		ArrayList<GoodsOrderInfo> list = new ArrayList<GoodsOrderInfo>();
		
		if (order!=null) {
			totalPrice =  order.goods_amount;
			storeName = order.bu_name;
			// Offline orders register both a remark box and a pickup-time label under the order
			// id. Online orders register only a remark.
			mRemarkList.put(order.id, offline_remark);
			mPickTime.put(order.id, pick_time_value);
			List<ConfirmBuy.Data.Order_list.Goods_list> goods_list = order.goods_list;
			storePhoneNumber = order.tel;
			storeAddress = order.address;
			// Item rows reuse the online_goods_item layout and the same per-item rendering as
			// online blocks.
			for (ConfirmBuy.Data.Order_list.Goods_list  goods : goods_list) {
				View view = View.inflate(getApplicationContext(),
						R.layout.online_goods_item, null);
				ImageView goodsImageView = (ImageView) view
						.findViewById(R.id.online_store_imageview_goods_image);
				TextView goodsNameTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_name);
				TextView goodsSpecTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_info);
				TextView goodsPriceTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_price);
				TextView goodsNumberTextView = (TextView) view
						.findViewById(R.id.online_store_textview_goods_number);
				
				if (goods!=null) {
					String numStr = goods.goods_num;
					if (!TextUtils.isEmpty(numStr)) {
						int num = Integer.parseInt(numStr);
						totalNumber += num;
					}

					GoodsOrderInfo goodsInfo = new GoodsOrderInfo();
					goodsInfo.store_name = storeName;
					goodsInfo.goods_name = goods.goods_name;
					if (!TextUtils.isEmpty(numStr)) {
						int num = Integer.parseInt(numStr);
						goodsInfo.goods_num = num;
					}
					goodsInfo.photo = goods.photo;
					goodsInfo.price = goods.discount_price;
					List<ConfirmBuy.Data.Order_list.Goods_list.Specifications> specificationsList = goods.specifications;
					StringBuffer stringBuffer = new StringBuffer();
					if (specificationsList!=null) {
						String str = null;
						for (ConfirmBuy.Data.Order_list.Goods_list.Specifications  specification : specificationsList) {
							if (specification!=null) {
								str = specification.key + ":"
										+ specification.value + " ";
								goodsSpec = goodsSpec + str;
								stringBuffer.append(str);
							}
						}
					}
					goodsInfo.specifications = goodsSpec;
					goodsInfo.total_price = goods.total_price;
					list.add(goodsInfo);
					
					// set data
					Asimo.bindView2Url(goodsImageView, goods.photo, R.drawable.default_img);
					goodsNameTextView.setText(goods.goods_name);
					goodsSpecTextView.setText(stringBuffer.toString());
					goodsPriceTextView.setText(getString(R.string.goods_amount,
							goods.discount_price));
					goodsNumberTextView.setText(getString(R.string.goods_number,
							goods.goods_num));	
					// 将商品布局添加到LinearLayout中
					goodsLinearLayout.addView(view);
				}
			}
			ConfirmBuy.Data.Order_list.Goods_list  goods = goods_list.get(0);
			photo = goods.photo;
			goods_name = goods.goods_name;
			goods_num = goods.goods_num + "";
			discount_price = goods.discount_price;
		}
		// 数据绑定到控件
		storeNameTextView.setText(storeName);
		totalPriceTextView.setText(getString(R.string.goods_amount, totalPrice));
		totalNumberTextView.setText(totalNumber + "");

		// A null store phone or address is shown as "" rather than null.
		if (storePhoneNumber == null) {
			storePhoneNumber = "";
		}
		if (storeAddress == null) {
			storeAddress = "";
		}
		storePhoneNumberTextView.setText(getString(R.string.delivery_mobile,
				storePhoneNumber));
		storeAddressTextView.setText(getString(R.string.delivery_address,
				storeAddress));
		// 将门店布局添加到订单布局中
		orderLinearLayout.addView(offlineLinearLayout);
	}

	/**
	 * The popup width must be set before showing it so that the drop-down lines up with the label.
	 */
	private void showSpinWindow(SpinerPopWindow spinerPopWindow,TextView pick_time_value) {
		spinerPopWindow.setWidth(pick_time_value.getWidth());
		spinerPopWindow.showAsDropDown(pick_time_value);
	}

	/**
	 * The submit button listener is attached last, after the order blocks have been built.
	 */
	void setListener() {
		mSubmitOrderButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Opens the goods order info screen with an empty bundle.
			case R.id.goods_order_info_online :
				Bundle bundle = new Bundle();
				JumpCenter.jump2GoodsOrderInfoActivity(this, bundle);
				break;
			// The two delivery buttons act as a toggle pair. Selecting one highlights it, resets
			// the other and records the chosen method.
			case R.id.delivery_rainbow : // 彩虹快递
			{
				mDelivery_rainbow.setBackgroundResource(R.drawable.btn_selected);
				mDelivery_thirdparty
						.setBackgroundResource(R.drawable.btn_default);
				mCurrentDeliveryMethod = "delivery_rainbow";
			}
				break;

			case R.id.delivery_thirdparty : // 第三方物流
			{
				mDelivery_rainbow.setBackgroundResource(R.drawable.btn_default);
				mDelivery_thirdparty
						.setBackgroundResource(R.drawable.btn_selected);
				mCurrentDeliveryMethod = "delivery_thirdparty";
			}
				break;
		
				// 管理发票的跳转
			case R.id.invocie_info :
				JumpCenter.jump2InvoiceManagerActivity(this, true, null);
				break;
			/***************************  配送方式start *******************************************/
			case R.id.anytime_daytime : // 随时送白天
				setLogisticsInfoUI();
				mAnyday_daytime.setBackgroundResource(R.drawable.btn_selected);
				mLogistics_type = "1";
				mLogistics_time ="1";
				break;
			case R.id.anytime_night :// 随时送夜晚
				setLogisticsInfoUI();
				mAnyday_night.setBackgroundResource(R.drawable.btn_selected);
				mLogistics_type = "1";
				mLogistics_time ="2";
				break;
			case R.id.weekday_daytime : // 工作日送白天
				setLogisticsInfoUI();
				mWeekday_daytime.setBackgroundResource(R.drawable.btn_selected);
				mLogistics_type = "2";
				mLogistics_time ="1";
				break;
			case R.id.weekday_night :// 工作日送晚上
				setLogisticsInfoUI();
				mWeekday_night.setBackgroundResource(R.drawable.btn_selected);
				mLogistics_type = "2";
				mLogistics_time ="2";
				break;
			case R.id.weekend_daytime ://周末送白天
				setLogisticsInfoUI();
				mWeekend_daytime.setBackgroundResource(R.drawable.btn_selected);
				mLogistics_type = "3";
				mLogistics_time = "1";
				break;
			case R.id.weekend_night : // 周末送晚上
				setLogisticsInfoUI();
				mWeekend_night.setBackgroundResource(R.drawable.btn_selected);
				mLogistics_type = "3";
				mLogistics_time ="2";
				break;
			/************************************** 配送方式end ***********************************************/
				//管理收货人的收货地址
			case R.id.address_manage :
				JumpCenter.jump2AddressManagerActivity(this, true, null);
				break;
			/************************************* 支付方式start *********************************************/
			case R.id.alipay : // 支付宝
			{
				mAlipay.setBackgroundResource(R.drawable.btn_selected);
				mTenpay.setBackgroundResource(R.drawable.btn_default);
				mCurrentPayMenthod = "alipay";
			}
				break;
			case R.id.tenpay :// 财付通
			{
				mAlipay.setBackgroundResource(R.drawable.btn_default);
				mTenpay.setBackgroundResource(R.drawable.btn_selected);
				mCurrentPayMenthod = "tenpay";
			}
				break;
				/************************************* 支付方式end *********************************************/
				// 提交订单
			case R.id.submit_order_activity_button_submit_order :
				getSplitStr();
				if (checkReceiverInfo()) {// 判断收货人信息是否正确
					getDataFromServer(3012);
				}
				break;
				// 监听返回键
			case R.id.left_button_in_titlebar :
				finish();
				break;
			default :
				break;
		}
	
	}

	/**
	 * Resets all six time-slot buttons to the default background before one is highlighted.
	 */
	public void setLogisticsInfoUI(){
		mAnyday_daytime.setBackgroundResource(R.drawable.btn_default);
		mAnyday_night.setBackgroundResource(R.drawable.btn_default);
		mWeekday_daytime.setBackgroundResource(R.drawable.btn_default);
		mWeekday_night.setBackgroundResource(R.drawable.btn_default);
		mWeekend_daytime.setBackgroundResource(R.drawable.btn_default);
		mWeekend_night.setBackgroundResource(R.drawable.btn_default);
	}
	/**
	 * 检测收货人信息是否正确
	 * 如果正确则返回true否则返回false
	 */
	public boolean checkReceiverInfo(){
		// The name is checked before the address, so only the first missing value is reported in a
		// dialog.
		boolean ret = false;
		if (TextUtils.isEmpty(mTrue_name)) {
			AppUtils.showAlertDialog(SubmitOrderActivity.this,
					getString(R.string.name_empty));
		} else if (TextUtils.isEmpty(mLogistics_address)) { 
					AppUtils.showAlertDialog(SubmitOrderActivity.this,
							getString(R.string.address_empty)); 
		} else {
			ret = true;
		}
		return ret;
	}
	/**
	 * 获取分隔符的字符串
	 */

	public void getSplitStr() {
		// Starts from "" on each call so that repeated submits do not append to an earlier result.
		mSplitStr = "";
		// Ids come from a HashMap key set, so the order of segments follows the map's iteration
		// order, not the on-screen order of the blocks.
		Set<String> set = mRemarkList.keySet();
		String[] remarkSet = set.toArray(new String[set.size()]);

		for (int i = 0; i < remarkSet.length; i++) {
			String id = remarkSet[i];
			String remark = "";
			EditText remarket = mRemarkList.get(id);
			if (remarket != null) {
				remark = remarket.getText().toString();
			}
			// Only offline orders have a pickup label, so online orders get an empty time segment.
			TextView picktime = mPickTime.get(id);
			String time = "";
			if (picktime != null) {
				time = picktime.getText().toString();
				// The label holds month-day text. The loop finds the full date in the freshly
				// fetched list that contains it, and the last match wins. If none matches, the
				// label text itself is passed to AppUtils.getFormatData.
				List<String> list = AppUtils.getCurrentData(this);
				for (String day : list) {
					if (day.contains(time)) {
						time = day;
					}
				}
				time = AppUtils.getFormatData(time);
			}
			// "||" goes only between entries. For example, ids A and B give
			// "A::r1::t1||B::r2::t2", and a single id gives "A::r1::t1".
			if (i < remarkSet.length - 1) {
				mSplitStr = mSplitStr + id + "::" + remark + "::" + time + "||";
			} else if (i == remarkSet.length - 1) {
				mSplitStr = mSplitStr + id + "::" + remark + "::" + time;
			}
		}
	}

	

	void getDataFromServer(int apiNo) {
		switch (apiNo) {
		//提交订单
		 case 3012 :
		 	// Null fields are normalized before they go into the parameter map.
		 	checkParamsNotNull();
             HashMap<String, String> params = new HashMap<String, String>();
             // order_id is taken from the first order's order_id, so mConfirmBuy must hold data
             // with at least one order at this point.
             params.put("order_id", mConfirmBuy.data.order_list.get(0).order_id);
             params.put("consignee", mTrue_name);
             params.put("mobile", mMoblie);
             params.put("telephone", mTel);
             // An empty invoice type means no invoice and is sent as "0".
             if (TextUtils.isEmpty(mInvoice_type)) {// 不开发票的时候
     			params.put("receipt_type", "0"); 
     		}else {
     			params.put("receipt_type", mInvoice_type);
     		}
             params.put("receipt_title", mInvoice_title);
             params.put("receipt_content", mInvoice_content);
             params.put("logistics_area", mLogistics_area);
             params.put("logistics_address", mLogistics_address);
             params.put("logistics_type", mLogistics_type);
             params.put("logistics_time", mLogistics_time);
             params.put("split_order", mSplitStr);
             // del_cart is added only when the screen was opened from the cart. Otherwise the key
             // is absent.
             if (mFromCart) {
     			params.put("del_cart", "1");
     		}
			// The reply arrives in onDataArrival or onDataFailed with api number 3012.
			Asimo.v1_order_confirm(params, mApiCounter, this);
			break;
		default :
			break;
		}
	}
	
	/**
	 * Replaces each null submit field with "" in place, so those fields stay non-null after the
	 * first submit.
	 */
	public void checkParamsNotNull(){
		if (mMoblie == null) {
			mMoblie = "";
		}
		if (mTel == null) {
			mTel = "";
		}
		if (mInvoice_type == null) {
			mInvoice_type = "";
		}
		if (mInvoice_title == null) {
			mInvoice_title = "";
		}
		if (mInvoice_content == null) {
			mInvoice_content = "";
		}
		if (mLogistics_area == null) {
			mLogistics_area = "";
		}
		if (mLogistics_address == null) {
			mLogistics_address = "";
		}
		if (mLogistics_type == null) {
			mLogistics_type = "";
		}
		if (mLogistics_time == null) {
			mLogistics_time = "";
		}
	}

	
	/**
	 * On success, passes the returned OrderInfo to the order info screen, reports RESULT_OK to the
	 * caller and closes this screen. A null result leaves the screen open.
	 */
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		// 提交订单
		case  3012:
			OrderInfo orderInfo = (OrderInfo)data;
			if (orderInfo != null) {
				Bundle bundle = new Bundle();
				/** 添加OrderInfo */
				IntentDataHelper.addOrder(bundle, orderInfo);
				JumpCenter.jump2OrderInfoActivity(this, false, bundle);
				setResult(RESULT_OK);
				finish();
			}
			break;
		default :
			break;
		}
		

	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		// Failures are delegated to AppUtils.dealOnDataFailed with the failure type.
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

	/**
	 * Passes the same api number, 3012, that getDataFromServer uses to Asimo.ignoreTask as the
	 * activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Asimo.ignoreTask(3012);
	}

	/**
	 * tvHandler is the label registered with setItemListener, so a pick updates the label of the
	 * block whose popup was used.
	 */
	@Override
	public void onItemClick(TextView tvHandler, int pos) {
			setPickTimeValue(tvHandler,pos);
	}

	/**
	 * Looks up the picked date in mDateList and shows it in month-day form. getSplitStr later maps
	 * this text back to a full date.
	 */
	private void setPickTimeValue(TextView tvHandler,int pos) {
		if (pos >=0&& pos <=mDateList.size()) {
			String value = mDateList.get(pos);
			tvHandler.setText(AppUtils.getMonthDay(this,
					value));
		}
	}

	/**
	 * Reports the screen's resume and pause to the analytics agent, in pairs.
	 */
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
}
