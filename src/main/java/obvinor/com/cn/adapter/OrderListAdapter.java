/*
 * Builds each row of the order list from OrderList.Data: an order header, one inflated block per
 * sub-order and, inside each block, one row per goods entry. The mode in type is set at
 * construction and again by setData, and it picks which footer, status texts and button listeners
 * appear. Button clicks go to small listener classes that keep a reference back to this adapter.
 * Through it they reach the shared context, RequestManager, loading dialog and pay helper, and the
 * OrderActionListener taken from the context.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.protocol.clazz.OrderList;
import obvinor.com.cn.wxapi.WxPayHelper;

/**
 * 功能描述：全部订单列表适配器
 */
public final class OrderListAdapter extends BaseAdapter {

	/**
	 * Holds the orders currently shown. It stays null until setData is called, and while null
	 * getCount reports zero rows.
	 */
	List<OrderList.Data> orderList;
	Context context;
	/**
	 * List mode 0, 1 or 2. It decides which footer and sub-order buttons appear, and setData can
	 * replace it along with the data.
	 */
	int type;

	/**
	 * A single loading dialog shared by every request callback started from this adapter; the
	 * callbacks reach it through their parent chains.
	 */
	DialogControl loadingHelper;
	/**
	 * A single RequestManager reused by every row action: cancel, receipt and pay.
	 */
	RequestManager httpClient;
	/**
	 * Holds the context cast to OrderActionListener. If a non-null context does not implement that
	 * interface, the constructor throws ClassCastException.
	 */
	OrderActionListener callback;
	/**
	 * Pay helper shared by PayMethodListener, which calls isPaySupported, and PayCallback, which
	 * calls pay.
	 */
	WxPayHelper wxPayHelper;

