/*
 * Pull-to-refresh confirm callback that reloads the category tree through the fragment's
 * loadAssortments, the same request initViews sends first.
 */
package obvinor.com.cn.activity.assortment;

import obvinor.com.cn.view.ConfirmListener;

final class AssortmentRefreshListener implements  ConfirmListener {

	AssortmentRefreshListener( final AssortmentFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onConfirm()
	{
		fragment.loadAssortments();
	}

	private final AssortmentFragment fragment;
}
