/*
 * Lists search results as rows showing name3 and a goodscount formatted through
 * str_search_marked_word. A view holder is cached as each row's tag.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.SearchInfo;

/**
 * 功能描述：搜所结果列表适配器类（三级分类搜索）
 */
public final class SearchInfoAdapter extends BaseAdapter {
	
	private List<SearchInfo.Data> data;
	private Context context;

	public SearchInfoAdapter(Context context) {
		this.context=context;
	}

	/**
	 * Only swaps the reference; nothing here asks the list view to redraw.
	 */
	public void setData(List<SearchInfo.Data> data) {
		this.data=data;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows.
		return (data != null) ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (data != null && position < data.size()) ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SearchInfoViewHolder holder=null;
		// A new row inflates search_result_stair_item and caches both text views, while a recycled
		// row reuses the holder from getTag.
		if (convertView == null) {
			holder=new SearchInfoViewHolder(this);
			convertView =View.inflate(context, R.layout.search_result_stair_item, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_classify_name);
			holder.countView=(TextView) convertView.findViewById(R.id.tv_classify_count);
			convertView.setTag(holder);
		}else
			holder=(SearchInfoViewHolder) convertView.getTag();
		
		// For a null entry nothing is set, so a recycled row keeps showing the previous item's
		// texts.
		if(data.get(position)!=null){
			holder.nameView.setText(data.get(position).name3);
			// goodscount becomes the format argument of the str_search_marked_word string.
			holder.countView.setText(context.getString(R.string.str_search_marked_word,data.get(position).goodscount));
		}
		
		return convertView;
	}

}
