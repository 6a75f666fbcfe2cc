/*
 * Dialog button handler that dismisses the clicked dialog and then asks MyCollectionActivity to
 * show its delete dialog for the list position captured when the listener was built.
 */
package obvinor.com.cn.activity;

import android.content.DialogInterface;

final class CollectionDeleteListener implements DialogInterface.OnClickListener {

	CollectionDeleteListener( final MyCollectionActivity activity,
				final int index )
	{
		this.activity = activity;
		this.position = index;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss();
		activity.showDeleteDialog( position );
	}

	private final MyCollectionActivity activity;
	private final int position;
}
