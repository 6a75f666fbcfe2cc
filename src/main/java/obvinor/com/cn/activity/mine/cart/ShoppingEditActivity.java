/*
 * Cart edit screen where each item's quantity can be changed or the item deleted through a
 * listener on the adapter. Each edit sends a request (5005 for quantity, 5006 for delete), and the
 * local item is changed only once the response counts as a success. The pending edit is held in
 * shared fields that the callbacks read back. Any success sets RESULT_OK so the cart screen
 * reloads. This screen extends plain Activity and builds its own title bar.
 */
package obvinor.com.cn.activity.mine.cart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.myth.trolley.adapter.ShopCartEditItem;
import obvinor.com.cn.activity.myth.trolley.adapter.ShoppingEditAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;

public class ShoppingEditActivity extends Activity implements View.OnClickListener,Asimo.AsimoListener {
    private ExpandableListView list_shopping_edit;
    private ShoppingEditAdapter mAdapter;
    
    // 数据请求器
    ApiCounter mApiCounter;
    IApiUI mIApiUI;
    
    /**
     * The fields mGoods, mNum and mnGoodsPo hold the edit awaiting a response. A second edit made
     * before the first response arrives overwrites them, and the earlier callback then applies to
     * the newer item.
     */
    ShoppingCartList.Data.Goods mGoods = null;
    String mNum;
    int mnGoodsPo;
    
    private ShopCartEditItem.onGoodEditListener mEditListener = new ShopCartEditItem.onGoodEditListener() {
        
        @Override
        public void onNumChanged(ShoppingCartList.Data.Goods goods,String num) {
            mGoods = goods;
            mNum = num;
            // The ids value is id and quantity joined by a bar, for example id "88" and num "3"
            // give "88|3".
            getDataFromServer(5005,"",String.format("%1$s|%2$s", goods.bu_goods_id,num));
        }
        
        @Override
        public void onDelete(int position,ShoppingCartList.Data.Goods goods) {
            mGoods = goods;
            mnGoodsPo = position;
            // Only bu_goods_id is sent; the position is kept for adapter.delete when the response
            // comes back.
            getDataFromServer(5006,goods.bu_goods_id,"");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_edit);
        initUI();
        getDataFromServer(5003,"","");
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

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo){
            case 5003:
                ShoppingCartList shoppingCartList = (ShoppingCartList)data;
                if(shoppingCartList != null){
                    mAdapter.setData(shoppingCartList.data);
                    mAdapter.notifyDataSetChanged();
                    setSpread(list_shopping_edit);
                }
                break;
            case 5005:
                // The local quantity changes only after the server has answered, so a failed
                // update leaves the old number on screen.
                mGoods.num = mNum;
                mAdapter.notifyDataSetChanged();
                if(data != null){
                    BaseInfo info = (BaseInfo)data;
                    Toast.makeText(this, info.message,Toast.LENGTH_SHORT).show();
                }
                // RESULT_OK makes the cart screen refetch its list when this screen closes.
                setResult(RESULT_OK);
                break;
            case 5006:
                mAdapter.delete(mnGoodsPo,mGoods);
                if(data != null){
                    BaseInfo info = (BaseInfo)data;
                    Toast.makeText(this, info.message,Toast.LENGTH_SHORT).show();
                }
                setResult(RESULT_OK);
                break;
        }
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        switch (apiNo){
            case 5005:
                //更改数量
                if(checkStatus(data)){
                    mGoods.num = mNum;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 5006:
                //删除
                if(checkStatus(data)){
                    mAdapter.delete(mnGoodsPo, mGoods);
                }
                break;
        }
        AppUtils.dealOnDataFailed(this, data, type);
    }

    /**
     * 检测状态是否为成功
     */
    private boolean checkStatus(Object response) {
        // Null gives false. Otherwise the text must contain "status":1 with no space, so a
        // response containing "status": 1 gives false.
        return response != null && response.toString().indexOf("\"status\":1") >= 0;
    }
    
    @Override
    public void onNetShow() {
        mIApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        // Any exception from dismissing the progress view is swallowed.
        try{
            mIApiUI.dismissApiView();
        }catch(Exception e){
            
        }
    }
    
    
    /**
     * Only 5006 uses bu_goods_id, only 5005 uses total, and 5003 ignores both.
     */
    void getDataFromServer(int apiNo,String bu_goods_id,String total) {
        switch (apiNo) {
            case 5003:
                HashMap<String, String> params = new HashMap<String, String>();
                Asimo.v1_cart_goods_list(params, mApiCounter, this);
                break;
            case 5005:
                 params =new HashMap<String,String>();
                 params.put("ids", total);
                Asimo.v1_cart_goods_update_total(params, mApiCounter, this);
                break;
            case 5006:
                params =new HashMap<String,String>();
                params.put("bu_goods_id", bu_goods_id);
                Asimo.v1_cart_goods_del(params, mApiCounter, this);
                break;
        }
    }
    
    // 设置分组列表为展开状态
    private void setSpread(ExpandableListView list_shopping_cart){
        try{
            // The group count comes from the adapter, unlike the cart screen, which uses the
            // list's row count.
            int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                list_shopping_cart.expandGroup(i);
            }
        }catch(Exception e){
        }
    }
    private void initUI() {
        initTitleBar();
        list_shopping_edit = (ExpandableListView)findViewById(R.id.list_shopping_edit);
        mAdapter = new ShoppingEditAdapter(this);
        list_shopping_edit.setAdapter(mAdapter);
        // The edit listener is attached right after the adapter is created, before any data loads.
        mAdapter.setEditListener(mEditListener);
        mApiCounter = new ApiCounter();
        mIApiUI = new ApiView(this);
    }
    private void initTitleBar(){
        ((TextView)this.findViewById(R.id.center_title_in_titlebar)).setText("购物车");
        Button back = (Button)this.findViewById(R.id.left_button_in_titlebar);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        Button btn_right = (Button) this.findViewById(R.id.right_button_in_titlebar);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
        btn_right.setText("完成");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button_in_titlebar:
            // Back and the 完成 button both just finish the screen; any result has already been set
            // by the callbacks.
            case R.id.right_button_in_titlebar:
                this.finish();
                break;
        }
    }


    
}
