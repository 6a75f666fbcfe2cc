/*
 * Binds the generic spinner adapter to String items, forwarding only the context.
 */
package obvinor.com.cn.adapter;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

	public NormalSpinerAdapter(Context context) {
		super(context);
	}
}
