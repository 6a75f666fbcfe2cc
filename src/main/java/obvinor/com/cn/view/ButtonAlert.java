package obvinor.com.cn.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:从屏幕底部弹出的操作菜单，点击一项后关闭并回传该项的id
 */
public final class ButtonAlert {

	public interface OnAlertSelectId extends OnMenuChoiceListener {
	}

	public static Dialog showAlert(Activity activity, List<ButtonAlertInfo> buttons,
			OnAlertSelectId listener) {
		List<ChoiceItem> items = new ArrayList<ChoiceItem>();
		for (ButtonAlertInfo info : buttons) {
			ChoiceItem item = new ChoiceItem();
			item.text = info.text;
			item.value = info.id;
			item.icon = info.background;
			item.position = info.textColor;
			items.add(item);
		}
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView listView = new ListView(activity);
		listView.setAdapter(new LabelListAdapter(activity, items));
		listView.setOnItemClickListener(new DialogItemClickListener(listener, items, dialog, listView));
		dialog.setContentView(listView);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
		return dialog;
	}
}
