package obvinor.com.cn.activity.buy;

import android.view.View;

/**
 * Forwards every click, whatever the view, to the stored fragment's switchStore.
 */
final class BuyClickListener implements View.OnClickListener {

	final BuyFragment fragment;

	BuyClickListener(BuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.switchStore();
	}
}
