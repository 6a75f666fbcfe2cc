/*
 * Handles a tap on a dialog's list by reporting the tapped ChoiceItem's value to the
 * OnMenuChoiceListener, then closing the dialog and giving focus back to the given ListView.
 */
package obvinor.com.cn.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
	private final List items;
	private final Dialog dialog;
	private final OnMenuChoiceListener listener;
	private final ListView listView;

	public DialogItemClickListener(OnMenuChoiceListener listener,
			List items, Dialog dialog, ListView listView) {
		this.listener = listener;
		this.items = items;
		this.dialog = dialog;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// items must hold ChoiceItem objects in the same order as the adapter rows; any other
		// element type throws ClassCastException here.
		this.listener.onClick(((ChoiceItem) this.items.get(position)).value);
		this.dialog.dismiss();
		this.listView.requestFocus();
	}
}
