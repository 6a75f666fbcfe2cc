/*
 * Applies auto-play steps on the handler's thread. Message 0 moves the view pager to
 * currentPosition; other message codes are ignored.
 */
package obvinor.com.cn.view;

import android.os.Handler;
import android.os.Message;

final  class SlideShowHandler extends Handler {
	final SlideShowView slideShowView;

	SlideShowHandler(SlideShowView slideShowView) {
		this.slideShowView = slideShowView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			slideShowView.viewPager.setCurrentItem(slideShowView.currentPosition);
		default:
			break;
		}
	}
}
