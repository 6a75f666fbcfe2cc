/*
 * Holds the two text views of one search result row so getView can refill them without
 * findViewById.
 */
package obvinor.com.cn.adapter;

import android.widget.TextView;

final class SearchInfoViewHolder {
	
	final SearchInfoAdapter adapter;
	TextView nameView;
	TextView countView;
	
	SearchInfoViewHolder(SearchInfoAdapter exlistAdapter){
		adapter=exlistAdapter;
	}
}
