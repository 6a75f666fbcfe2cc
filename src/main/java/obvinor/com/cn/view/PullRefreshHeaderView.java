/*
 * Header of a pull-to-refresh list, built from the listheader layout, whose visible height is set
 * from outside. The inner layout starts at height 0 and is pinned to the bottom, so its content is
 * revealed from the lower edge upward. In states 0 and 1 the header shows the arrow with the
 * header_top and header_bottom texts, and the two rotations flip the arrow between them. In state
 * 2 the progress bar replaces the arrow and the header_refresh text is shown.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import obvinor.com.cn.R;

/**
 * @描述:下拉刷新时，列表顶部所显示的视图
 */
public final class PullRefreshHeaderView extends LinearLayout {
	private LinearLayout headerLayout;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	private Animation rotateUp;
	private Animation rotateDown;
	@SuppressWarnings("unused")
	private final int flipAngle = 180; // 翻转角度
	/**
	 * The current state. It starts at 0, so a first call to setState(0) returns at once and does
	 * nothing.
	 */
	private int state = 0;

	public PullRefreshHeaderView(Context context) {
		super(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.listheader, null);
		addView(headerLayout, layoutParams); // 缺省为顶部对其
		// Bottom gravity keeps the content at the lower edge while the visible height is smaller
		// than the content.
		setGravity(Gravity.BOTTOM); // 设置为底部对齐
		arrowImage = (ImageView) findViewById(R.id.headArrow);
		hintText = (TextView) findViewById(R.id.hintText);
		progressBar = (ProgressBar) findViewById(R.id.headProgressBar);
		// Both rotations pivot at the arrow's centre and last 180 ms. They keep their end angle,
		// so the arrow stays flipped between transitions.
		rotateUp = new RotateAnimation(0, -180f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUp.setDuration(180);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180f, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDown.setDuration(180);
		rotateDown.setFillAfter(true);
	}

	/** @描述:设置头部窗口的高度 */
	public final void setVisiableHeight(int height) {
		// Negative heights are clamped to 0. For example, -30 simply hides the header.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}

	/** @描述:获得头部窗口的滚动视图高度 */
	public final int getVisiableHeight() {
		// Reads the laid-out height, which can lag behind a setVisiableHeight call until the next
		// layout pass.
		return headerLayout.getHeight();
	}

	/** @描述:刷新时状态跳转 */
	public final void setState(int state) {
		if (state == this.state)
			return;
		if (state == 2) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
		case 0:
			// Coming from state 1 rotates the arrow back. Coming from state 2 only clears any
			// animation, because the arrow was hidden in that state.
			if (this.state == 1)
				arrowImage.startAnimation(rotateDown);
			if (this.state == 2)
				arrowImage.clearAnimation();
			hintText.setText(R.string.header_top);
			break;
		case 1:
			if (this.state != 1) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUp);
				hintText.setText(R.string.header_bottom);
			}
			break;
		case 2: // 刷新
			hintText.setText(R.string.header_refresh);
			break;
		}
		// Stored last so that the cases above can still compare against the previous state.
		this.state = state;
	}
}
