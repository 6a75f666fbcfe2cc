/*
 * Header view for a pull-to-refresh control. It inflates the header layout into itself and
 * switches one label, a direction arrow and a progress spinner between three states. The owner
 * calls showPullState and showReleaseState as the drag crosses the release point,
 * showRefreshingState while loading, and resetLabels afterwards. The label setters only take
 * effect at the next state call.
 */
package obvinor.com.cn.activity.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import obvinor.com.cn.R;

public final class LoadingLayout extends FrameLayout {

	private final ProgressBar progressView;
	private final TextView labelView;
	private final ImageView arrowView;

	/**
	 * Both rotations pivot on the arrow's centre over 150 ms and fill after, so the arrow stays
	 * turned at -180 until the opposite animation brings it back to 0.
	 */
	private final Animation rotateUpAnimation;
	private final Animation rotateDownAnimation;

	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;

	/**
	 * mode 2 shows the up arrow and any other value shows the down arrow; the three labels are
	 * stored for later state calls.
	 */
	public LoadingLayout(Context context, int mode, String releaseLabel,
			String pullLabel, String refreshingLabel) {
		super(context);

		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh_header, this);

		labelView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressView = (ProgressBar) header
				.findViewById(R.id.pull_to_refresh_progress);

		final LinearInterpolator interpolator = new LinearInterpolator();
		rotateUpAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(interpolator);
		rotateUpAnimation.setDuration(150);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(interpolator);
		rotateDownAnimation.setDuration(150);
		rotateDownAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		switch (mode) {
		case 2:
			arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	/**
	 * Returns to the idle look: pull text, arrow visible, spinner removed from layout. No
	 * animation is cleared here, so an arrow flipped by showReleaseState keeps its rotation.
	 */
	public final void resetLabels() {
		labelView.setText(pullLabel);

		arrowView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	public final void showReleaseState() {
		labelView.setText(releaseLabel);

		// Clearing first restarts the flip from 0 even if the opposite animation is still running.
		arrowView.clearAnimation();
		arrowView.startAnimation(rotateUpAnimation);
	}

	public final void showRefreshingState() {
		labelView.setText(refreshingLabel);

		// Clearing before hiding drops the kept rotation, so the arrow comes back unrotated when
		// resetLabels makes it visible again.
		arrowView.clearAnimation();
		arrowView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
	}

	public final void showPullState() {
		labelView.setText(pullLabel);

		arrowView.clearAnimation();
		arrowView.startAnimation(rotateDownAnimation);
	}

	/**
	 * The setters change only the stored text; the label on screen changes at the next state call.
	 */
	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		labelView.setTextColor(color);
	}
}
