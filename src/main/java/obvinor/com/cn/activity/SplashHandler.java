/*
 * Handler for ObviNorSplash that ignores the message code: with a network available it calls
 * getDataFromServer with 1000, and otherwise it shows dialog 12.
 */
package obvinor.com.cn.activity;

import android.os.Handler;
import android.os.Message;

final class SplashHandler	extends Handler
{

	SplashHandler( final ObviNorSplash activity )
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage( final Message message )
	{
		super.handleMessage( message );
		if ( obvinor.com.cn.net.NetUtils.isNetworkAvailable( activity ) )
			activity.getDataFromServer( 1000 );
		else
			activity.showDialog( 12 );
	}

	private final ObviNorSplash activity;
}
