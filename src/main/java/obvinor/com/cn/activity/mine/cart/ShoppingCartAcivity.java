/*
 * Shows the cart as an expandable list with its total, and starts checkout. API 5003 fetches the
 * cart and 5004 submits the order; onDataArrival either fills the adapter or, for 5004, opens
 * order submission when the response carries a logistics address and otherwise prompts the user to
 * add one. The edit button opens the edit screen and is enabled only while the cart holds items.
 * When a child returns RESULT_OK, the cart is reloaded and RESULT_OK is passed on to this screen's
 * own caller.
 */
package obvinor.com.cn.activity.mine.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.activity.myth.trolley.adapter.ShoppingListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.ConfirmBuy;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;

public class ShoppingCartAcivity extends BaseActivity implements View.OnClickListener,Asimo.AsimoListener {
    private ExpandableListView list_shopping_cart;
    private ShoppingListAdapter shoppingListAdapter;
    // 数据请求器
    ApiCounter mApiCounter;
    IApiUI mIApiUI;
    public static String DATA_LIST_KEY="dataList";
    private TextView txtAll;
    
    /**
     * 初始化UI
     */
    private void initUI() {
        setTitle(R.string.cart);
        setLeft("");
        setRight(getString(R.string.edit));
        txtAll = (TextView)findViewById(R.id.txtAll);
        findViewById(R.id.linear1).setOnClickListener(this);
        list_shopping_cart = (ExpandableListView)findViewById(R.id.list_shopping_cart);
        mApiCounter = new ApiCounter();
        mIApiUI = new ApiView(this);
        // Edit stays disabled until a non-empty cart arrives in onDataArrival.
        getRightButton().setEnabled(false);
    }

    // 设置分组列表为展开状态
    private void setSpread(ExpandableListView list_shopping_cart){
        try{
            // getCount returns the list's flat row count. Any exception thrown while expanding is
            // caught and ignored, which ends the loop silently.
            int groupCount = list_shopping_cart.getCount();
            for (int i = 0; i < groupCount; i++) {
                list_shopping_cart.expandGroup(i);
            }
        }catch(Exception e){
        }
    }
    
    /**
     * 获取数据
     */
    void getDataFromServer(int apiNo) {
        switch (apiNo) {
            case 5003:
                // The cart list request is sent with an empty parameter map.
                HashMap<String, String> params = new HashMap<String, String>();
                Asimo.v1_cart_goods_list(params, mApiCounter, this);
                break;
            case 5004:
                HashMap<String, String> param =new HashMap<String,String>();
                Asimo.v1_order_submit_(param, mApiCounter, this);
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OK result is forwarded so that this screen's caller also learns the cart changed,
        // and the cart is then refetched.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            getDataFromServer(5003);
        }
    }
    
    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo){
            case 5003:
                ShoppingCartList shoppingCartList = (ShoppingCartList)data;
                // A null response or null data leaves the screen as it was.
                if(shoppingCartList != null && shoppingCartList.data != null){
                    if(shoppingCartList.data.size() > 0){
                        getRightButton().setEnabled(true);
                        if(shoppingListAdapter == null){
                            shoppingListAdapter = new ShoppingListAdapter(this);
                            shoppingListAdapter.setData(shoppingCartList.data);
                            list_shopping_cart.setAdapter(shoppingListAdapter);
                        }else{
                            shoppingListAdapter.setData(shoppingCartList.data);
                            shoppingListAdapter.notifyDataSetChanged();
                        }
                        findViewById(R.id.linear2).setVisibility(View.VISIBLE);
                        // An empty total is shown as "0.00" through the goods_amount format
                        // string.
                        txtAll.setText(getString(R.string.goods_amount,TextUtils.isEmpty(shoppingCartList.total)?"0.00":shoppingCartList.total));
                        // Groups are expanded only after the adapter holds the new data.
                        setSpread(list_shopping_cart);
                    }else{
                        // For an empty cart, edit is disabled, the adapter is cleared with null,
                        // and linear2 is hidden.
                        getRightButton().setEnabled(false);
                        if(shoppingListAdapter != null){
                            shoppingListAdapter.setData(null);
                            shoppingListAdapter.notifyDataSetChanged();
                        }
                        findViewById(R.id.linear2).setVisibility(View.GONE);
                    }
                }
                break;
            case 5004:
                ConfirmBuy buy = (ConfirmBuy)data;
                // Whether logistics_address is empty decides the branch: a non-empty address opens
                // order submission with the whole ConfirmBuy under "confirm" and from_cart=true,
                // and an empty one shows the add-address dialog.
                String address = buy.data.logistics_address;
                if(!TextUtils.isEmpty(address)){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("confirm", buy);
                    bundle.putBoolean("from_cart", true);//是否从购物车进入
                    JumpCenter.jump2SubmitOrderActivity(this, false, bundle);
                }else{
                    showDiag();
                }
                
                break;
        }
    }


    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        switch (apiNo){
            case 5003:
                // A failed cart load disables edit and shows a toast. dealOnDataFailed then runs
                // for every API number, including 5004.
                getRightButton().setEnabled(false);
                Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
                break;
        }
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
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.linear1:
                // Tapping linear1 sends the order submit request (5004).
                getDataFromServer(5004);
                break;
        }
        
    }
    /**
     * Confirm opens the add-address screen and cancel only closes the dialog; both buttons dismiss
     * it.
     */
    private void showDiag(){
        new AlertDialog.Builder(this).setMessage(R.string.no_address_alert).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JumpCenter.jump2AddNewAddressActivity(ShoppingCartAcivity.this, false, null);
                dialog.cancel();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
        
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // The layout must be set before initUI, because initUI looks up views in it.
        setContentView(R.layout.activity_shopping_cart);
        initUI();
        getDataFromServer(5003);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 日志
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // 日志
        MobclickAgent.onPause(this);
    }
    
    /* (non-Javadoc)
     * @see obvinor.com.cn.activity.BaseActivity#onRightClick(android.view.View)
     */
    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // Changes made on the edit screen come back through onActivityResult as RESULT_OK.
        JumpCenter.jump2ShoppingEditActivity(this);
    }
}
