/*
 * Binds a list of orders to list rows, each showing the order number, totals and one nested block
 * per sub-order with its goods. `setData` swaps the order list and the tab index, and `getView`
 * reads both on every bind, so the tab decides which blocks are shown. On tab 0, each row also
 * gets a cancel button that posts a cancel request after confirmation, then asks the hosting
 * context to drop the row through `CancelOrderListener`. Tab 0 rows also get a pay button that
 * requests payment data for the chosen method and hands the returned `pay_str` to the matching
 * payment entry point. Sub-order and goods rows are inflated fresh on each bind by `updateUI`.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonia.commonlibs.net.JSONParser;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.Asimo.AsimoListener;
import obvinor.com.cn.protocol.clazz.OrderCancel;
import obvinor.com.cn.protocol.clazz.OrderList.Data;
import obvinor.com.cn.protocol.clazz.OrderList.Data.Order_list;
import obvinor.com.cn.protocol.clazz.OrderList.Data.Order_list.Goods_list;
import obvinor.com.cn.protocol.clazz.OrderList.Data.Order_list.Goods_list.Specifications;
import obvinor.com.cn.protocol.clazz.OrderPay;
import obvinor.com.cn.upomppay.UnionPayApi;
import obvinor.com.cn.wxapi.WxPayOrder;
import obvinor.com.cn.wxapi.WeiXinApi;

public class MyOrderListViewAdapter extends BaseAdapter {

	/**
	 * Implemented by the context given to the constructor; `remove` receives the list position of
	 * an order whose cancel request returned a non-null result, so the host can drop that row.
	 */
	public interface CancelOrderListener {
		public void remove(int position);
	}

	/**
	 * Null until `setData` is called; `getCount` then reports 0 rows.
	 */
	List<Data> mOrderListDataList;
	Context mContext;
	/**
	 * Selects the row layout: 0 shows the pay block and buttons, while 1 and 2 show per-sub-order
	 * status text and a detail button.
	 */
	int mTabIndex;

	/**
	 * The loading view and the counter are shared by every cancel and pay request made from any
	 * row.
	 */
	IApiUI mIApiUI;
	ApiCounter mApiCounter;
	CancelOrderListener mCancelOrderListener;
	private WeiXinApi mWeiXinApi;

	/**
	 * Cached in each row view's tag so a recycled row skips its `findViewById` lookups.
	 */
	class ViewHolder {
		TextView orderIdTextView;

		LinearLayout subOrderLinearLayout;
		LinearLayout toPayLinearLayout;

		TextView totalAmountTextView;
		TextView logisticsAmountTextView;
		Button cancelButton;
		Button paymentButton;
	}

	/**
	 * The context must implement `CancelOrderListener`, or the cast below throws
	 * `ClassCastException`; the pay path later also casts it to `Activity`.
	 */
	public MyOrderListViewAdapter(Context context, int tabIndex) {
		super();

		mContext = context;
		mTabIndex = tabIndex;
		mIApiUI = new ApiView(context);
		mApiCounter = new ApiCounter();
		mCancelOrderListener = (CancelOrderListener) context;
		mWeiXinApi = new WeiXinApi(context);

	}

	/**
	 * Replaces both the list and the tab together, then redraws all visible rows.
	 */
	public void setData(List<Data> orderListDataList, int tabIndex) {
		mOrderListDataList = orderListDataList;
		mTabIndex = tabIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mOrderListDataList != null ? mOrderListDataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or past the end, so `getView` falls back to null fields.
		return mOrderListDataList != null && position < mOrderListDataList.size() ? mOrderListDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;

		// Only a brand-new row is inflated and looked up; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.my_order_list_view_item, null);
			vh = new ViewHolder();

			vh.orderIdTextView = (TextView) convertView.findViewById(R.id.my_order_list_item_text_view_order_number);
			vh.subOrderLinearLayout = (LinearLayout) convertView.findViewById(R.id.my_order_list_item_linear_layout_sub_order);
			vh.toPayLinearLayout = (LinearLayout) convertView.findViewById(R.id.my_order_list_item_linear_layout_to_pay);
			vh.totalAmountTextView = (TextView) convertView.findViewById(R.id.my_order_list_item_text_view_total_amount);
			vh.logisticsAmountTextView = (TextView) convertView.findViewById(R.id.my_order_list_item_text_view_logistics_amount);
			vh.cancelButton = (Button) convertView.findViewById(R.id.my_order_list_item_button_cancel);
			vh.paymentButton = (Button) convertView.findViewById(R.id.my_order_list_item_button_payment);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.subOrderLinearLayout.removeAllViews(); // 由于订单列表的子订单中子项的多少是不尽相同的，所以在重用的时候应先清空此布局
		vh.toPayLinearLayout.setVisibility(View.GONE); // 只有未支付订单界面出现“去支付”（也是未支付界面的标识）

		// 判断界面类型
		switch (mTabIndex) {
		// Cases 1 and 2 repeat the hide already done above; only tab 0 shows the pay block.
		case 0: // 未支付界面

			vh.toPayLinearLayout.setVisibility(View.VISIBLE);
			break;

		case 1: // 待发货界面
			vh.toPayLinearLayout.setVisibility(View.GONE);

			break;
		case 2: // 待收货界面
			vh.toPayLinearLayout.setVisibility(View.GONE);

			break;

		default:
			break;
		}

		// Each field stays null when there is no item at this position.
		Data d = (Data) getItem(position);
		String order_id = null;
		String order_no = null;
		String total_amount = null;
		String logistics_amount = null;
		String pay_method = null;
		List<Order_list> order_lists = null;
		if (d != null) {
			order_id = d.order_id;
			order_no = d.order_no;
			total_amount = d.total_amount;
			logistics_amount = d.logistics_amount;
			pay_method = d.pay_method;
			order_lists = d.order_list;
		}
		vh.orderIdTextView.setText("订单号：" + order_no);
		vh.totalAmountTextView.setText("￥" + total_amount);
		vh.logisticsAmountTextView.setText("￥" + logistics_amount);

		// 更改ui
		updateUI(vh.subOrderLinearLayout, order_lists, mTabIndex);
		// 用户点确定取消订单时
		final String orderId = order_id;

		// Final copies are captured by the click listeners; `location` is the position at bind
		// time and is later passed to `remove`.
		final int location = position;
		// Listeners are installed only on tab 0, the only tab whose pay block is shown.
		if (mTabIndex == 0) { // 未支付界面
			// 点击取消订单button
			vh.cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 提醒是否确认删除
					new AlertDialog.Builder(mContext).setMessage(R.string.cancel_order_prompt)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Sends only the order id of this row, captured when the row
									// was bound.
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("order_id", orderId);
									// The listener shows the shared loading view while the request
									// runs, and passes failures to `AppUtils.dealOnDataFailed`.
									Asimo.v1_order_cancel(params, mApiCounter, new AsimoListener() {
										@Override
										public void onNetShow() {
											mIApiUI.showApiView();
										}

										@Override
										public void onNetDismiss() {
											mIApiUI.dismissApiView();
										}

										@Override
										public void onDataFailed(Object data, int apiNo, int type) {
											AppUtils.dealOnDataFailed(mContext, data, type);
										}

										@Override
										public void onDataArrival(Object data, int apiNo) {
											switch (apiNo) {
											// 2016 identifies the cancel response; only a non-null
											// result shows its message and removes the row.
											case 2016:
												OrderCancel orderCancel = (OrderCancel) data;
												if (orderCancel != null) {
													Toast.makeText(mContext, orderCancel.message, Toast.LENGTH_LONG).show();
													mCancelOrderListener.remove(location);
												}
												break;

											default:
												break;
											}
										}
									});

								}
							}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create().show();
				}
			});
			// 点击去支付的button
			vh.paymentButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 提供支付方式选择的对话框
					final Activity activity = (Activity) mContext;
					String alipay = mContext.getResources().getString(R.string.alipay);
					String weipay = mContext.getResources().getString(R.string.weipay);
					String unionpay = mContext.getResources().getString(R.string.unionpay);
					// The order of the items fixes `which`: 0, 1 and 2 map to the three
					// `pay_method` strings below.
					new AlertDialog.Builder(activity).setItems(new String[] { alipay, weipay, unionpay }, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							String payMethod = null;
							switch (which) {
							case 0:
								payMethod = "alipay_app";
								break;
							case 1:
								// If the installed app cannot pay, `return` ends the handler
								// before any request is sent.
								boolean isSupported = mWeiXinApi.isPaySupported();
								if (!isSupported) {
									Toast.makeText(mContext, "您的微信版本过低，暂不支持支付功能，请下载最新版后重试", Toast.LENGTH_SHORT).show();
									return;
								}
								payMethod = "wxpay_app";
								break;
							case 2:
								payMethod = "unionpay";
								break;
							default:
								break;
							}
							// The payment request carries the captured order id and the method
							// string picked in the dialog.
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("order_id", orderId);
							params.put("pay_method", payMethod);
							Asimo.v1_order_pay(params, mApiCounter, new AsimoListener() {
								@Override
								public void onNetShow() {
									mIApiUI.showApiView();
								}

								@Override
								public void onNetDismiss() {
									mIApiUI.dismissApiView();
								}

								@Override
								public void onDataFailed(Object data, int apiNo, int type) {
									AppUtils.dealOnDataFailed(mContext, data, type);
								}

								@Override
								public void onDataArrival(Object data, int apiNo) {
									switch (apiNo) {
									// 2012 identifies the pay response; anything other than an
									// `OrderPay` is ignored.
									case 2012:
										if (data instanceof OrderPay) {
											OrderPay orderpay = (OrderPay) data;
											OrderPay.Data orderPayData = orderpay.data;
											if (orderPayData != null) {
												// The server's numeric `pay_method` picks the
												// handler, and each handler gets the same `pay_str`;
												// other codes do nothing.
												if (orderPayData.pay_method == 200) { // 支付宝支付
													Activity activity = (Activity) mContext;
													Intent intent = new Intent();
													// Restricts the intent to this app's own package, so
													// the action is resolved by one of its own
													// components; its result comes back under request
													// code 0.
													intent.setPackage(activity.getPackageName());
													intent.setAction("com.alipay.mobilepay.android");
													intent.putExtra("order_info", orderPayData.pay_str);
													activity.startActivityForResult(intent, 0);
												} else if (orderPayData.pay_method == 50101) { // 微信支付
													// pay_str is parsed into a WxPayOrder before it is
													// handed to WeChat.
													mWeiXinApi.topay(JSONParser.getInstance().parser(WxPayOrder.class, orderPayData.pay_str));
												} else if (orderPayData.pay_method == 5000) { // 银联支付
													// `activity` here is the final variable from the
													// dialog handler, since the one declared in the
													// first branch is scoped to that branch.
													UnionPayApi.start_upomp_pay(activity, orderPayData.pay_str);
												}
											}
										}
										break;

									default:
										break;
									}
								}
							});
						}
					}).create().show();
				}
			});

		}

		return convertView;

	}

	/**
	 * For each sub-order, inflates a block, fills its store info, status and goods rows, then
	 * appends it to `subOrderLinearLayout`. The caller must clear that layout first, or blocks
	 * pile up on a recycled row. A null list adds nothing.
	 */
	void updateUI(LinearLayout subOrderLinearLayout, List<Order_list> order_lists, final int tabIndex) {
		if (order_lists != null) {
			for (Order_list ol : order_lists) {

				// Inflated with no parent, so each block is a new view that is attached by
				// `addView` at the end of the loop.
				LinearLayout subOrderLinearLayoutItem = (LinearLayout) ViewGroup.inflate(mContext, R.layout.sub_order_linear_layout_item, null);
				LinearLayout onlineStoreLinearLayout = (LinearLayout) subOrderLinearLayoutItem
						.findViewById(R.id.sub_order_linear_layout_item_linear_layout_online_store);
				TextView logisticsAmountTextView = (TextView) subOrderLinearLayoutItem.findViewById(R.id.sub_order_linear_layout_item_text_view_logistics_amount);
				LinearLayout offlineStoreLinearLayout = (LinearLayout) subOrderLinearLayoutItem
						.findViewById(R.id.sub_order_linear_layout_item_linear_layout_offline_store);
				TextView buNameTextView = (TextView) subOrderLinearLayoutItem.findViewById(R.id.sub_order_linear_layout_item_text_view_offline_store_name);
				TextView shoppeNameTextView = (TextView) subOrderLinearLayoutItem.findViewById(R.id.sub_order_linear_layout_item_text_view_shoppe_name);
				LinearLayout goodsLinearLayout = (LinearLayout) subOrderLinearLayoutItem.findViewById(R.id.sub_order_linear_layout_item_linear_layout_goods);

				LinearLayout payedOrFinishedLinearLayout = (LinearLayout) subOrderLinearLayoutItem
						.findViewById(R.id.sub_order_linear_layout_item_linear_layout_payed_or_finished);
				TextView logisticsStatusTextView = (TextView) subOrderLinearLayoutItem.findViewById(R.id.sub_order_linear_layout_item_text_view_logistics_status);
				Button checkOrderDetailButton = (Button) subOrderLinearLayoutItem.findViewById(R.id.sub_order_linear_layout_item_button_check_order_detail);

				// A null entry still adds its blank, freshly inflated block below.
				if (ol != null) {
					final String order_list_id = ol.order_list_id;
					String bu_name = ol.bu_name;
					String shoppe_name = ol.shoppe_name;
					String logistics_amount = ol.logistics_amount;
					String order_type = ol.order_type;
					String cancel_status = ol.cancel_status;
					String logistics_status = ol.logistics_status;
					List<Goods_list> goods_lists = ol.goods_list;

					// `order_type` "2" fills and shows the online block with its shipping amount,
					// and "1" shows the offline store names. Any other value leaves both blocks at
					// their layout defaults.
					if ("2".equals(order_type)) { // 线上
						logisticsAmountTextView.setText(logistics_amount);
						onlineStoreLinearLayout.setVisibility(View.VISIBLE);

					} else if ("1".equals(order_type)) { // 线下
						buNameTextView.setText(bu_name);
						shoppeNameTextView.setText(shoppe_name);

						offlineStoreLinearLayout.setVisibility(View.VISIBLE);
					}

					// Tab 0 hides the status block. On tabs 1 and 2, `cancel_status` "1" shows the
					// returned text, while "0" maps `logistics_status` to a label; for example,
					// "0" and "50" give the shipped/awaiting-signature text. Unmatched values keep
					// the inflated default text.
					switch (tabIndex) {
					case 0: // 未支付界面
						payedOrFinishedLinearLayout.setVisibility(View.GONE);
						break;
					case 1: // 待发货界面

						payedOrFinishedLinearLayout.setVisibility(View.VISIBLE);

						if ("0".equals(cancel_status)) {
							if ("0".equals(logistics_status)) {
								logisticsStatusTextView.setText("未支付");
							} else if ("10".equals(logistics_status)) {
								logisticsStatusTextView.setText("已经支付等待发货");
							} else if ("50".equals(logistics_status)) {
								logisticsStatusTextView.setText("已经出库/已经备货等待签收");
							} else if ("100".equals(logistics_status)) {
								logisticsStatusTextView.setText("用户已经签收");
							}
						} else if ("1".equals(cancel_status)) {
							logisticsStatusTextView.setText("已退货");
						}

						break;
					case 2: // 待收货界面

						payedOrFinishedLinearLayout.setVisibility(View.VISIBLE);

						if ("0".equals(cancel_status)) {
							if ("0".equals(logistics_status)) {
								logisticsStatusTextView.setText("未支付");
							} else if ("10".equals(logistics_status)) {
								logisticsStatusTextView.setText("已经支付等待发货");
							} else if ("50".equals(logistics_status)) {
								logisticsStatusTextView.setText("已经出库/已经备货等待签收");
							} else if ("100".equals(logistics_status)) {
								logisticsStatusTextView.setText("用户已经签收");
							}
						} else if ("1".equals(cancel_status)) {
							logisticsStatusTextView.setText("已退货");
						}
						break;

					default:
						break;
					}

					// The detail button is wired only on tabs 1 and 2; on tab 0 its block is
					// hidden.
					if (tabIndex == 1 || tabIndex == 2) {
						// 查看订单button点击事件
						checkOrderDetailButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// An empty or null sub-order id makes the click do nothing.
								if (!TextUtils.isEmpty(order_list_id)) {
									Activity activity = (Activity) mContext;
									Bundle bundle = new Bundle();
									bundle.putString("title", mContext.getResources().getString(R.string.order_detail));
									// The sub-order id is placed into the page URL through `%1$s`,
									// and the titled bundle opens a web view screen.
									bundle.putString("url",
											String.format("http://app.shop.example/page/page/order_info?order_list_id=%1$s", order_list_id));
									JumpCenter.jump2WebViewActivity(activity, false, bundle);
								}
							}
						});
					}

					// Each goods entry gets its own inflated row, appended to this block's goods
					// layout.
					if (goods_lists != null) {
						for (Goods_list gl : goods_lists) {
							LinearLayout goodsLinearLayoutItem = (LinearLayout) ViewGroup.inflate(mContext, R.layout.goods_linear_layout_item, null);
							ImageView goodsImageView = (ImageView) goodsLinearLayoutItem.findViewById(R.id.goods_linear_layout_item_image_view_goods_image);
							TextView goodsNameTextView = (TextView) goodsLinearLayoutItem.findViewById(R.id.goods_linear_layout_item_text_view_goods_name);
							TextView goodsAttrTextView = (TextView) goodsLinearLayoutItem.findViewById(R.id.goods_attr);
							TextView goodsPriceTextView = (TextView) goodsLinearLayoutItem.findViewById(R.id.goods_linear_layout_item_text_view_goods_price);
							TextView goodsNumberTextView = (TextView) goodsLinearLayoutItem.findViewById(R.id.goods_linear_layout_item_text_view_goods_number);

							if (gl != null) {
								String bu_goods_id = gl.bu_goods_id;
								String goods_name = gl.goods_name;
								String num = gl.num;
								String photo_url = gl.photo_url;
								String price = gl.price;
								List<Specifications> specificationsList = gl.specifications;

								// 商品图片
								if (!TextUtils.isEmpty(photo_url)) {
									// `LayoutParams` sizes are in pixels, so the image is fixed at
									// 100 by 100 pixels before it is loaded.
									LayoutParams layoutParams = goodsImageView.getLayoutParams();
									layoutParams.width = 100;
									layoutParams.height = 100;
									goodsImageView.setLayoutParams(layoutParams);
									// Every "ori" in the URL is replaced with "100_100" before
									// loading; `default_img` is the placeholder.
									Asimo.bindView2Url(goodsImageView, photo_url.replace("ori", "100_100"), R.drawable.default_img);
								}
								// 商品名称
								goodsNameTextView.setText(goods_name);

								// 价格
								goodsPriceTextView.setText(new StringBuilder("￥").append(price).toString());

								// 数量
								goodsNumberTextView.setText(new StringBuilder("×").append(num).toString());

								// 商品属性
								if (specificationsList != null) {
									// Builds "key：value" followed by a tab for each non-null spec;
									// for example, specs (color, red) and (size, L) give
									// "color：red\tsize：L\t".
									StringBuffer sb = new StringBuffer();
									for (Specifications s : specificationsList) {
										if (s != null) {
											sb.append(new StringBuilder(String.valueOf(s.key)).append("：").append(s.value).toString());
											sb.append("\t");
										}
									}
									goodsAttrTextView.setText(sb.toString());
								}

							}

							// The goods row is added even when its entry is null, so it shows as
							// an empty row.
							goodsLinearLayout.addView(goodsLinearLayoutItem);
						}
					}
				}

				// Added after its goods rows are attached, so the whole filled block joins the
				// order row at once.
				subOrderLinearLayout.addView(subOrderLinearLayoutItem);

			}
		}

	}

}
