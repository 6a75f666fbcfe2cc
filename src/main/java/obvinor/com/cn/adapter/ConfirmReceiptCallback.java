/*
 * Handles the reply to a receipt-confirmation request. A status of 1 shows a success toast and
 * tells the hosting activity through onOrderReceived.
 */
package obvinor.com.cn.adapter;

import android.widget.Toast;

import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.util.DialogUtils;

final class ConfirmReceiptCallback implements ResponseListener {

	final ConfirmReceiptListener parent;

	ConfirmReceiptCallback(ConfirmReceiptListener parent) {
		this.parent=parent;
	}

	@Override
	public void onSuccess(Object resultObj, int requestId) {
		BaseInfo bb=(BaseInfo)resultObj;
		// For any status other than 1, nothing is shown and the activity is not notified.
		if(bb.status==1){
			Toast.makeText(parent.adapter.context, "签收已成功", Toast.LENGTH_LONG).show();
			parent.adapter.callback.onOrderReceived();
			}

	}

	@Override
	public void onFailure(Object errObj, int requestId, int requestType) {
		DialogUtils.showResultToast(parent.adapter.context, errObj, requestType);
	}

	/**
	 * The loading dialog shown and hidden here is the single DialogHelper shared by the whole
	 * adapter.
	 */
	@Override
	public void showLoading() {
		parent.adapter.loadingHelper.show();
	}

	@Override
	public void onFinish() {
		parent.adapter.loadingHelper.hide();
	}
}
