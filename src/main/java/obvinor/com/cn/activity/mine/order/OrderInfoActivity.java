/*
 * Shows the order just placed, with its total and one view per split order, and lets the user pay
 * it with one of three methods. Picking a method in the dialog stores it in mPayMethod and sends
 * request 2012 with mOrderId. onDataArrival then passes the returned pay string to the payment SDK
 * that matches mPayMethod as it stands when the reply arrives. Results come back through
 * onActivityResult, either as an Alipay status extra or as a UnionPay XML byte array, and a
 * success opens the order list on tab 1. mOrderId and mPayMethod are the state shared between the
 * dialog, the request and the reply handler.
 */
package obvinor.com.cn.activity.mine.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonia.commonlibs.net.JSONParser;
import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.BaseHelper;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.beans.Upomp;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.OrderInfo;
import obvinor.com.cn.protocol.clazz.OrderPay;
import obvinor.com.cn.upomppay.UnionPayApi;
import obvinor.com.cn.view.TransportationExpensesView;
import obvinor.com.cn.wxapi.WxPayOrder;
import obvinor.com.cn.wxapi.WeiXinApi;

/**
 * [结算中心]<br/>
 * 我的订单详情
 *
 */
public class OrderInfoActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener {

    static String TAG = OrderInfoActivity.class.getSimpleName();

    /**
     * Created in initData and passed with every Asimo request made from this screen.
     */
    ApiCounter mApiCounter;

    Button mPayButton, mOrderButton;

    IApiUI mIApiUI;

    /**
     * Sent as order_id in the payment request; holds the id of the last non-null split order read
     * in initUI, or null when the intent carried no order.
     */
    String mOrderId;

    /**
     * Null until a method is picked; afterwards one of "alipay_app", "wxpay_app" or "unionpay",
     * and onDataArrival branches on exactly these strings.
     */
    String mPayMethod;
    private Button mConfirm;
    private TextView mOrderSuccessful;
    private ViewGroup mCurrentView;
    private OrderInfo mOrderInfo;
    private View mOrder_pay;
    /**
     * Created before initUI so the dialog can check WeChat pay support on any click.
     */
    WeiXinApi mWeiXinApi;
    private final int UPDATE_UI = 10;
    private final String XNAME = "OrderInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeiXinApi = new WeiXinApi(this);
        setContentView(R.layout.submit_order_info_main);
        // initUI must run before setListener, because setListener uses the buttons that initUI
        // looks up.
        initUI();
        initData();
        setListener();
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

    public void initUI() {
        mOrder_pay = this.findViewById(R.id.order_pay);
        mOrder_pay.setVisibility(View.VISIBLE);
        mOrderSuccessful = (TextView) this.findViewById(R.id.congratulation);
        mOrderSuccessful.setVisibility(View.VISIBLE);
        mConfirm = (Button) this.findViewById(R.id.expenses_confirm);
        mConfirm.setVisibility(View.GONE);
        mCurrentView = (ViewGroup) this.findViewById(R.id.trans_expenses_order);
        // When the intent holds no order, no split-order views are added and mOrderId stays null,
        // yet the pay button still works.
        mOrderInfo = IntentDataHelper.getOrder(this.getIntent());
        if (mOrderInfo != null) {
            // An empty total is shown as "0.00" instead of a blank amount.
            mOrderSuccessful.setText(getString(R.string.congratulation, TextUtils.isEmpty(mOrderInfo.data.total_amount) ? "0.00" : mOrderInfo.data.total_amount));
            // Every split order adds its own view, and mOrderId is overwritten on each pass, so
            // with orders A, B and C the payment request uses C's id.
            for (OrderInfo.Data.SplitOrder order : mOrderInfo.data.split_order) {
                TransportationExpensesView view = new TransportationExpensesView(this, order);
                view.netOrPhysicalStoreOrder(order.order_type);
                mCurrentView.addView(view.getView());
                if (order != null) {
                    this.mOrderId = order.order_id;
                }
            }
        }
        mPayButton = (Button) this.findViewById(R.id.payfor);
        mOrderButton = (Button) this.findViewById(R.id.my_order);
        // Drives the loading indicator that onNetShow and onNetDismiss show and hide.
        mIApiUI = new ApiView(this);
    }

    void initData() {
        mApiCounter = new ApiCounter();

    }

