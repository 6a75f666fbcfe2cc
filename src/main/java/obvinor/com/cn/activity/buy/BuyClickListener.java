package obvinor.com.cn.activity.buy;

import android.view.View;

/**
 * Forwards every click, whatever the view, to BuyFragment.onBuyClick for the stored fragment.
 */
final class BuyClickListener implements View.OnClickListener {

	final BuyFragment fragment;

	BuyClickListener(BuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		BuyFragment.onBuyClick(fragment);
	}
}
