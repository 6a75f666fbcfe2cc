/*
 * Searches a FriendAdapter's items by display name. The Android Filter framework runs
 * performFiltering off the main thread to build the matching list. publishResults then stores that
 * list in the adapter's filteredData on the main thread and redraws.
 */
package obvinor.com.cn.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import obvinor.com.cn.protocol.clazz.FriendBean;

final class FriendFilter extends Filter {

    final FriendAdapter     adapter;

    FriendFilter(final FriendAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence keyword) {
        FilterResults results = new FilterResults();

        // An empty keyword yields null values, which makes the adapter fall back to its full list.
        if(keyword==null||keyword.length()==0) {
            results.values = null;
            results.count = adapter.items.size();
        } else {
            String condition = keyword.toString().toLowerCase(Locale.CHINESE);

            ArrayList<FriendBean> result = new ArrayList<FriendBean>();
            for (Object item : this.adapter.items) {
                // Null entries and friends with no display name never match.
                if(item!=null) {
                    FriendBean friend = (FriendBean)item;
                    
                    String name = friend.displayName();
                    if(name!=null) {
                        // The name and the keyword are both lower-cased, so "ab" and "AB" match
                        // "Abc".
                        name = name.toLowerCase(Locale.CHINESE);
                        if(name.contains(condition)) {
                            result.add(friend);
                        }
                    }
                }
            }
            results.values = result;
            results.count = result.size();
        }

        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredData = (ArrayList<FriendBean>)results.values;

        // A zero count, including an empty full list, invalidates the list view instead of just
        // refreshing it.
        if(results.count>0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
