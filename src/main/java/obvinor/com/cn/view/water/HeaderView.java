/*
 * A pull-to-refresh header whose content sits in a container that starts at height 0 and is grown
 * by the owning list as the user drags. setVisiableHeight and getVisiableHeight move and read that
 * height. setState switches between three looks: default and ready show an arrow that flips with a
 * rotation animation plus a hint text, while refreshing hides the arrow and shows a progress bar.
 * The last state is remembered, so animations run only on a real change.
 */
package obvinor.com.cn.view.water;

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

public final class HeaderView extends LinearLayout {

	public final static int STATE_DEFAULT = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	private int state = STATE_DEFAULT;
	private final int rotateDuration = 180;
	private Animation rotateUp;
	private Animation rotateDown;
	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;

	public HeaderView(Context context) {
		super(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		// Height 0 keeps the header collapsed until it is dragged; bottom gravity pins the
		// container to the header's lower edge.
		addView(container, layoutParams);
		setGravity(Gravity.BOTTOM);
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		// Both rotations pivot on the arrow's centre and keep their end pose, so after rotateUp
		// the arrow stays turned 180 degrees until rotateDown or clearAnimation.
		rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateUp.setDuration(rotateDuration);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateDown.setDuration(rotateDuration);
		rotateDown.setFillAfter(true);
	}

	public final int getVisiableHeight() {
		// This is the laid-out height, so it reflects a setVisiableHeight call only after the next
		// layout pass.
		return container.getHeight();
	}

	public final void setState(int state) {
		// Repeating the current state returns early, so no animation restarts.
		if (state == this.state) {
			return;
		}

		if (state == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_DEFAULT:
			// Coming from ready, the arrow rotates back; coming from refreshing, its kept pose is
			// simply cleared.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDown);
			}
			if (this.state == STATE_REFRESHING) {
				arrowImage.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_pull);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUp);

				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(R.string.xlistview_header_hint_refreshing);
			break;
		default:
		}

		this.state = state;
	}

	public final void setVisiableHeight(int height) {
		// Negative heights clamp to 0, e.g. -15 becomes 0, so a drag past zero fully collapses the
		// header.
		height = height < 0 ? 0 : height;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container
				.getLayoutParams();
		layoutParams.height = height;
		container.setLayoutParams(layoutParams);
	}
}
