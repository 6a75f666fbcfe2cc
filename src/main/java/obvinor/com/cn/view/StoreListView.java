/*
 * Shows a city name and, below it, one text row per store, taken from a BuList.Data passed to
 * setStore. The two shorter constructors chain to the three-argument one, which inflates the
 * layout into this view and looks up the city text and the row container.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.Store;

public class StoreListView extends RelativeLayout{
	
	private TextView mCityText;
	private LinearLayout mStoreContainer;

	public StoreListView(Context context) {
		this(context, null);
	}

	public StoreListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext(), R.layout.layout_store_list_view, this);
		mCityText = (TextView) findViewById(R.id.text_city_name);
		mStoreContainer = (LinearLayout) findViewById(R.id.layout_store_container);
	}
	
	/**
	 * Null data changes nothing; a null store list sets only the city.
	 */
	public void setStore(BuList.Data data){
		if(data == null){
			return;
		}
		final String cityName = data.getCity();
		mCityText.setText(cityName);
		if(data.getStore() == null){
			return;
		}
		for(Store s : data.getStore()){
			final TextView tView = (TextView) View.inflate(getContext(), R.layout.layout_store_list_item, null);
			tView.setText(s.getBu_name());
			mStoreContainer.addView(tView);
		}
	}

}