	public OrderListAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
		this.loadingHelper = new DialogHelper(context);
		this.httpClient = new RequestManager();
		this.callback = (OrderActionListener) context;
		this.wxPayHelper = new WxPayHelper(context);
	}

	/**
	 * Replaces the list and the mode together and then requests a redraw. The list is kept by
	 * reference, not copied.
	 */
	public void setData(List<OrderList.Data> orderList, int type) {
		this.orderList = orderList;
		this.type = type;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (orderList != null) ? orderList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns null, and getView then renders that row with every field
		// null.
		return (orderList != null && position < orderList.size()) ? orderList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		// Only a new row inflates its layout and caches its child views. A recycled convertView
		// brings its OrderViewHolder back through getTag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_list_item, null);
			holder = new OrderViewHolder(this);
			holder.orderNoView = ((TextView) convertView.findViewById(R.id.tv_order_no));
			holder.goodsContainer = ((LinearLayout) convertView.findViewById(R.id.my_order_list_item_linear_layout_sub_order));
			holder.bottomLayout = ((LinearLayout) convertView.findViewById(R.id.ll_bottom_layout));
			holder.totalAmountView = ((TextView) convertView.findViewById(R.id.tv_total_amount));
			holder.logisticsAmountView = ((TextView) convertView.findViewById(R.id.tv_logistics_amount));
			holder.leftButton = ((Button) convertView.findViewById(R.id.btn_left));
			holder.middleButton = ((Button) convertView.findViewById(R.id.btn_middle));
			holder.rightButton = ((Button) convertView.findViewById(R.id.btn_right));
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// A recycled row still holds the previous order's sub-order views, so they are cleared
		// before the row is refilled.
		holder.goodsContainer.removeAllViews();
		holder.bottomLayout.setVisibility(View.GONE);
		// After the reset to GONE above, only mode 0 makes the bottom bar visible; modes 1, 2 and
		// any other value leave it hidden.
		switch (type) {
			case 0:
				holder.bottomLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.bottomLayout.setVisibility(View.GONE);
				break;
			case 2:
				holder.bottomLayout.setVisibility(View.GONE);
				break;
		}
		List<OrderList.Data.Order_list> orderDetailList = null;
		// With a null item every field stays null, and string concatenation then writes the word
		// null after each prefix.
		OrderList.Data oneItem = (OrderList.Data) getItem(position);
		String orderNo = null;
		String orderId = null;
		String totalAmount = null;
		String logisticsAmount = null;
		String payMethod = null;
		if (oneItem != null) {
			orderId = oneItem.order_id;
			orderNo = oneItem.order_no;
			totalAmount = oneItem.total_amount;
			logisticsAmount = oneItem.logistics_amount;
			payMethod = oneItem.pay_method;
			orderDetailList = oneItem.order_list;
		}
		holder.orderNoView.setText("订单号："+orderNo);
		holder.totalAmountView.setText("￥" + totalAmount);
		holder.logisticsAmountView.setText("￥" + logisticsAmount);
		fillOrderItems(holder.goodsContainer, orderDetailList, type, orderId);
		// Footer listeners are attached only in mode 0, where the bar is visible. Each call
		// creates new listeners bound to this row's order.
		if (type == 0) {
			holder.rightButton.setOnClickListener(new ViewOrderInfoListener(this, oneItem));
			holder.leftButton.setOnClickListener(new CancelOrderListener(this, orderId));
			holder.middleButton.setOnClickListener(new PayClickListener(this, orderId));
		}
		return convertView;
	}

	// 填充数据
	private void fillOrderItems(LinearLayout itemsLayout, List<OrderList.Data.Order_list> orderDetailList,
			int type, String orderId) {

		// Inflates one order_details_list_item per sub-order and, inside it, one
		// confirm_order_list_item per goods entry. A null list adds nothing, and a null sub-order
		// still adds its unfilled inflated block.
		if (orderDetailList == null)
			return;
		for (OrderList.Data.Order_list orderDetail : orderDetailList) {
			LinearLayout layoutRoot = (LinearLayout) View.inflate(context, R.layout.order_details_list_item, null);
			LinearLayout logisticsLayout = (LinearLayout) layoutRoot.findViewById(R.id.orderdetail_logistics_layout);
			TextView logisticsLabel = (TextView) layoutRoot.findViewById(R.id.tv_logistics_label);
			LinearLayout shoppeLayout = (LinearLayout) layoutRoot.findViewById(R.id.orderdetail_shoppe_info_layout);
			TextView bunameTextView = (TextView) layoutRoot.findViewById(R.id.tv_buname);
			TextView shoppeNameView = (TextView) layoutRoot.findViewById(R.id.tv_shoppe_name);
			LinearLayout goodsLayout = (LinearLayout) layoutRoot.findViewById(R.id.ll_goods_layout);
			LinearLayout button_layout = (LinearLayout) layoutRoot.findViewById(R.id.orderlist_btn_layout);
			TextView tv_order_state = (TextView) layoutRoot.findViewById(R.id.tv_order_state);
			Button view_order_info_btn = (Button) layoutRoot.findViewById(R.id.view_order_info_btn);
			Button confirm_receive_btn = (Button) layoutRoot.findViewById(R.id.confirm_receive_btn);

			if (orderDetail != null) {

				// 按订单类型显示运费或门店信息
				String orderlistId=orderDetail.order_list_id;
				String buname=orderDetail.bu_name;
				String shoppename=orderDetail.shoppe_name;
				String logisticsAmount=orderDetail.logistics_amount;
				String orderType=orderDetail.order_type;
				String ordercanStaus=orderDetail.cancel_status;//退货状态 1.已退货
				String logisticStatus=orderDetail.logistics_status;//物流状态 0.未支付 10.已支付 50.已出库 100.已签收
				String is_payinbu=orderDetail.is_payinbu;//是否在本店支付
				String net_fetch_bu=orderDetail.net_fetch_bu;//网销提货门店
				String is_peisong = orderDetail.is_peisong;//是否配送
				String complete_time = orderDetail.complete_time;
				TextView is_buPaytip=null;

				List<OrderList.Data.Order_list.Goods_list> mGoodslist=orderDetail.goods_list;

				// order_type 2 shows the logistics amount block and order_type 1 shows the store
				// names. The payment-tip TextView is then taken from whichever block was shown.
				if("2".equals(orderType)){
					logisticsLabel.setText(logisticsAmount);
					logisticsLayout.setVisibility(View.VISIBLE);
					is_buPaytip=(TextView) logisticsLayout.findViewById(R.id.orderdetail_ispayinbu_tip);
				}else if("1".equals(orderType)){
					bunameTextView.setText(buname);
					shoppeNameView.setText(shoppename);
					shoppeLayout.setVisibility(View.VISIBLE);
					is_buPaytip=(TextView) shoppeLayout.findViewById(R.id.offline_prompt);
					// is_peisong 为 "0" 时显示签收按钮
					if(TextUtils.equals(is_peisong.trim(), "0")){
						// This is reached only when is_peisong is "0". If complete_time is set, or
						// the mode is not 1, the button appears disabled with the 已签收 text. For
						// example, mode 2 with an empty complete_time gives the disabled button,
						// while mode 1 with an empty complete_time leaves it enabled so receipt
						// can be confirmed.
						if((!TextUtils.isEmpty(complete_time) && complete_time.length()!=0) || type!=1){
							confirm_receive_btn.setVisibility(View.VISIBLE);
							confirm_receive_btn.setText("已签收");
							confirm_receive_btn.setEnabled(false);
						}else{
							confirm_receive_btn.setVisibility(View.VISIBLE);
						}
					}
				}

				// When is_payinbu is "1", the tip gets the pay-in-store text. If net_fetch_bu is
				// non-empty, that text is replaced by one that also names the pickup store.
				if("1".equals(is_payinbu)){

					is_buPaytip.setText("(" + context.getString(R.string.str_payinbu) + ")");
					if(!TextUtils.isEmpty(net_fetch_bu) && !("").equals(net_fetch_bu))
						is_buPaytip.setText("(" + context.getString(R.string.str_payinbu)+" "+ context.getString(R.string.order_shop_inventory)+net_fetch_bu+")");
				}

				// Mode 0 hides each sub-order's button bar. Modes 1 and 2 show it, make the whole
				// sub-order block clickable, and write a status text.
				switch (type) {
					case 0:
						button_layout.setVisibility(View.GONE);
						break;
					case 1:

						layoutRoot.setOnClickListener(new OrderItemClickListener(this,orderlistId,orderId));
						button_layout.setVisibility(View.VISIBLE);
						// With cancel_status "0", logistics_status 0, 10, 50 and 100 map to four
						// status texts, and any other value leaves the text as inflated.
						// cancel_status "1" shows 已退货 whatever the logistics state is.
						if("0".equals(ordercanStaus)){
							if("0".equals(logisticStatus))
								tv_order_state.setText("未支付");
							else if("10".equals(logisticStatus))
								tv_order_state.setText("已经支付等待发货");
							else if("50".equals(logisticStatus))
								tv_order_state.setText("已经出库/已经备货等待签收");
							else if("100".equals(logisticStatus))
								tv_order_state.setText("用户已经签收");
						}else if("1".equals(ordercanStaus)){
							tv_order_state.setText("已退货");
						}
						break;

					case 2:
						button_layout.setVisibility(View.VISIBLE);
						layoutRoot.setOnClickListener(new OrderItemDetailClickListener(this,orderlistId,orderId));
						if("0".equals(ordercanStaus)){
							if("0".equals(logisticStatus))
								tv_order_state.setText("未支付");
							else if("10".equals(logisticStatus))
								tv_order_state.setText("已经支付等待发货");
							else if("50".equals(logisticStatus))
								tv_order_state.setText("已经出库/已经备货等待签收");
							else if("100".equals(logisticStatus))
								tv_order_state.setText("用户已经签收");
						}else if("1".equals(ordercanStaus)){
							tv_order_state.setText("已退货");
						}
						break;
				}

				// The sub-order bar's buttons get new listeners bound to this sub-order's ids only
				// in modes 1 and 2, the modes where the bar is shown.
				if(type==1 || type==2){
					view_order_info_btn.setOnClickListener(new ViewOrderListListener(this,orderlistId,orderType));
					confirm_receive_btn.setOnClickListener(new ConfirmReceiptListener(this,orderId,orderlistId));
				}

				if (mGoodslist != null) {
					for (OrderList.Data.Order_list.Goods_list goodsList : mGoodslist) {
						// Each goods entry gets its own inflated row, added to this sub-order's
						// goods layout.
						LinearLayout confirmListItem = (LinearLayout) View.inflate(context, R.layout.confirm_order_list_item,null);
						ImageView imageView = (ImageView) confirmListItem.findViewById(R.id.confirm_order_list_item_img);
						TextView goodsNameView = (TextView) confirmListItem.findViewById(R.id.confirm_order_list_item_goods_name);
						TextView goodsSpecifications = (TextView) confirmListItem.findViewById(R.id.confirm_order_list_item_sp);
						TextView newPriceView = (TextView) confirmListItem.findViewById(R.id.confirm_order_list_item_goods_new_price);
						TextView goodsNumsView = (TextView) confirmListItem.findViewById(R.id.confirm_order_list_item_goods_nums);

						if (goodsList != null) {
							String bu_goods_id=goodsList.bu_goods_id;
							String goods_name=goodsList.goods_name;
							String num=goodsList.num;
							String photo_url = goodsList.photo_url;
							String price = goodsList.price;
							List<OrderList.Data.Order_list.Goods_list.Specifications> specifications = goodsList.specifications;

							// Only when a photo URL is present is the image sized to 100 by 100
							// pixels and loaded, with default_fail passed as the fallback
							// drawable. Every "ori" in the URL becomes "100_100", so a path ending
							// /ori/a.jpg ends /100_100/a.jpg.
							if (!TextUtils.isEmpty(photo_url)) {
								ViewGroup.LayoutParams params = imageView.getLayoutParams();
								params.width = 100;
								params.height = 100;
								imageView.setLayoutParams(params);
								ApiRequest.loadImage(imageView,photo_url.replace("ori", "100_100"),R.drawable.default_fail);
							}
							goodsNameView.setText(goods_name);
							newPriceView.setText("￥" + price);
							goodsNumsView.setText("×" + num);

							if (specifications != null) {
								// Specifications are joined as key：value pairs, each followed by a
								// tab. For example, color/red and size/M give
								// "color：red\tsize：M\t". Null entries are skipped, and a null list
								// leaves the inflated text.
								StringBuffer buffer = new StringBuffer();
								for (OrderList.Data.Order_list.Goods_list.Specifications sp : specifications) {
									if (sp != null) {
										buffer.append(sp.key + "：" + sp.value);
										buffer.append("\t");
									}
								}
								goodsSpecifications.setText(buffer.toString());
							}
						}
						// The goods row is added even when its entry is null, in which case it
						// shows the layout's defaults.
						goodsLayout.addView(confirmListItem);
					}
				}
			}
			// Each sub-order block is added after it is filled, including blocks for null
			// sub-orders.
			itemsLayout.addView(layoutRoot);
		}
	}

}
