/*
 * Advances the seckill adapter's shared clock one second per run, and reschedules itself on the
 * adapter's handler only while the adapter is not paused.
 */
package obvinor.com.cn.adapter;

import java.util.Date;

final class ClockTickRunnable implements Runnable {

    final SeckillAdapter adapter;

    ClockTickRunnable(SeckillAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        long nowTime = this.adapter.now.getTime() + 1000;

        this.adapter.now = new Date(nowTime);

        if (!this.adapter.paused) {
            this.adapter.handler.postDelayed(this, 1000);
        } else {
            this.adapter.handler.removeCallbacks(this);
        }
    }
}
