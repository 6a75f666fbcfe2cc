package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.util.DialogUtils;

/**
 * Shows each item's string form in a one-line row, using the chatlist layout.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {
	private List<T> items = new ArrayList<T>();

	private Context context;
	private LayoutInflater inflater;

	private int position = 0;

	public AbstractSpinerAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void setItems(List<T> items, int pos) {
		this.items = items;
		this.position = this.items.size() > 0 ? pos : this.items.size() - 1;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the item's toString() rather than the item itself; getView casts the result to
	 * String.
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		FriendSearchHolder holder;
		// The holder is made once per inflated row and kept in the view tag, so findViewById runs
		// only for new rows.
		if (converView == null) {
			converView = this.inflater.inflate(R.layout.chatlist, null);
			holder = new FriendSearchHolder(this);
			holder.nameView = (TextView) converView.findViewById(R.id.txt_name);
			converView.setTag(holder);
		} else {
			holder = (FriendSearchHolder) converView.getTag();
		}

		String item = (String) getItem(position);
		holder.nameView.setText(DialogUtils.trimBeforeMarker(context,item));
		return converView;
	}

	/**
	 * Told which row was picked, together with the TextView it is meant for.
	 */
	public interface IOnItemSelectListener {
		void onItemClick(TextView textView, int position);
	}
}
