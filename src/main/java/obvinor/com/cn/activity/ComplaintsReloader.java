/*
 * Load-more callback that asks MyAdviceComplaintsActivity to load data again, starting from the
 * activity's own start field as read at the moment of the call.
 */
package obvinor.com.cn.activity;

import obvinor.com.cn.util.OnLoadMoreListener;

final class ComplaintsReloader implements OnLoadMoreListener {

	ComplaintsReloader( final MyAdviceComplaintsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onLoadMore()
	{
		activity.initData( activity.start );
	}

	private final MyAdviceComplaintsActivity activity;
}
