package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.Request2ServerListener;
import obvinor.com.cn.protocol.clazz.AddressList.AddressNode;

/**
 * Delivery address list. The activity must implement Request2ServerListener, because the constructor casts
 * it.
 */
public final class AddressManagerAdapter extends BaseAdapter {

	private final String TAG = "AddressManagerAdapter";
	private List<AddressNode> nodes = new ArrayList<AddressNode>();
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Positions treated as checked; getItemViewType returns 1 for them.
	 */
	private TreeSet<Integer> checkedPositions = new TreeSet<Integer>();
	Activity activity;
	Request2ServerListener listener;

	public AddressManagerAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		this.listener = (Request2ServerListener) activity;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public AddressNode getNode(int position) {
		return nodes.get(position);
	}

	public void setData(List<AddressNode> nodes) {
		this.nodes = nodes;
		notifyDataSetChanged();
	}

	public int getCount() {
		return nodes.size();
	}

	public AddressNode getItem(int position) {
		return getNode(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types, so recycled views are handed back only for rows of the same type.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		return checkedPositions.contains(position) ? 1 : 0;
	}

	public View getView(final int pos, View view, ViewGroup viewGroup) {
		final int type = getItemViewType(pos);
		AddressViewHolder holder;
		if (view == null) {
			holder = new AddressViewHolder();
			// Only type 0 inflates a layout and fills the holder.
			switch (type) {
			case 0:
				view = inflater.inflate(R.layout.select_address_adapter_item, null);
				holder.radio = (RadioButton) view.findViewById(R.id.default_address_radiobutton);
				holder.nameView = (TextView) view.findViewById(R.id.address_name);
				holder.phoneView = (TextView) view.findViewById(R.id.address_phone);
				holder.addressView = (TextView) view.findViewById(R.id.address_details);

				holder.deleteButton = (Button) view.findViewById(R.id.address_delete);
				holder.editButton = (Button) view.findViewById(R.id.address_edit);
				holder.defaultButton = (Button) view.findViewById(R.id.address_default_for);
				break;
			default:
				break;
			}
			view.setTag(holder);
		} else {
			holder = (AddressViewHolder) view.getTag();
		}

		AddressNode node = nodes.get(pos);
		// is_default must be non-null. "1" marks the default address, whose delete button is
		// hidden but keeps its layout space.
		if (node.is_default.equals("1")) {
			holder.defaultButton.setSelected(true);
			holder.deleteButton.setVisibility(Button.INVISIBLE);
		} else {
			holder.defaultButton.setSelected(false);
			holder.deleteButton.setVisibility(Button.VISIBLE);
		}
		holder.radio.setSelected(true);
		holder.nameView.setText(node.true_name);
		if (node != null) {
			String phone = node.mobile;
			String telephone = node.telephone;
			// The mobile number is preferred, and the landline telephone is used only when mobile
			// is empty.
			if (!TextUtils.isEmpty(phone)) {
				holder.phoneView.setText(phone);
			} else if (!TextUtils.isEmpty(telephone)) {
				holder.phoneView.setText(telephone);
			}
		}
		holder.addressView.setText(node.logistics_address);

		// The tags hold the position as a string, e.g. "3".
		holder.deleteButton.setTag(pos + "");
		holder.editButton.setTag(pos + "");

		// Clicking passes this node's id to the activity through OnRequest2ServerListener.
		holder.defaultButton.setOnClickListener(new SetDefaultClickListener(this, node));
		holder.editButton.setOnClickListener(new EditAddressClickListener(this, node));

		return view;
	}
}
