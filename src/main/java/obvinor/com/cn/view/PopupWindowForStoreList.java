package obvinor.com.cn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.ShopListAdapter;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.BuList;

/**
 * Full-width popup listing stores. Tapping one reports it and closes the popup.
 */
public final class PopupWindowForStoreList extends PopupWindow implements AdapterView.OnItemClickListener{

	private final String TAG = "PopupWindowForStoreList";
	
	private Context mContext;
	private LayoutInflater mInflater;
	private View mContentView;
	private ListView mListView;
	
	private List<BuList.Data> mStores;
	private IStoreJump mListener;
	private ShopListAdapter mAdapter;
	
	/**
	 * The list is held by reference. onItemClick indexes it, so it must stay in step with the
	 * adapter.
	 */
	public PopupWindowForStoreList(Context context, IStoreJump listener, List<BuList.Data> stores){
		super(context);
		mContext = context;
		mStores = stores;
		mListener = listener;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews();
	}
	
	private void initViews(){
		//弹出的视图
		this.mContentView = mInflater.inflate(R.layout.layout_store_list_popup, null);
		mListView = (ListView) mContentView.findViewById(R.id.listview);
		// The adapter also receives the nearest store id saved in AppPrefs.
		mAdapter = new ShopListAdapter(mContext, mStores, AppPrefs.getNearestBuId(mContext));
		mListView.setAdapter(mAdapter);
		this.setContentView(this.mContentView);
		//设置的宽度和高度是整个视图的宽度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		mListView.setOnItemClickListener(this);
	} 
	
	/**
	 * pos indexes mStores. The row is checked and scrolled into view.
	 */
	public final void setSelectIndex(int pos){
		mListView.setItemChecked(pos, true);
		mListView.setSelection(pos);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no headers, so position maps straight into mStores. The listener must be
		// non-null.
		mListener.selectNewBu(mStores.get(position));
		this.dismiss();
	}

	/**
	 * Receives the store chosen in the popup, just before it closes.
	 */
	public interface IStoreJump {
		void selectNewBu(BuList.Data store);
	}
}
