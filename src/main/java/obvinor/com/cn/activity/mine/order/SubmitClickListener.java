/*
 * On click, passes the panel given at construction and the activity's deliveryTimeText to the
 * static SubmitOrderActivity.showDeliveryTimePanel, which opens the delivery-time choice.
 */
package obvinor.com.cn.activity.mine.order;

import android.view.View;

import obvinor.com.cn.view.SelectPopupWindow;

/**
 * 提交订单页面的点击监听类
 */
final class SubmitClickListener implements View.OnClickListener {

    private final SelectPopupWindow panel;
    final SubmitOrderActivity activity;

    SubmitClickListener(SubmitOrderActivity activity, SelectPopupWindow panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        SubmitOrderActivity.showDeliveryTimePanel(panel, activity.deliveryTimeText);
    }
}