    void setListener() {

        mPayButton.setOnClickListener(this);
        mOrderButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.payfor:

                showAlertDialog();

                break;

            case R.id.my_order:

                Bundle bundle = new Bundle();
                // Tab 0 of the order list; a successful payment opens tab 1 instead.
                bundle.putInt("current_index", 0);
                JumpCenter.jump2MyOrderActivity(this, false, bundle);

                break;

            default:

                break;
        }
    }

    void showAlertDialog() {

        String alipay = getResources().getString(R.string.alipay);
        String weipay = getResources().getString(R.string.weipay);
        String unionpay = getResources().getString(R.string.unionpay);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The item positions 0, 1 and 2 map to the switch cases below, in the same order as this
        // array.
        builder.setItems(new String[]{alipay, weipay, unionpay}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        mPayMethod = "alipay_app";
                        break;
                    case 1:
                        // With a WeChat version that is too old, return before the request, so
                        // nothing is sent and mPayMethod keeps its earlier value.
                        if (!mWeiXinApi.isPaySupported()) {
                            Toast.makeText(OrderInfoActivity.this, "您的微信版本过低，暂不支持支付功能，请下载最新版后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mPayMethod = "wxpay_app";
                        break;
                    case 2:
                        mPayMethod = "unionpay";
                        break;
                    default:
                        break;
                }
                // Reached for Alipay, UnionPay and supported WeChat; the request carries whatever
                // mOrderId and mPayMethod hold now.
                getDataFromServer(2012);
            }
        });
        builder.create().show();
    }

    void getDataFromServer(int apiNo) {

        switch (apiNo) {
            case 2012:
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", mOrderId);
                params.put("pay_method", mPayMethod);
                Asimo.v1_order_pay(params, mApiCounter, this);
            default:

                break;
        }
    }

    @Override
    public void onDataArrival(Object data, int apiNo) {

        switch (apiNo) {
            case 2012:
                // Assumes Asimo delivers an OrderPay for request 2012; a null object or null data
                // does nothing, with no message to the user.
                OrderPay orderPay = (OrderPay) data;
                if (orderPay != null) {
                    OrderPay.Data orderPayData = orderPay.data;
                    if (orderPayData != null) {
                        // pay_str is the payload for each SDK: Alipay gets it as an intent extra,
                        // WeChat gets it parsed from JSON into WxPayOrder, and UnionPay gets the
                        // raw string.
                        if ("alipay_app".equals(mPayMethod)) {
                            Intent intent = new Intent();
                            // setPackage limits the intent to activities inside this app, so an
                            // activity here must declare the Alipay action.
                            intent.setPackage(getPackageName());
                            intent.setAction("com.alipay.mobilepay.android");
                            intent.putExtra("order_info", orderPayData.pay_str);
                            // Request code 0 is the value onActivityResult checks to recognise the
                            // Alipay result.
                            startActivityForResult(intent, 0);
                        } else if ("wxpay_app".equals(mPayMethod)) {
                            mWeiXinApi.topay(JSONParser.getInstance().parser(WxPayOrder.class, orderPayData.pay_str));
                        } else if ("unionpay".equals(mPayMethod)) {
                            UnionPayApi.start_upomp_pay(this, orderPayData.pay_str);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {//支付宝返回
            String action = data.getAction();
            String resultStatus = data.getStringExtra("resultStatus");
            String memo = data.getStringExtra("memo");
            String resultString = data.getStringExtra("result");
            Log.e(TAG, "action = [" + action + "], resultStatus = " + resultStatus + ", memo = [" + memo + "], result = [" + resultString + "]");
            // Only "9000" counts as success; any other status, null included, shows the failure
            // dialog, for example "支付失败。交易状态码:null".
            if (("9000").equals(resultStatus)) {
                Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putInt("current_index", 1);
                JumpCenter.jump2MyOrderActivity(this, false, bundle);
            } else {
                BaseHelper.showDialog(this, "提示",
                        "支付失败。交易状态码:" + resultStatus,
                        R.drawable.infoicon);
            }
        } else if (requestCode == 1001 && data != null) {//银联返回

            // A result with request code 1001 carries the server response under "xml" as UTF-8
            // bytes; with no extras or no bytes, nothing happens.
            Bundle xmlBundle = data.getExtras();
            if (xmlBundle != null) {
                //xml为服务器返回的报文字节数组
                byte[] xml = xmlBundle.getByteArray("xml");
                if (xml != null) {
                    try {
                        String Sxml = new String(xml, "utf-8");
                        Log.d(TAG, "这是支付成功后，回调返回的报文，需自行解析" + Sxml);
                        // GsonXml uses the platform pull parser to map the XML response onto
                        // Upomp.
                        GsonXml g = new GsonXmlBuilder().setXmlParserCreator(new XmlParserCreator() {
                            @Override
                            public XmlPullParser createParser() {
                                return Xml.newPullParser();
                            }
                        }).create();
                        Upomp upomp = g.fromXml(Sxml, Upomp.class);
                        Log.e(TAG, upomp.toString());
                        // Only response code "0000" is treated as success; any other code shows
                        // both the code and its description.
                        if ("0000".equals(upomp.getRespCode())) {
                            Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putInt("current_index", 1);
                            JumpCenter.jump2MyOrderActivity(this, false, bundle);
                        } else {
                            BaseHelper.showDialog(this, "提示",
                                    "支付失败。交易状态码:" + upomp.getRespCode() + "," + upomp.getRespDesc(),
                                    R.drawable.infoicon);
                        }

                    } catch (Exception e) {
                        // Any failure while decoding or parsing is only logged, so the user sees
                        // neither a toast nor a dialog.
                        Log.d(TAG, "Exception is " + e);
                    }
                }
            }
        }
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {

        // Failures of any request go to the shared handler, whatever the request number.
        AppUtils.dealOnDataFailed(this, data, type);
    }

    @Override
    public void onNetShow() {
        mIApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mIApiUI.dismissApiView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same request number that getDataFromServer sends, tied to this activity being
        // destroyed.
        Asimo.ignoreTask(2012);
    }
}
