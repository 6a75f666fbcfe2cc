package obvinor.com.cn.view.menu;

public final class SimpleMenuEntry implements MenuEntry {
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
	public SimpleMenuEntry() {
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

	public final Object getTag() {
		return this.tag;
	}
}
