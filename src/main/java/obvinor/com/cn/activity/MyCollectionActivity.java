/*
 * Shows the user's collected DM items and goods on two tabs, each with its own ListView and
 * adapter, only one visible at a time. Requests are numbered: 1009 and 1010 load the DM and goods
 * lists, and 3015 and 3026 remove a goods or DM item from the collection. A successful removal
 * reloads the matching list. The DM list loads in onCreate, and the goods list loads the first
 * time its tab is opened while empty. A long press confirms before removal, a tap opens the detail
 * screen, and the static flags mUpdateDm and mUpdateSku make onRestart reload stale lists.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.DMCollectListAdapter;
import obvinor.com.cn.adapter.GoodsCollectListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.protocol.clazz.GoodsCollectList;
import obvinor.com.cn.protocol.clazz.GoodsList;

/**
 * 显示用户收藏的DM和商品 包括listView的显示,选项卡的控制
 *
 */
public class MyCollectionActivity extends Activity implements View.OnClickListener,
		Asimo.AsimoListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

	/**
	 * 网络接口
	 */
	IApiUI mIApiUI;

	ListView mDMListView;

	ListView mGoodsListView;

	/**
	 * 二级标签:DM
	 */
	TextView mDMTextView;

	/**
	 * 二级标签:Sku
	 */
	TextView mGoodsTextView;

	/**
	 * 返回键
	 */
	Button mBackButton;

	/**
	 * One counter shared by every request this screen sends.
	 */
	ApiCounter mApiCounter;

	/**
	 * 表示我的收藏中的DM需要更新,静态以便其它页面设置
	 */
	public static boolean mUpdateDm = false;

	/**
	 * 表示我的收藏中的商品需要更新,静态以便其它页面设置
	 */
	public static boolean mUpdateSku = false;

	/**
	 * 数据的适配器:DM
	 */
	DMCollectListAdapter mDMCollectListAdapter;

	/**
	 * 数据的适配器:SKU
	 */
	GoodsCollectListAdapter mGoodsCollectListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection_activity);
		initUI();
		// initData must run before the first request because it creates the ApiCounter passed to
		// every Asimo call; listeners are attached only after that request is sent.
		initData();
		getDataFromServer(1009, null);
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

	/**
	 * 初始化布局
	 */
	void initUI() {
		mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mBackButton.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.center_title_in_titlebar))
				.setText(R.string.my_collection);
		mDMTextView = (TextView) findViewById(R.id.my_collection_activity_text_view_dm);
		mGoodsTextView = (TextView) findViewById(R.id.my_collection_activity_text_view_goods);

		mDMListView = (ListView) findViewById(R.id.my_collection_activity_list_view_dm);
		// 初始化适配器
		mDMCollectListAdapter = new DMCollectListAdapter(this);
		mDMListView.setAdapter(mDMCollectListAdapter);

		mGoodsListView = (ListView) findViewById(R.id.my_collection_activity_list_view_goods);
		// 初始化适配器
		mGoodsCollectListAdapter = new GoodsCollectListAdapter(this);
		mGoodsListView.setAdapter(mGoodsCollectListAdapter);

		mIApiUI = new ApiView(this);
	}

	void initData() {
		mApiCounter = new ApiCounter();
	}

	/**
	 * 从服务器上面获取数据
	 */
	void getDataFromServer(int apiNo, String id) {
		// The id is used only by the two removal calls and is null for list loads; an apiNo not
		// listed here sends nothing.
		HashMap<String, String> params = new HashMap<String, String>();
		switch (apiNo) {
		case 3015:
			params.put("bu_goods_id", id);
			Asimo.v1_goods_collect(params, mApiCounter, this);
			break;
		case 3026:
			params.put("dm_id", id);
			Asimo.v1_dm_collect(params, mApiCounter, this);
			break;
		case 1009:
			Asimo.v1_dm_collect_list(params, mApiCounter, this);
			break;
		case 1010:
			Asimo.v1_goods_collect_list(params, mApiCounter, this);
			break;
		default:
			break;
		}

	}

	/**
	 * 设置监听器
	 */
	void setListener() {
		mBackButton.setOnClickListener(this);
		mDMTextView.setOnClickListener(this);
		mGoodsTextView.setOnClickListener(this);
		mGoodsListView.setOnItemLongClickListener(this);
		mDMListView.setOnItemLongClickListener(this);
		mDMListView.setOnItemClickListener(this);
		mGoodsListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_collection_activity_text_view_dm:
			mDMTextView.setTextColor(getResources().getColor(R.color.white));
			mGoodsTextView.setTextColor(getResources().getColor(
					R.color.reg_btn_color));
			mDMTextView.setBackgroundResource(R.drawable.tab_btn_icon);
			mGoodsTextView
					.setBackgroundResource(R.drawable.tab_btn_icon_default);
			mGoodsListView.setVisibility(View.GONE);
			mDMListView.setVisibility(View.VISIBLE);
			// The DM list is fetched again only when its adapter is empty, e.g. after a failed or
			// empty load.
			if (mDMCollectListAdapter.getCount() == 0) {
				getDataFromServer(1009, null);
			}
			break;
		case R.id.my_collection_activity_text_view_goods:
			mDMTextView.setTextColor(getResources().getColor(
					R.color.reg_btn_color));
			mGoodsTextView.setTextColor(getResources().getColor(R.color.white));
			mDMTextView
					.setBackgroundResource(R.drawable.tab_btn_icon_default);
			mGoodsTextView.setBackgroundResource(R.drawable.tab_btn_icon);
			mDMListView.setVisibility(View.GONE);
			mGoodsListView.setVisibility(View.VISIBLE);
			// Lazy load: the goods list is first requested here, when its tab is opened with an
			// empty adapter.
			if (mGoodsCollectListAdapter.getCount() == 0) {
				getDataFromServer(1010, null);
			}
			break;
		case R.id.left_button_in_titlebar:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 1009:
			DMCollectList dmCollectList = (DMCollectList) data;
			// A null result clears the list; a result whose total is 0 still sets its data and
			// also tells the user nothing is collected.
			if (null != dmCollectList) {
				List<DMCollectList.Data> dmCollectListDataList = dmCollectList.data;
				int total = dmCollectList.total;
				mDMCollectListAdapter.setData(dmCollectListDataList);
				if(total == 0) {
					Toast.makeText(this, R.string.no_collect_dm, Toast.LENGTH_SHORT).show();
				}
			} else {
				mDMCollectListAdapter.setData(null);
			}
			// The reload this flag asked for has now arrived, so the flag is cleared.
			if (MyCollectionActivity.mUpdateDm) {
				MyCollectionActivity.mUpdateDm = false;
			}

			break;
		case 1010:
			GoodsCollectList goodsCollectList = (GoodsCollectList) data;
			if (null != goodsCollectList) {
				List<GoodsCollectList.Data> goodsCollectListDataList = goodsCollectList.data;
				int total = goodsCollectList.total;
				mGoodsCollectListAdapter.setData(goodsCollectListDataList);
				if(total == 0) {
					Toast.makeText(this, R.string.no_collect_goods, Toast.LENGTH_SHORT).show();
				}
			} else {
				mGoodsCollectListAdapter.setData(null);
			}
			if (MyCollectionActivity.mUpdateSku) {
				MyCollectionActivity.mUpdateSku = false;
			}
			break;
		case 3015:
			// 取消收藏后重新获取商品收藏列表
			getDataFromServer(1010, null);
			break;
		// A DM removal succeeded, so the DM list is reloaded to drop the item.
		case 3026:
			getDataFromServer(1009, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int ErrorType) {
		// Only list loads clear their adapter on failure; a failed removal leaves both lists as
		// they are before the common error handling.
		switch (apiNo) {
		case 1009:
			mDMCollectListAdapter.setData(null);
			break;
		case 1010:
			mGoodsCollectListAdapter.setData(null);
			break;
		default:
			break;
		}
		AppUtils.dealOnDataFailed(this, data, ErrorType);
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
		// Only the two list requests are ignored after destruction; removal requests 3015 and 3026
		// are not.
		Asimo.ignoreTask(1009);
		Asimo.ignoreTask(1010);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		showDeleteDialog(position);
		// Returning true consumes the long press, so the same touch does not also fire
		// onItemClick.
		return true;
	}

	/**
	 * The position is captured for the OK button; Cancel only closes the dialog.
	 */
	void showDeleteDialog(final int positon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.cancel_collect);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteItem(positon);
			}
		});
		builder.show();
	}

	private void deleteItem(int position) {
		// Both lists share this handler, and only the visible list can be long-pressed, so
		// visibility tells which adapter the position belongs to.
		if (mGoodsListView.getVisibility() == View.VISIBLE) {
			getDataFromServer(
					3015,
					((GoodsCollectList.Data) mGoodsCollectListAdapter
							.getItem(position)).bu_goods_id);
		} else {
			DMCollectList.Data mData = (DMCollectList.Data) mDMCollectListAdapter.getItem(position);
			getDataFromServer(3026,mData.dm_id);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mGoodsListView == parent) {
			GoodsCollectList.Data goods = (GoodsCollectList.Data) mGoodsCollectListAdapter
					.getItem(position);
			// The goods detail screen takes a GoodsList.Data, so one is filled from the collect
			// entry: bu_goods_id becomes id and alias becomes goods_name, and the prices and photo
			// are assigned as they are.
			GoodsList.Data data = new GoodsList().new Data();
			data.id = goods.bu_goods_id;
			data.goods_name = goods.alias;
			data.discount_price = goods.discount_price;
			data.price = goods.price;
			data.photo = goods.photo;
			Bundle bundle = new Bundle();
			bundle.putSerializable("goods_detail_param", data);
			JumpCenter.jump2GoodsDetailActivity(MyCollectionActivity.this, false,
					bundle);

		} else {
			DMCollectList.Data dmData = (DMCollectList.Data) mDMCollectListAdapter
					.getItem(position);

			// DM entries go to the detail screen unchanged, serialized under dm_detail_param.
			Bundle bundle = new Bundle();
			bundle.putSerializable("dm_detail_param", dmData);
			JumpCenter.jump2DMDetailActivity(MyCollectionActivity.this, false,
					bundle);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A flag set while this screen was stopped clears the matching list and reloads it;
		// onDataArrival resets the flag when that list comes back.
		if (MyCollectionActivity.mUpdateDm) {
			mDMCollectListAdapter.setData(null);
			getDataFromServer(1009, null);
		}
		if (MyCollectionActivity.mUpdateSku) {
			mGoodsCollectListAdapter.setData(null);
			getDataFromServer(1010, null);
		}
	}
}
