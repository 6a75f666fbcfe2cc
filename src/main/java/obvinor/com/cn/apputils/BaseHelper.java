package obvinor.com.cn.apputils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 支付结果等的提示框
 */
public class BaseHelper {

	/** 带图标、标题和一个确定按钮的提示框 **/
	public static void showDialog(Activity context, String title, String text, int icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(text);
		builder.setPositiveButton("确定", null);
		builder.show();
	}
}
