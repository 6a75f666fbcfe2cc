/*
 * Stores the payment method picked from a dialog list on the order info screen in
 * activity.mPayMethod. It then asks the server for data with request code 2012.
 */
package obvinor.com.cn.activity.mine.order;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 选择支付方式的点击监听类
 */
final class PayMethodClickListener implements DialogInterface.OnClickListener {

    final OrderInfoActivity activity;

    PayMethodClickListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An index other than 0, 1 or 2 leaves mPayMethod as it was, but still triggers the
        // request below.
        switch(which) {
            case 0: //支付宝支付
                activity.mPayMethod = "alipay_app";
                break;
            case 1: //微信支付
                // If mWeiXinApi reports payment unsupported, a toast is shown and onClick returns
                // before mPayMethod changes or any request is made.
                if(!activity.mWeiXinApi.isPaySupported()) {
                    Toast.makeText(activity, "您的微信版本过低，暂不支持支付功能，请下载最新版后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.mPayMethod = "wxpay_app";
                break;
            case 2: //银联支付
                activity.mPayMethod = "unionpay";
                break;
        }
        activity.getDataFromServer(2012);
    }
}
