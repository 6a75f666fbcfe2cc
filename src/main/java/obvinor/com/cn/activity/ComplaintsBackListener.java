/*
 * Click handler that finishes the MyAdviceComplaintsActivity it was built with, closing that
 * screen whichever view was clicked.
 */
package obvinor.com.cn.activity;

import android.view.View;

final class ComplaintsBackListener implements View.OnClickListener {

	ComplaintsBackListener( final MyAdviceComplaintsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( final View view )
	{
		activity.finish();
	}

	private final MyAdviceComplaintsActivity activity;
}
