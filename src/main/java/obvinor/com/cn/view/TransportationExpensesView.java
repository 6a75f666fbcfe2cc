package obvinor.com.cn.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.OrderInfo;

/**
 * @描述:拆分订单的信息视图
 */
public final class TransportationExpensesView extends View {
	@SuppressWarnings("unused")
	private final String tag = "TransportationExpensesView";
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	private OrderInfo.Data.SplitOrder splitOrder;
	private TextView buNameView;
	private TableRow selfRow;
	private TableRow payRow;
	private TableRow extraRow;
	private TextView orderIdView; // 订单号
	private TextView goodsAmountView; // 商品金额
	private TextView statusView; // 配送状态
	private TextView logisticsAmountView; // 物流费
	private TextView extraView;
	private TextView telView; // 联系电话
	private TextView addressView; // 地址

	public TransportationExpensesView(Context context, OrderInfo.Data.SplitOrder splitOrder) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.splitOrder = splitOrder;
		rootView = inflater.inflate(R.layout.splitorder, null);
		buNameView = (TextView) rootView.findViewById(R.id.textBuname);
		payRow = (TableRow) rootView.findViewById(R.id.tableRowPay);
		selfRow = (TableRow) rootView.findViewById(R.id.tableRowSelf);
		extraRow = (TableRow) rootView.findViewById(R.id.tableRowExtra);
		orderIdView = (TextView) rootView.findViewById(R.id.texrProjectId);
		goodsAmountView = (TextView) rootView
				.findViewById(R.id.textProductFee);
		statusView = (TextView) rootView.findViewById(R.id.textRural);
		logisticsAmountView = (TextView) rootView
				.findViewById(R.id.textDistanceFee);
		extraView = (TextView) rootView.findViewById(R.id.textDeliveryFee);
		telView = (TextView) rootView.findViewById(R.id.textRecipients);
		addressView = (TextView) rootView.findViewById(R.id.textPlace);
	}

	/**
	 * @描述:按状态显示订单信息
	 */
	public final void netOrPhysicalStoreOrder(String targetStatus) {
		if (targetStatus.equals("1")) {
			selfRow.setVisibility(View.VISIBLE);
			payRow.setVisibility(View.GONE);
			extraRow.setVisibility(View.GONE);
			statusView.setText(R.string.orderlist_status_self);
		} else if (targetStatus.equals("0")) {
			selfRow.setVisibility(View.GONE);
			payRow.setVisibility(View.VISIBLE);
			extraRow.setVisibility(View.VISIBLE);
			statusView.setText(R.string.orderlist_status_pay);
		}

		if (splitOrder != null) {
			buNameView.setText(splitOrder.bu_name);
			orderIdView.setText(splitOrder.order_id);
			String goodsAmount = splitOrder.goods_amount;
			goodsAmountView.setText(context.getString(R.string.total_amount,
					TextUtils.isEmpty(goodsAmount) ? "0.00" : goodsAmount));
			String logisticsAmount = splitOrder.logistics_amount;
			logisticsAmountView.setText(context.getString(
					R.string.total_amount, TextUtils.isEmpty(logisticsAmount)
							|| "".equals(logisticsAmount) ? "0.00"
							: logisticsAmount));
			telView.setText(context.getString(R.string.telno, splitOrder.tel));
			// 网店订单显示网店信息
			if ("99".equals(splitOrder.bu_id))
				addressView.setText(context.getString(R.string.place,
						(splitOrder.net_bu_name + " " + splitOrder.shop_name
								+ " " + splitOrder.net_bu_address)));
			else
				addressView.setText(context.getString(R.string.place,
						splitOrder.address));
		}
	}

	public final View getView() {
		return rootView;
	}

	public final void setOrderInfo(OrderInfo.Data.SplitOrder orderInfo) {
		splitOrder = orderInfo;
	}
}
