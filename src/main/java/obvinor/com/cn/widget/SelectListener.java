package obvinor.com.cn.widget;

/**
 * 选中了一项（省、市、区、街道）
 */
public interface SelectListener {

	public void onItemSelected();
}
