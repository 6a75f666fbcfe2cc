package obvinor.com.cn.widget;

/**
 * 输入框收起软键盘（按返回键）时的回调
 */
public interface EditTextBackListener {

	public void keyBoardHidden();
}
