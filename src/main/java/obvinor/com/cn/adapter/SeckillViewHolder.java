/*
 * Caches one seckill row's title, status, chronometer, day-to-second labels and product container,
 * shared by the adapter, the countdown listener and the reset runnable.
 */
package obvinor.com.cn.adapter;

import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SeckillViewHolder {

    /** 抢购活动标题 */
    TextView groupName;

    /** 抢购状态 */
    TextView statusText;

    /** 计时器 */
    Chronometer timer;

    /** 天文本框 */
    TextView dayText;
    /** 小时文本框 */
    TextView hourText;
    /** 分钟文本框 */
    TextView minuteText;
    /** 秒文本框 */
    TextView secondText;

    /** 商品容器 */
    LinearLayout productContainer;
}
