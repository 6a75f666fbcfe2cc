/*
 * Holds one choice's label, the value reported when it is picked, its list position and a drawable
 * icon.
 */
package obvinor.com.cn.view;

import obvinor.com.cn.R;

public final class ChoiceItem {
	String text;
	int value;
	int icon;
	int position;

	public ChoiceItem() {
	}

	public ChoiceItem(String text, int value, int position) {
		this.text = text;
		this.value = value;
		this.icon = R.drawable.choice_item_icon;
		this.position = position;
	}
}
