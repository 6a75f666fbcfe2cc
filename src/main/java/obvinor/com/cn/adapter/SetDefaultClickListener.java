package obvinor.com.cn.adapter;

import android.view.View;

import obvinor.com.cn.protocol.clazz.AddressList.AddressNode;

/**
 * On click, reports the bound address's id to the activity's Request2ServerListener.
 */
final class SetDefaultClickListener implements View.OnClickListener {

	private final AddressNode node;

	SetDefaultClickListener(AddressManagerAdapter adapter, final AddressNode node) {
		this.outer = adapter;
		this.node = node;
	}

	final AddressManagerAdapter outer;

	@Override
	public void onClick(View v) {
		this.outer.listener.OnRequest2ServerListener(this.node.id);
	}
}
