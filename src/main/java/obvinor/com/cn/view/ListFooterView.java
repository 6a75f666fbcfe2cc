/*
 * Footer of a list for pull-up loading, built from the listfooter layout. The body view is shown
 * or hidden by changing its layout height, and its bottom margin can be read and set. setState
 * chooses whether the state text or the loading indicator is shown.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;

/**
 * @描述:上拉加载更多时，列表底部所显示的视图
 */
public final class ListFooterView extends LinearLayout {
	private View bodyView; // 显示视图窗
	private View loadingView; // 加载条
	private TextView stateText; // 状态文字
	private Context context;

	public ListFooterView(Context context) {
		super(context);
		this.context = context;
		// The layout is inflated without a parent, so after addView its layout params are set to
		// fill the width and wrap the height.
		LinearLayout footerView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.listfooter, null);
		addView(footerView);
		footerView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		bodyView = footerView.findViewById(R.id.headBody);
		loadingView = footerView.findViewById(R.id.loadingView);
		stateText = (TextView) footerView.findViewById(R.id.stateText);
	}

	/** @描述:收缩视图窗 */
	public final void collapse() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
		// A height of 0 hides the body while the footer itself stays in the list.
		p.height = 0;
		bodyView.setLayoutParams(p);
	}

	/** @描述:展开视图窗 */
	public final void expand() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
		p.height = LayoutParams.WRAP_CONTENT;
		bodyView.setLayoutParams(p);
	}
	
	/** @描述:获取底部间距 */
	public final int getBottomMargin() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
		return p.bottomMargin;
	}

	/** @描述:设置底部间距 */
	public final void setBottomMargin(int height) {
		// Negative heights are ignored and the previous margin stays. For example, -5 has no
		// effect, while 0 removes the margin.
		if (height >= 0) {
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
			p.bottomMargin = height;
			bodyView.setLayoutParams(p);
		}
	}

	/**
	 * @描述:设置当前尾部窗的状态
	 * @参数 state:1，更多；2，加载；其他，失败
	 */
	public final void setState(int state) {
		// Both views are hidden first, so only the one chosen below ends up visible. For example,
		// state 2 shows only the loading view, and states 0 or 3 show the failure text.
		stateText.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		stateText.setVisibility(View.INVISIBLE);
		if (state == 1) {
			stateText.setVisibility(View.VISIBLE);
			stateText.setText(R.string.list_footer_more);
		} else if (state == 2) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			stateText.setVisibility(View.VISIBLE);
			stateText.setText(R.string.list_footer_loadfail);	
		}
	}
}
