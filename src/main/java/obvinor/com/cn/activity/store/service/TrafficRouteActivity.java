/*
 * Shows the traffic route for the current store. On create it requests the store's info (API 3039)
 * for the bu_id kept in Storage, and when the data arrives it fills one image and three text
 * lines. The failure and network show/dismiss callbacks do nothing here. onResume and onPause
 * report to the Umeng analytics agent.
 */
package obvinor.com.cn.activity.store.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuInfo;
import obvinor.com.cn.storage.Storage;

public class TrafficRouteActivity extends BaseActivity implements View.OnClickListener, Asimo.AsimoListener{

    private ApiCounter mApiCounter;
    private IApiUI mApiUI;
    
    /**
     * Binds the bus image URL with default_img as the placeholder. It then formats the address,
     * service phone and bus info into their string resources, one value per TextView.
     */
    void initUI(BuInfo.Data buinfo) {
        ImageView imgTraffic = (ImageView) findViewById(R.id.traffic_pic);
        Asimo.bindView2Url(imgTraffic, buinfo.bus_image, R.drawable.default_img);
        TextView txtAddr = (TextView) findViewById(R.id.traffic_address);
        txtAddr.setText(getString(R.string.traffic_address, buinfo.address));
        TextView txtTel = (TextView) findViewById(R.id.traffic_tel);
        txtTel.setText(getString(R.string.traffic_tel, buinfo.service_tel));
        TextView txtTraffic = (TextView) findViewById(R.id.traffic_bus);
        txtTraffic.setText(getString(R.string.traffic_bus, buinfo.bu_info));
    }
    
    /**
     * The counter and ApiView are created before the request is sent, because the request passes
     * mApiCounter.
     */
    private void initData() {
        mApiCounter = new ApiCounter();
        mApiUI = new ApiView(this);
        getDataFromServer(3039);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.left_button_in_titlebar:
            finish();
            break;
        default:
            break;
        }        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // The layout must be set before initData, since the response fills views found in this
        // layout.
        setContentView(R.layout.traffic_route);
        setTitle(R.string.traffic_route);
        setLeft("");
        initData();
    }

    /**
     * Only 3039 sends a request; other numbers do nothing. The result comes back through
     * onDataArrival with the same apiNo.
     */
    public void getDataFromServer(int apiNo) {
        switch (apiNo) {
        case 3039:
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("bu_id", Storage.getCurrentBuId(this));
                Asimo.v1_bu_info(map, mApiCounter, this);
            }
            break;
        default:
            break;
        }
        
    }

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo) {
        case 3039:
            {
                // The 3039 result is cast to BuInfo, and only its first data entry is shown.
                BuInfo buinfo = (BuInfo) data;
                initUI(buinfo.data.get(0));
            }
            break;
        default:
            break;
        }
        
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        
    }

    @Override
    public void onNetShow() {
        
    }

    @Override
    public void onNetDismiss() {
        
    }
    @Override
    public void onResume(){
    	super.onResume();
    	MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
}
