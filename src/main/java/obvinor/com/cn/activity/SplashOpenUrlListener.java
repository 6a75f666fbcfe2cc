/*
 * Splash dialog button handler that does nothing when mUrl is null or empty, since
 * TextUtils.isEmpty covers both cases.
 */
package obvinor.com.cn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Dialog button that opens activity.mUrl with ACTION_VIEW.
 */
final class SplashOpenUrlListener	implements DialogInterface.OnClickListener
{

	SplashOpenUrlListener( final ObviNorSplash activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( final DialogInterface dialogInterface, final int which )
	{
		if ( !TextUtils.isEmpty( activity.mUrl ) ) {
			// Uri.parse keeps surrounding whitespace, so the URL is trimmed before it is parsed.
			final Uri uri = Uri.parse( activity.mUrl.trim() );
			activity.startActivity( new Intent( "android.intent.action.VIEW", uri ) );
		}
	}

	private final ObviNorSplash activity;
}
