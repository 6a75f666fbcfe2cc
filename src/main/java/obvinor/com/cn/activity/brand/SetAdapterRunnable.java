/*
 * A task that attaches the activity's adapter to its list view when it is run.
 */
package obvinor.com.cn.activity.brand;

final class SetAdapterRunnable implements Runnable
{
	final BrandListActivity activity;
	
	SetAdapterRunnable(BrandListActivity aty)
	{
		activity = aty;
	}
	
	@Override
	public final void run() 
	{
		activity.mListView.setAdapter(activity.mAdapter);
	}
}
