/*
 * Lets a tap on the footer start loading more, the same as a long enough pull-up.
 */
package obvinor.com.cn.view.water;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final WaterPullListView owner;

	FooterClickListener(WaterPullListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.triggerLoadMore();
	}
}
