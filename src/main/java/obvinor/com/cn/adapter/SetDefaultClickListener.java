package obvinor.com.cn.adapter;

import android.view.View;

import obvinor.com.cn.protocol.clazz.AddressList.AddressNode;

/**
 * On click, reports the bound address's id to the activity's TextListener.
 */
final class SetDefaultClickListener implements View.OnClickListener {

	private final AddressNode node;

	SetDefaultClickListener(AddressAdapter adapter, final AddressNode node) {
		this.outer = adapter;
		this.node = node;
	}

	final AddressAdapter outer;

	@Override
	public void onClick(View v) {
		this.outer.listener.onTextResult(this.node.id);
	}
}
