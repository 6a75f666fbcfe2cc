package obvinor.com.cn.view.menu;

public interface IMenuItem {
	public abstract int getIconId();

	public abstract boolean isEnabled();

	public abstract CharSequence getTitle();

	public abstract CharSequence getSummary();

	/**
	 * Type 0 uses the adapter's built-in row; other values go to getChildViewUserType.
	 */
	public abstract int getType();

	public abstract Object getUserData();
}
