/*
 * Binds flash-sale bundle groups to list rows, each with a live countdown and a freshly built set
 * of product views. The current time lives in the shared field now: setServerTime parses it from
 * the server and posts ClockTickRunnable on handler, which advances it a second at a time while
 * paused is false. Each getView recomputes the bundle's isStart from its start and end strings
 * against now and gives the row's Chronometer a new CountdownTickListener. It then rebuilds the
 * products and records each product view in viewToProduct for SeckillClickListener. When
 * CountdownResetRunnable sees a countdown reach zero, it reports the status change to listener.
 */
package obvinor.com.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.BaseSeckill;

/**
 * 描述：提供秒杀数据适配
 */
public final class SeckillAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater = null;

    /**
     * Maps each product view to its product so a click can look the product up. Entries are
     * dropped when bindProducts clears a container.
     */
    Map<View, BaseSeckill.Data.ProductId> viewToProduct = new HashMap<View, BaseSeckill.Data.ProductId>();

    /** 活动开始时间 */
    private Date startTime = null;
    /** 活动结束时间 */
    private Date endTime = null;
    /** 当前时间 */
    Date now;

    /** 秒杀活动列表 */
    List<BaseSeckill.Data> items;

    /**
     * Runs ClockTickRunnable; it is created in the constructor on the constructing thread's
     * looper.
     */
    public Handler handler;
    /**
     * Starts true, so ClockTickRunnable advances the clock once and then stops rescheduling unless
     * a caller sets it to false first.
     */
    public boolean paused = true;

    /**
     * Receives the whole item list when a countdown reaches zero.
     */
    SeckillDataCallback listener;

    public SeckillAdapter(Context context, SeckillDataCallback listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.listener = listener;

        this.items = new ArrayList<>();
        this.handler = new Handler();
    }

    public static int computeStatus(Date start, Date end, Date now) {
        // Gives 0 if any date is null, 1 before start, 2 from start up to but not including end,
        // and 3 from end on. For example, start 10:00, end 12:00 and now 12:00 give 3.
        int status = 0;

        if (start == null || end == null || now == null) {
            return status;
        } else {
            long st = start.getTime();
            long et = end.getTime();
            long nt = now.getTime();

            if (nt < st) {
                status = 1;
            } else if (st <= nt && nt < et) {
                status = 2;
            } else {
                status = 3;
            }
        }

        return status;
    }

    /**
     * 动态建立套装中的产品视图
     */
    @SuppressLint("InflateParams")
    private void bindProducts(BaseSeckill.Data bundleGroup, LinearLayout productContainer) {
        if (bundleGroup == null) {
            return;
        }

        List<BaseSeckill.Data.ProductId> products = bundleGroup.productIds;

        // Drops the old children's map entries before removing the views, so viewToProduct keeps
        // only views still on screen.
        for (int i = 0; i < productContainer.getChildCount(); i++) {
            viewToProduct.remove(productContainer.getChildAt(i));
        }
        productContainer.removeAllViews();

        // productIds must be non-null. An empty list leaves the container empty.
        for (BaseSeckill.Data.ProductId id : products) {
            View view = this.inflater.inflate(R.layout.layout_seckill_goods_tag, null, false);
            ImageView pic = (ImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView scarePrice = (TextView) view.findViewById(R.id.scare_price);
            TextView marketPrice = (TextView) view.findViewById(R.id.market_price);
            TextView discount = (TextView) view.findViewById(R.id.discount);
            Button startStatus = (Button) view.findViewById(R.id.scare_action);

            ApiRequest.loadImage(pic, id.pic == null ? null : id.pic.replace("ori", "100_100"), R.drawable.imgloading);

            name.setText(id.goods_name);
            scarePrice.setText("\uffe5" + id.scarePrice);
            marketPrice.setText("\uffe5" + id.marketPrice);
            discount.setText(id.discount + "折");
            TextView market_price = (TextView) view.findViewById(R.id.market_price);
            // setFlags replaces the paint's flags with strike-through plus anti-alias.
            market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中划线

            ImageView divider = new ImageView(context);
            divider.setBackgroundResource(R.drawable.product_detail_divider);
            // Each product view is preceded by a divider image 2000 pixels wide and 2 high.
            Gallery.LayoutParams params = new Gallery.LayoutParams(2000, 2);
            divider.setLayoutParams(params);

            productContainer.addView(divider);
            productContainer.addView(view);
            viewToProduct.put(view, id);

            // The label follows the bundle's isStart as last set. A status of 0 leaves the
            // layout's default text.
            switch (bundleGroup.isStart) {
            // 未开始
            case 1:
                startStatus.setText("即将开始");
                break;

                // 已开始
            case 2:
                startStatus.setText("抢购中");
                break;

                // 已结束
            case 3:
                startStatus.setText("已结束");
                break;
            }

            view.setOnClickListener(new SeckillClickListener(this, bundleGroup, view));
        }
    }

    @SuppressLint("SimpleDateFormat")
    public void setServerTime(String nowDate) {
        // 初始化当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            // Expects fourteen digits running from year down to second. On a parse error, now
            // keeps its earlier value.
            this.now = sdf.parse(nowDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The first clock tick runs one second after the time is set.
        handler.postDelayed(new ClockTickRunnable(this), 1000);
    }

    public void setItems(List<BaseSeckill.Data> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items starts as an empty list, and setItems replaces it by reference.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({ "InflateParams", "SimpleDateFormat" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseSeckill.Data item = items.get(position);

        String startStr = item.startDate;
        String endStr = item.endDate;

        // Parses into the shared startTime and endTime fields, which only ever hold the row bound
        // most recently.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            this.startTime = sdf.parse(startStr);
            this.endTime = sdf.parse(endStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Recomputed on every bind, which overwrites any status CountdownResetRunnable wrote
        // earlier.
        item.isStart = computeStatus(this.startTime, this.endTime, this.now);

        SeckillViewHolder holder;

        if (convertView == null) {
            holder = new SeckillViewHolder();
            convertView = inflater.inflate(R.layout.layout_seckill_bundle_group_tag, parent, false);
            holder.groupName = (TextView) convertView.findViewById(R.id.bundle_group_name);
            holder.statusText = (TextView) convertView.findViewById(R.id.seckill_status);
            holder.timer = (Chronometer) convertView.findViewById(R.id.chr);
            holder.dayText = (TextView) convertView.findViewById(R.id.day);
            holder.hourText = (TextView) convertView.findViewById(R.id.hour);
            holder.minuteText = (TextView) convertView.findViewById(R.id.minute);
            holder.secondText = (TextView) convertView.findViewById(R.id.second);
            holder.productContainer = (LinearLayout) convertView.findViewById(R.id.goods_container);

            convertView.setTag(holder);
        } else {
            holder = (SeckillViewHolder) convertView.getTag();
        }

        holder.groupName.setText(item.bundleGroup_Name);

        // A recycled row's chronometer gets a new listener for this item, so ticks stop updating
        // the old item. start is called on every bind.
        holder.timer.setOnChronometerTickListener(new CountdownTickListener(this, sdf, startStr, endStr, holder, item));
        holder.timer.start();

        bindProducts(item, holder.productContainer);

        return convertView;
    }
}
