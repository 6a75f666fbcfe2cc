package obvinor.com.cn.adapter;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the views of one address row: a radio button, name, phone and address text, and delete,
 * edit and default buttons.
 */
public final class AddressViewHolder {
	public RadioButton radio;
	public TextView nameView;
	public TextView phoneView;
	public TextView addressView;
	public Button deleteButton;
	public Button editButton;
	public Button defaultButton;
}
