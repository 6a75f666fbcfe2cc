/*
 * Handles the server reply to a cancel-order request sent from the confirm dialog. It reaches the
 * adapter's context, shared loading dialog and activity callback through the chain
 * listener.parent.adapter.
 */
package obvinor.com.cn.adapter;

import android.widget.Toast;

import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.OrderCancel;
import obvinor.com.cn.util.DialogUtils;

final class CancelOrderCallback implements ResponseListener {

	final ConfirmCancelListener listener;

	CancelOrderCallback(ConfirmCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object resultObj, int requestId) {
		// Only request id 2016 is handled; any other id does nothing.
		switch (requestId) {
			case 2016:
				OrderCancel orderCancel = (OrderCancel) resultObj;
				// A null result shows no toast and does not notify the activity.
				if (orderCancel != null) {
					Toast.makeText(listener.parent.adapter.context, orderCancel.message, Toast.LENGTH_LONG).show();
					listener.parent.adapter.callback.onOrderCancelled();
				}
				break;
		}

	}

	@Override
	public void onFailure(Object errObj, int requestId, int requestType) {
		DialogUtils.showResultToast(listener.parent.adapter.context, errObj, requestType);
	}

	@Override
	public void showLoading() {
		listener.parent.adapter.loadingHelper.show();
	}

	@Override
	public void onFinish() {
		listener.parent.adapter.loadingHelper.hide();
	}
}
