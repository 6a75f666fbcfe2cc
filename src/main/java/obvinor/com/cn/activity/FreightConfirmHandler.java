/*
 * Message handler for FreightConfirmActivity: a message whose what is 10 makes the activity
 * rebuild its screen through initUIData, and every other message is ignored.
 */
package obvinor.com.cn.activity;

import android.os.Handler;
import android.os.Message;

final class FreightConfirmHandler	extends Handler
{

	FreightConfirmHandler( final FreightConfirmActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage( final Message message )
	{
		super.handleMessage( message );
		switch ( message.what ) {
			case 10 :
				activity.initUIData();
				break;
			default :
				break;
		}
	}

	private final FreightConfirmActivity activity;
}
