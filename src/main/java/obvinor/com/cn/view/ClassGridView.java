/*
 * Grid view measured with a very large AT_MOST height limit, so its measured height covers every
 * row rather than only what fits.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ClassGridView extends GridView {

	public ClassGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ClassGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClassGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限制，展开全部内容
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The limit is shifted right by 2 because MeasureSpec keeps its mode in the top two bits
		// of the int.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
