package obvinor.com.cn.adapter;

import android.content.Context;

/**
 * Adds nothing to BaseListAdapter; it only fixes the item type to String.
 */
public final class SelectableListAdapter extends BaseListAdapter<String> {

    public SelectableListAdapter(Context context) {
        super(context);
    }
}
