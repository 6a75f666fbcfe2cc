package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.AbstractSpinerAdapter;
import obvinor.com.cn.adapter.NormalSpinerAdapter;

/**
 * @描述:弹出的选项列表窗口，点击选项后回调
 */
public final class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context context;
	private ListView listView;
	private NormalSpinerAdapter adapter;
	private AbstractSpinerAdapter.IOnItemSelectListener selectListener;// 选中项之后，所需要执行的操作
	private TextView textView; //需要操作textview

	public SpinerPopWindow(Context context) {
		super(context);
		this.context = context;
		final View selectView = LayoutInflater.from(this.context).inflate(R.layout.selectview, null);
		this.setContentView(selectView);
		this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为全透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		listView = (ListView) selectView.findViewById(R.id.listLabels);
		adapter = new NormalSpinerAdapter(this.context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);// 设置项点击监听
	}

	/**
	 * @描述:设置需要更新的视图及选中后的处理
	 * @参数 textView:需要更新信息的视图 l:被点击后处理方式
	 */
	public final void setItemListener(TextView textView, AbstractSpinerAdapter.IOnItemSelectListener l) {
		this.selectListener = l;
		this.textView = textView;
	}

	/** @描述:设置选项(String格式的)及选中的位置 */
	public final void refreshData(List<String> list, int selIndex) {
		if (list != null) {
			adapter.setItems(list, selIndex);
		}
	}

	/** @描述:菜单选项被点击的回调 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 隐藏弹出窗口
		this.dismiss();
		if (selectListener != null) {
			selectListener.onItemClick(textView, position);
		}
	}
}
