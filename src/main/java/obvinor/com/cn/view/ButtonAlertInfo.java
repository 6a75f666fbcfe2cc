package obvinor.com.cn.view;

/**
 * @描述:底部操作菜单的一个按钮：文字、点击时回传的id、背景图和文字颜色(0表示默认颜色)
 */
public class ButtonAlertInfo {
	String text;
	int id;
	int background;
	int textColor;

	public ButtonAlertInfo(String text, int id, int background, int textColor) {
		this.text = text;
		this.id = id;
		this.background = background;
		this.textColor = textColor;
	}
}
