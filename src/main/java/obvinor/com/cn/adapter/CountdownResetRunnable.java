/*
 * Runs one second after a countdown tick. If the row's labels then read 00:00:01 with no day text,
 * it advances the bundle's status and hands the adapter's whole item list to the adapter's
 * listener.
 */
package obvinor.com.cn.adapter;

import android.text.TextUtils;

import obvinor.com.cn.protocol.clazz.BaseSeckill.Data;

final class CountdownResetRunnable implements Runnable {

    private final SeckillViewHolder holder;
    private final int status;
    private final Data data;

    final CountdownTickListener outer;

    CountdownResetRunnable(CountdownTickListener outer, SeckillViewHolder holder, int status, Data data) {
        this.outer = outer;
        this.holder = holder;
        this.status = status;
        this.data = data;
    }

    @Override
    public void run() {
        if (TextUtils.equals(this.holder.dayText.getText().toString(), "") && TextUtils.equals(this.holder.hourText.getText().toString(), "00") && TextUtils.equals(this.holder.minuteText.getText().toString(), "00") && TextUtils.equals(this.holder.secondText.getText().toString(), "01")) {
            // Status 1 moves the bundle to running (2). Status 2 marks it ended (3) and falls
            // through into case 3, which stops the chronometer and zeroes the labels.
            switch (this.status) {
            case 1:
                this.data.isStart = 2;
                break;

            case 2:
                this.data.isStart = 3;

            case 3:
                this.holder.timer.stop();

                this.holder.hourText.setText("00");
                this.holder.minuteText.setText("00");
                this.holder.secondText.setText("00");
                break;
            }

            this.outer.adapter.listener.onDataChanged(this.outer.adapter.items);
        }
    }
}
