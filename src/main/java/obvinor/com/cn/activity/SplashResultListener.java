/*
 * Index callback for the splash screen: index 1001 opens the login screen and finishes the splash,
 * 1000 only finishes it, and any other index is ignored.
 */
package obvinor.com.cn.activity;

import android.content.Context;

import obvinor.com.cn.dialog.NoOpIndexListener;
import obvinor.com.cn.navigation.Navigator;

final class SplashResultListener	extends NoOpIndexListener
{

	SplashResultListener( final ObviNorSplash activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onIndexChanged( final int index )
	{
		switch ( index ) {
		case 1001:
			Navigator.openLogin( (Context) activity );
			activity.finish();
			break;
		case 1000:
			activity.finish();
			break;
		default:
			break;
		}
	}

	private final ObviNorSplash activity;
}
