package obvinor.com.cn.view;

/**
 * Receives the text submitted from the search box.
 */
public abstract interface Selectable {

	void onSelect(String text);
}
