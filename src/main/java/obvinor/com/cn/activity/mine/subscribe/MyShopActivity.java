/*
 * Lists the merchants a user subscribes to, each as a row with a strip of brand tiles. onCreate
 * builds the title bar and containers, and reads an optional user_id extra that picks the title
 * and filters the request. It then asks Asimo for command 2018 with a limit of 10. onDataArrival
 * appends the returned Data entries to mSubscribeMySubscribesDataList, and updateUI inflates one
 * row per entry into linear_shop. Tapping a brand logo opens its detail screen, and onDestroy
 * tells Asimo to ignore command 2018 and clears the held lists.
 */
package obvinor.com.cn.activity.mine.subscribe;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.beans.MyShopEntity;
import obvinor.com.cn.html5.clazz.BrandBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.SubscribeMySubscribes;
import obvinor.com.cn.protocol.clazz.SubscribeMySubscribes.Data;
import obvinor.com.cn.protocol.clazz.SubscribeMySubscribes.Data.Shoppe;

/**
 * 我的订阅商家
 */
public class MyShopActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener {


	private final String XNAME = MyShopActivity.class.getSimpleName();

	private LayoutInflater infater;
	private View showView;

	/**
	 * Filled only by testData, which builds placeholder markets and shops.
	 */
	private List<MyShopEntity> marketAllList;
	private ExpandableListView expandableListView;
	private View marketView;
	private LinearLayout linear_shop;
	
