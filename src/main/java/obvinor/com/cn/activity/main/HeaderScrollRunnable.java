/*
 * Animates the host's header scroll from one offset to another over about 190 ms with an
 * accelerate-decelerate curve, reposting itself on the given Handler every 16 ms. The first run
 * only records the start time, and later runs compute and apply the offset. Calling stop() ends
 * the loop and removes any pending post.
 */
package obvinor.com.cn.activity.main;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {
    final PullToRefreshBase host;

    private boolean running;
    private final Handler handler;
    private long startTime;
    private final Interpolator interpolator;
    
    private int currentOffset;

	private final int fromOffset, toOffset;
	
	public HeaderScrollRunnable(PullToRefreshBase host, Handler handler, int fromOffset, int toOffset) {
		this.host = host;
		this.running = true;
		this.startTime = -1;
		this.currentOffset = -1;

		this.handler = handler;
		this.fromOffset = fromOffset;
		this.toOffset = toOffset;
        this.interpolator = new AccelerateDecelerateInterpolator();
	}

	public final void stop() {
	    this.running = false;
	    this.handler.removeCallbacks(this);
	}

    @Override
    public final void run() {
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Elapsed time is scaled to 0..1000 over 190 ms and clamped. For example, 95 ms gives
            // 500, so going from 0 to 100 the interpolation of 0.5 yields a delta of -50 and an
            // offset of 50.
            final long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - this.startTime) * 1000) / 190, 1000), 0);

            final float deltaXY = this.fromOffset - this.toOffset;
            float  interpolation  = this.interpolator.getInterpolation(normalizedTime / 1000f);
            int delta = Math.round(deltaXY * interpolation);
            
            this.currentOffset = this.fromOffset - delta;
            host.setHeaderScroll(this.currentOffset);
        }

        if (this.running && this.toOffset != this.currentOffset) {
            this.handler.postDelayed(this, 16);
        }
    }
}
