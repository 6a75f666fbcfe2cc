package obvinor.com.cn.activity;

import android.content.DialogInterface;

final class SplashNextStepListener	implements DialogInterface.OnClickListener
{

	SplashNextStepListener( final ObviNorSplash activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// Launch continues only when mForceUpdate is exactly "0". Any other value, null included,
		// closes the splash.
		if ( !"1".equals( activity.mForceUpdate ) && "0".equals( activity.mForceUpdate ) ) {
			activity.tryLogin();
		} else {
			activity.finish();
		}
	}

	private final ObviNorSplash activity;
}