    ApiCounter mApiCounter;
    /**
     * Accumulates every Data entry received for command 2018, and updateUI renders from this list.
     */
    List<Data> mSubscribeMySubscribesDataList;
    TextView mTitleTextView;
    IApiUI mIApiUI;
    private ImageView mSubIntro;
    /**
     * Null or empty means the signed-in user's own subscriptions. Otherwise the list belongs to
     * this user, and the id is sent as user_id.
     */
    String mUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.my_shop_activity);

		infater = LayoutInflater.from(this);
		// initUI must run before initData, because initData sets text on mTitleTextView, which
		// initTitleBar looks up.
		initUI();
		initData();
		getDataFromServer(2018);

	}
	void initData(){
		mApiCounter = new ApiCounter();
		this.mSubscribeMySubscribesDataList = new ArrayList<SubscribeMySubscribes.Data>();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
          mUserId = bundle.getString("user_id");
        }
        if (TextUtils.isEmpty(mUserId)) {
          this.mTitleTextView.setText(R.string.my_subscrise);
        } else {
          this.mTitleTextView.setText(R.string.his_or_her_subscrise);
        }
	}
	/**
	 * Only command 2018 is handled, and any other value sends nothing.
	 */
	void getDataFromServer(int command) {
		switch (command) {
		case 2018:
			HashMap<String, String> params = new HashMap<String, String>();
	      params.put("limit", "10");
	      // Without user_id, the request carries only the limit.
	      if(!TextUtils.isEmpty(mUserId)){
	    	  params.put("user_id", mUserId);
	      }
	      Asimo.v1_subscribe_my_subscribes(params, mApiCounter, this);
			break;
		}
	}

	/**
	 * Holds the views of one item_my_market row so they can be fetched back through the view tag.
	 */
	class MarketHelper {
		public LinearLayout linearShopView;
		public TextView txtMarketNameView;
		public RelativeLayout relativeLayoutView;

	}

	class ShopHelper {
		public ImageView imgShopLogoView;
		public TextView txtShopNameView;
	}
	
	/**
	 * Builds five markets of twenty shops each and renders them the way updateUI does: one
	 * item_my_market row per market, with one item_my_shop view per shop added to the row's strip.
	 * Each row is then added to linear_shop, and clicking a market header toasts its name.
	 */
	private void testData() {
		// 测试数据
		marketAllList = new ArrayList<MyShopEntity>();
		for (int i = 0; i < 5; i++) {
			MyShopEntity marketEntity = new MyShopEntity();
			marketEntity.setMarketName("示例" + i + "号商场");
			List<MyShopEntity> marketList = new ArrayList<MyShopEntity>();// 保存商场中的店铺
			for (int z = 0; z < 20; z++) {
				MyShopEntity shopEntity = new MyShopEntity();
				shopEntity.setShopName("耐克" + z + "号店");
				marketList.add(shopEntity);
			}
			marketEntity.setMarketList(marketList);
			marketAllList.add(marketEntity);
		}

		int size = marketAllList.size();
		MarketHelper marketHelper = new MarketHelper();
		ShopHelper shopHelper = new ShopHelper();
		for (int i = 0; i < size; i++) {
			final MyShopEntity marketEntity = marketAllList.get(i);// 商场
			List<MyShopEntity> shopList = marketEntity.getMarketList();
			// 初始化商场相关内容
			marketView = infater.inflate(R.layout.item_my_market, null);
			marketHelper.txtMarketNameView = (TextView) marketView.findViewById(R.id.txt_title);
			marketHelper.linearShopView = (LinearLayout) marketView.findViewById(R.id.linear_shop_scroo);
			marketHelper.relativeLayoutView = (RelativeLayout) marketView.findViewById(R.id.relative);
			marketHelper.relativeLayoutView.setTag(marketEntity);
			marketHelper.relativeLayoutView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyShopEntity me = (MyShopEntity) v.getTag();
					Toast.makeText(MyShopActivity.this, me.getMarketName(), Toast.LENGTH_SHORT).show();
				}
			});
			marketView.setTag(marketHelper);
			// 保存商场信息

			MarketHelper marHelper = (MarketHelper) marketView.getTag();
			marHelper.txtMarketNameView.setText(marketEntity.getMarketName());// 设置商场名称

			// 初始化商场里面的店铺相关内容
			for (int z = 0; z < shopList.size(); z++) {
				showView = infater.inflate(R.layout.item_my_shop, null);
				shopHelper.txtShopNameView = (TextView) showView.findViewById(R.id.txt_title);
				shopHelper.imgShopLogoView = (ImageView) showView.findViewById(R.id.img_logo);
				showView.setTag(shopHelper);
				MyShopEntity shopEntity = shopList.get(z);// 商场中的店铺信息
				shopHelper = (ShopHelper) showView.getTag();
				shopHelper.txtShopNameView.setText(shopEntity.getShopName());// 设置商场里的店铺名称
				// For a shop with a logo URL, Asimo loads the logo with default_img as the
				// fallback. Without a URL, the empty-photo background is used.
				if (shopEntity.getShopLogoImg() != null){
					Asimo.bindView2Url(shopHelper.imgShopLogoView,shopEntity.getShopLogoImg(),R.drawable.default_img);
				}else{
					shopHelper.imgShopLogoView.setBackgroundResource(R.drawable.sns_empty_photo);
				}
				marHelper.linearShopView.addView(showView);
			}
			linear_shop.addView(marketView);
		}
	}

	private void initUI() {
		initTitleBar();
		linear_shop = (LinearLayout) findViewById(R.id.linear_shop);
		mSubIntro = (ImageView) findViewById(R.id.sub_intro);
		
		mIApiUI = new ApiView(getApplicationContext());
	}

	private void initTitleBar() {
		this.mTitleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
		Button st_title_back = (Button) findViewById(R.id.left_button_in_titlebar);
		st_title_back.setVisibility(View.VISIBLE);
		st_title_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar back button is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.left_button_in_titlebar:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int iCommand
			) {
		switch (iCommand) {
		case 2018:
			SubscribeMySubscribes subscribeMySubscribes = (SubscribeMySubscribes) data;
			// A null response is ignored, and the UI is not redrawn.
			if (subscribeMySubscribes != null) {
				List<Data> subscribeMySubscribesDataList = subscribeMySubscribes.data;
				// New entries are appended to what was received before rather than replacing it.
				this.mSubscribeMySubscribesDataList.addAll(subscribeMySubscribesDataList);
				updateUI();
			}
			break;

		}
	}

	@Override
	public void onDataFailed(Object data, int iCommand, int iDeviationFromCurrDay) {
		AppUtils.dealOnDataFailed(this, data, iDeviationFromCurrDay);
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
	protected void onDestroy() {
		super.onDestroy();
		// Asks Asimo to ignore command 2018, the only request this screen makes.
		Asimo.ignoreTask(2018);
		if (this.marketAllList != null) {
			this.marketAllList.clear();
		}
		if (this.expandableListView != null) {
			this.expandableListView = null;
		}
		if (this.mSubIntro != null && this.mSubIntro.getDrawable() != null) {
			// Detaching the callback stops the drawable from keeping a reference to the destroyed
			// ImageView.
			this.mSubIntro.getDrawable().setCallback(null);
		}
		if (this.mSubscribeMySubscribesDataList != null) {
			this.mSubscribeMySubscribesDataList.clear();
		}

	}

	void updateUI() {
		// The intro image is shown whenever the list exists, even when it has no entries.
		if (this.mSubscribeMySubscribesDataList != null) {
			this.mSubIntro.setVisibility(View.VISIBLE);
		} else {
			this.mSubIntro.setVisibility(View.GONE);
			return;
		}
		// Each entry becomes one item_my_market row. The row is added to linear_shop even when the
		// entry is null, leaving a header with no name and no brands.
		for (Data subscribeMySubscribesData : this.mSubscribeMySubscribesDataList) {
			View view = View.inflate(this, R.layout.item_my_market, null);
			RelativeLayout storeRelativeLayout = (RelativeLayout) view.findViewById(R.id.relative);
			TextView storeNameTextView = (TextView) view.findViewById(R.id.txt_title);
			LinearLayout brandLinearLayout = (LinearLayout) view.findViewById(R.id.linear_shop_scroo);
			if(subscribeMySubscribesData != null){
				storeNameTextView.setText(subscribeMySubscribesData.bu_name);
				storeRelativeLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				List<Shoppe> shoppeList = subscribeMySubscribesData.shoppe;
				if (shoppeList != null) {
					for(final Shoppe shoppe : shoppeList) {
						View view2 = View.inflate(this, R.layout.item_my_shop,null); 
						ImageView brandImageView = (ImageView) view2.findViewById(R.id.img_logo);
						TextView brandNameTextView = (TextView) view2.findViewById(R.id.txt_title);
						// A null shoppe gets no tile, because its inflated view is never added to
						// the strip.
						if (shoppe != null) {
							// Blank or whitespace-only icons count as missing, so they show the
							// empty-photo background instead of starting a download.
							if (shoppe.icon != null && !shoppe.icon.trim().isEmpty()) {
								Asimo.bindView2Url(brandImageView,
										shoppe.icon,
										R.drawable.default_img);
							} else {
								brandImageView
										.setBackgroundResource(R.drawable.sns_empty_photo);
							}
							brandNameTextView.setText(shoppe.shoppe_name);
							brandLinearLayout.addView(view2);
							// 点击监听
							brandImageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The click passes the tile's shoppe id, name and icon, with
									// sub_status "1", in a BrandBean to the brand detail screen.
									BrandBean bb = new BrandBean();
									BrandBean.Params bp = bb.new Params();
									bp.bu_shoppe_id = shoppe.id;
									bp.shoppe_name = shoppe.shoppe_name;
									bp.sub_status = "1";
									bp.url = shoppe.icon;
									bb.params = bp;
									JumpCenter.jump2BUDetailActivity(MyShopActivity.this, bb, false);
								}
							});
						}
					}
				}
			}
			
			
			linear_shop.addView(view);
		}
	}

	class MarketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}

	}

}
