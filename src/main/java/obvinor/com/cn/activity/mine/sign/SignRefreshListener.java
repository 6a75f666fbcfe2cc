/*
 * Click handler that makes its SignActivity fetch its data again, passing the request id 3050 and
 * an empty string.
 */
package obvinor.com.cn.activity.mine.sign;

import android.view.View;
import android.view.View.OnClickListener;

final class SignRefreshListener implements OnClickListener {

	final SignActivity	activity;


	SignRefreshListener(SignActivity activity) {
		 this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		activity.getDataFromServer(3050, "");
	}

}
