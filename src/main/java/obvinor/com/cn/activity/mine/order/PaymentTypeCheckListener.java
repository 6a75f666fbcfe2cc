/*
 * Switches the submit-order screen between online payment and payment on delivery when the radio
 * group changes. It sets the activity's shared needAddress flag and shows the matching layout.
 * Online payment may also reveal the extra layout and reset the delivery buttons. Payment on
 * delivery shows the offline shipping fee text and a total built from goodsAmount alone.
 */
package obvinor.com.cn.activity.mine.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import obvinor.com.cn.R;

/**
 * 切换支付方式的单选框选择的监听类
 */
final class PaymentTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final RelativeLayout extraLayout;
    private final LinearLayout onlineLayout;
    private final LinearLayout offlineLayout;
    final SubmitOrderActivity activity;

    PaymentTypeCheckListener(SubmitOrderActivity activity, RelativeLayout extraLayout,
                             LinearLayout onlineLayout, LinearLayout offlineLayout) {
        this.activity = activity;
        this.extraLayout = extraLayout;
        this.onlineLayout = onlineLayout;
        this.offlineLayout = offlineLayout;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.onlineRadio == checkedId) { //在线支付
            activity.needAddress = true;
            // The extra layout is only ever made visible here, never hidden, and only when
            // onlyPickupOrders is set.
            if(activity.onlyPickupOrders) {
                extraLayout.setVisibility(View.VISIBLE);
            }
            onlineLayout.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
            // Delivery buttons are reset only when hasPickupOrder is set; otherwise they keep
            // their current state.
            if(activity.hasPickupOrder) {
                activity.resetDeliveryButtons();
            }
            return;
        }
        if(R.id.offlineRadio == checkedId) { //货到付款
            activity.needAddress = false;
            onlineLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            activity.shippingFeeText.setText(activity.getString(R.string.offline_pay_shipping_fee));
            // Double.toString formats the amount, so 99.5 shows as 99.5 and 100 shows as 100.0
            // inside price_str.
            activity.totalPriceText.setText(activity.getString(R.string.price_str, Double.toString(activity.goodsAmount)));
        }
    }
}
