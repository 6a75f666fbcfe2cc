/*
 * Shows one store's order summary from the list of GoodsOrderInfo passed under
 * "goods_order_bunle". initData runs first: it adds one row per item and fills in the store name
 * and total. initTitle and initUI then show those values, so the call order in onCreate is needed.
 * The title bar's left button closes the screen.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsOrderInfo;

public class GoodsOrderInfoActivity extends Activity implements View.OnClickListener{

     //标题栏
    private TextView mCenterTitle;
    private Button mLeftButton;
    private LinearLayout mStore_goods_detail;
    private TextView mStoreName;
    private TextView mOrder_amount;
    private LayoutInflater inflater;
    private ArrayList<GoodsOrderInfo> mList;
    /**
     * Sum of each item's total_price, parsed as a double; for example, "12.5" and "7.5" give 20.0.
     */
    private double mTotalPrice;
	
    
    private String XNAME  = "AddCartActivity";
    
    private String mStore_name = "";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.goods_order_detail);
    	// initData must run before initTitle and initUI, which read mStore_name and mTotalPrice
    	// set during its loop.
    	initData();
    	initTitle();
    	initUI();
    }
		

    
	@Override
	public void onResume() {
	    super.onResume();
        MobclickAgent.onResume(this);
	}
    
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	/**
	 * 
	 * 功能                                         ： 初始化标题栏
	 * 参数和返回值          ： 无
	 *
	 */
	private void initTitle(){
		mCenterTitle = (TextView) findViewById(R.id.center_title_in_titlebar);
		// The store name is inserted into the store_order_title format string; the same text is
		// used again for the store-name label in initUI.
		mCenterTitle.setText(getString(R.string.store_order_title,mStore_name));
		mLeftButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mLeftButton.setVisibility(View.VISIBLE);
		
		mLeftButton.setOnClickListener(this);
		
	}
	
	public void initUI(){
		 mStoreName = (TextView) findViewById(R.id.store_name);
		 mStoreName.setText(getString(R.string.store_order_title,mStore_name));
		 mOrder_amount = (TextView) findViewById(R.id.order_amount);
		 // The total is shown by concatenating the double with "", so 20.0 is shown as "20.0"
		 // inside the order_amount format.
		 mOrder_amount.setText(getString(R.string.order_amount,(""+mTotalPrice)));
	}

    private void initData() {
    	inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// The row container is found here, after setContentView in onCreate, because initGoodsInfo
    	// adds views to it during this loop.
    	mStore_goods_detail = (LinearLayout) findViewById(R.id.store_goods_detail);
    	mList = this.getIntent().getParcelableArrayListExtra("goods_order_bunle");
    	for(int i = 0;i < mList.size();i++){
    		// Each item overwrites the store name, so the last item's store name is the one shown.
    		mStore_name = mList.get(i).store_name;
    		mTotalPrice += Double.parseDouble(mList.get(i).total_price);
    		initGoodsInfo(i);
    	}
	}



	public void initGoodsInfo(int position){
		// The row is inflated without a parent and then added to mStore_goods_detail at the end,
		// in list order.
		View view = inflater.inflate(R.layout.goods_order_detail_item, null);
		ImageView goods_image = (ImageView)view.findViewById(R.id.store_imageview_goods_image);
		TextView goods_name = (TextView)view.findViewById(R.id.store_textview_goods_name);
		TextView goods_info = (TextView)view.findViewById(R.id.store_textview_goods_info);
		TextView goods_price = (TextView)view.findViewById(R.id.store_textview_goods_price);
		TextView goods_number = (TextView)view.findViewById(R.id.store_textview_goods_number);
		// Loads the item photo into the row, with default_img as the fallback image.
		Asimo.bindView2Url(goods_image, mList.get(position).photo, R.drawable.default_img);
		goods_name.setText(mList.get(position).goods_name);
		goods_info.setText(mList.get(position).specifications);
		goods_price.setText(getString(R.string.goods_amount,mList.get(position).price));
		goods_number.setText(getString(R.string.goods_number,(""+mList.get(position).goods_num)));
		mStore_goods_detail.addView(view);					
	}

    @Override
    public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		
		case R.id.left_button_in_titlebar:
		
			// Closing only finishes this activity; no result is set for the caller.
			finish();
			
			break;
		
		default:
			break;
		}
		
	}
}
