/*
 * Drives one seckill row's countdown on each Chronometer tick. It parses the bundle's start and
 * end strings and classifies them against the adapter's shared clock with
 * SeckillAdapter.computeStatus. It then writes days, hours, minutes and seconds into the row's
 * holder. Before the start it counts down to the start time, and while running it counts down to
 * the end. After the end it shows the over text, zeroes the labels and stops the chronometer. Each
 * counting tick also posts a CountdownResetRunnable one second later to catch the moment the
 * countdown reaches zero.
 */
package obvinor.com.cn.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.Chronometer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.BaseSeckill.Data;

final class CountdownTickListener implements Chronometer.OnChronometerTickListener {

    private final SimpleDateFormat format;
    private final String startText;
    private final String endText;
    private final SeckillViewHolder holder;
    private final Data data;

    final SeckillAdapter adapter;

    CountdownTickListener(SeckillAdapter adapter, SimpleDateFormat format, String startText, String endText, SeckillViewHolder holder,
            Data data) {
        this.adapter = adapter;
        this.format = format;
        this.startText = startText;
        this.endText = endText;
        this.holder = holder;
        this.data = data;
    }

    /**
     * 
     * 描述：秒转换为时分秒
     * 
     * @param start 现在时间
     * @param end 过期时间
     */
    private static List<String> formatCountdown(Date start, Date end) {
        // Returns null when either date is null. Otherwise it returns five strings: total
        // milliseconds, whole days, then zero-padded hours, minutes and seconds left after the
        // whole days.
        List<String> countdownCache = null;

        if (start != null && end != null) {
            final long s = end.getTime() - start.getTime();
            // For a gap of 90,061,000 ms: days = 1, hours = 25 - 24 = 1, minutes = 1501 - 1440 -
            // 60 = 1 and seconds = 90061 - 86400 - 3600 - 60 = 1, giving ["90061000", "1", "01",
            // "01", "01"].
            final long days = s / (86400 * 1000);
            final long hours = s / (3600 * 1000) - days * 24;
            final long minutes = s / (60 * 1000) - days * 24 * 60 - hours * 60;
            final long seconds = s / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;

            // Single-digit values get a leading zero, so 5 becomes "05" while 12 stays "12".
            String hh = new StringBuilder().append(hours).toString().length() < 2 ? "0" + hours : new StringBuilder().append(hours).toString();
            String mi = new StringBuilder().append(minutes).toString().length() < 2 ? "0" + minutes : new StringBuilder().append(minutes)
                    .toString();
            String ss = new StringBuilder().append(seconds).toString().length() < 2 ? "0" + seconds : new StringBuilder().append(seconds)
                    .toString();

            countdownCache = new ArrayList<>();
            countdownCache.add(new StringBuilder().append(s).toString());
            countdownCache.add(new StringBuilder().append(days).toString());
            countdownCache.add(hh);
            countdownCache.add(mi);
            countdownCache.add(ss);
        }

        return countdownCache;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // 活动开始、结束时间
        Date start = null, end = null;
        try {
            // Both strings are parsed again on every tick with the format the adapter passed in.
            // If parsing fails, the dates that were not parsed stay null and computeStatus returns
            // 0.
            start = this.format.parse(this.startText);
            end = this.format.parse(this.endText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 计算活动状态
        int status = SeckillAdapter.computeStatus(start, end, this.adapter.now);

        List<String> countdownCache = null;

        switch (status) {
        // 倒计时(活动开始时间)
        case 1:
            countdownCache = formatCountdown(this.adapter.now, start);
            this.holder.statusText.setText(R.string.before_start);
            break;
        // 倒计时(活动结束时间)
        case 2:
            countdownCache = formatCountdown(this.adapter.now, end);
            this.holder.statusText.setText(R.string.on_start);
            break;
        // 活动已结束
        case 3:
            this.holder.statusText.setText(R.string.alread_over);

            this.holder.dayText.setText("");
            this.holder.hourText.setText("00");
            this.holder.minuteText.setText("00");
            this.holder.secondText.setText("00");

            this.holder.timer.stop();
            return;
        }

        // Index 1 holds whole days. A zero day count clears the day label, so only hours, minutes
        // and seconds show.
        if (Integer.parseInt(countdownCache.get(1)) > 0) {
            this.holder.dayText.setText(new StringBuilder().append(countdownCache.get(1)).append("天").toString());
        } else {
            this.holder.dayText.setText("");
        }
        this.holder.hourText.setText(countdownCache.get(2));
        this.holder.minuteText.setText(countdownCache.get(3));
        this.holder.secondText.setText(countdownCache.get(4));

        // 一秒后检查倒计时是否结束
        final Handler work = new Handler();
        work.postDelayed(new CountdownResetRunnable(this, this.holder, status, this.data), 1000);
    }
}
