package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import obvinor.com.cn.R;

/**
 * 排序方式的下拉选择：选项来自sort_item，点击后把选项的位置交给INewSort并关闭
 */
public class PopupWindowForSort extends PopupWindow implements AdapterView.OnItemClickListener {

	private INewSort mINewSort;

	public PopupWindowForSort(Context context, INewSort iNewSort, String storeId) {
		super(context);
		this.mINewSort = iNewSort;

		View view = LayoutInflater.from(context).inflate(R.layout.category_listview, null);
		ListView listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.sort_item)));
		listView.setOnItemClickListener(this);

		setContentView(view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		// 点在列表以外的地方关闭弹窗
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PopupWindowForSort.this.dismiss();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mINewSort.selectNewSort(position);
		dismiss();
	}

	public interface INewSort {
		void selectNewSort(int position);
	}
}
