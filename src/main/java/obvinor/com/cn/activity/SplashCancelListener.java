/*
 * Dialog button handler that cancels the dialog and sends the splash handler message 1, the same
 * message LocationSettingsListener sends after opening the settings screen.
 */
package obvinor.com.cn.activity;

import android.content.DialogInterface;

final class SplashCancelListener	implements DialogInterface.OnClickListener
{

	SplashCancelListener( final ObviNorSplash activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( final DialogInterface dialogInterface,
				final int positionValue )
	{
		dialogInterface.cancel();
		activity.mHandler.sendEmptyMessage( 1 );
	}

	private final ObviNorSplash activity;
}
