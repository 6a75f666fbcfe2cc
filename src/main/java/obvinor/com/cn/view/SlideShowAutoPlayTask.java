/*
 * One auto-play step for SlideShowView. If autoPlay is set, it advances currentPosition by one and
 * sends message 0 to the view's handler, which then shows that page.
 */
package obvinor.com.cn.view;

import android.os.Message;

final  class SlideShowAutoPlayTask implements Runnable{
	final SlideShowView slideShowView;
	
	SlideShowAutoPlayTask(SlideShowView slideShowView){
		this.slideShowView = slideShowView;
	}
	
	@Override
	public final void run() {
		synchronized (slideShowView.viewPager) {
			if (slideShowView.autoPlay) {
				slideShowView.currentPosition = slideShowView.currentPosition + 1;
				Message msg = new Message();
				msg.what = 0;
				slideShowView.handler.sendMessage(msg);
			}
		}
	}
}
