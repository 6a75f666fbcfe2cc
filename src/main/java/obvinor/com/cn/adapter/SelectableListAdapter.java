package obvinor.com.cn.adapter;

import android.content.Context;

/**
 * Adds nothing to AbstractSpinerAdapter; it only fixes the item type to String.
 */
public final class SelectableListAdapter extends AbstractSpinerAdapter<String> {

    public SelectableListAdapter(Context context) {
        super(context);
    }
}
