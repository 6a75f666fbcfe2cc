/*
 * Shows a freight-cost confirmation screen. onCreate inflates the layout, binds the title bar and
 * confirm button, creates the API helper objects, then fills a container with two expense rows.
 * The confirm button opens the order info screen, and the left title button closes this one.
 * Network callbacks pass progress display and failures to shared helpers, and the Handler can
 * rebuild the rows on an UPDATE_UI message. Umeng analytics is told of each resume and pause.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.OrderInfo;
import obvinor.com.cn.view.TransportationExpensesView;

public class FreightConfirmActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_order_info_main); 
        // Order matters: initUIData adds rows to mCurrentView, which initUI looks up, so initUI
        // must run first.
        initUI();
        initData();
        initUIData();
    }
    
    public void initUI(){
    	 mCenter_Title = (TextView) findViewById(R.id.center_title_in_titlebar);
    	 mLeftButton = (Button) findViewById(R.id.left_button_in_titlebar);
    	 mCenter_Title.setText(R.string.expenses_title);   	
    	 mLeftButton.setVisibility(View.VISIBLE);
    	 mExpenses_confirm = (Button) findViewById(R.id.expenses_confirm);
    	 mOrder_pay = (LinearLayout) findViewById(R.id.order_pay);
    	 mOrderSuccessful = (TextView) findViewById(R.id.congratulation);
    	 mOrderSuccessful.setVisibility(View.GONE);
    	 mCurrentView = (LinearLayout) findViewById(R.id.trans_expenses_order);
    	 mExpenses_confirm.setOnClickListener(this);
    	 mLeftButton.setOnClickListener(this);
    	 
    }
    
    public void initData(){
    	mApiCounter = new ApiCounter();
        mApiUI = new ApiView(this);
    }
    public void initUIData(){
    	// Builds two rows, tagged "0" and "1" as strings. Each call appends to the container, so a
    	// second call, as the UPDATE_UI handler makes, adds two more rows instead of replacing
    	// them.
    	for(int i = 0;i < 2;i++){
    		TransportationExpensesView v = new TransportationExpensesView(this,null);
    		v.netOrPhysicalStoreOrder(""+i);
    		mCurrentView.addView(v.getView());
    	}
    }
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.expenses_confirm:
        	
        	// Opens the order info screen with false and no order data; this screen stays on the
        	// back stack because finish is not called here.
        	JumpCenter.jump2OrderInfoActivity(this,false,null);
        	break;
        case R.id.left_button_in_titlebar:
        	finish();
        	break;
        default:
            break;
        }
        
    }

private final int UPDATE_UI = 10;
    
    private final String XNAME = "FreightConfirmActivity";
    
    private Button mLeftButton;
    
    private TextView mCenter_Title;
    
    private Button mExpenses_confirm;
    
    private TextView mOrderSuccessful;
    
    private LinearLayout mOrder_pay;
    
    private IApiUI mApiUI;
    
    private ApiCounter mApiCounter;
    
    private OrderInfo mOrderInfo;
    
    private LinearLayout mCurrentView;
   
    
    
    /**
     * Created during activity construction on the main thread, so handleMessage runs on that
     * thread and may touch views.
     */
    private Handler mHandler =  new Handler(){
        
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
            
            case UPDATE_UI:
                initUIData();
                break;
                
            default:
                break;
            }
        };
    };

    @Override
    public void onDataArrival(Object data, int apiNo) {
        
    }
    
    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        // Failure display is handed to AppUtils with this activity as the context.
        AppUtils.dealOnDataFailed(this, data, type);
    }

    @Override
    public void onNetShow() {
        // Relies on the ApiView made in initData, so initData must run before any request can
        // trigger this callback.
        mApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiUI.dismissApiView();
    }

    
    private void getDataFromServer(int apiNo){
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics session covers the time this screen
        // is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


 }
