package obvinor.com.cn.view.menu;

public final class MenuItem implements IMenuItem {
	public int iconId;
	public boolean enabled;
	public CharSequence title;
	/**
	 * No setter exists, so summary stays null and the row hides it.
	 */
	private CharSequence summary;
	public int type;
	private int order;
	public Object tag;

	/**
	 * Defaults: enabled, type 0 for the standard row, order -1.
	 */
	public MenuItem() {
		this.enabled = true;
		this.type = 0;
		this.order = -1;
	}

	public final int getIconId() {
		return this.iconId;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final CharSequence getTitle() {
		return this.title;
	}

	public final CharSequence getSummary() {
		return this.summary;
	}

	public final int getType() {
		return this.type;
	}

	public final Object getUserData() {
		return this.tag;
	}

	public final void setIcon(int iconId) {
		this.iconId = iconId;
	}

	public final void setTitle(CharSequence title) {
		this.title = title;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setClickable(boolean clickable) {
		this.enabled = clickable;
	}

	public final void setUserData(Object data) {
		this.tag = data;
	}
}
