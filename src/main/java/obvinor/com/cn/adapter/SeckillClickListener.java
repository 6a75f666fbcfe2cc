/*
 * Opens a bundle product's detail screen when its view is tapped during the sale, and toasts a
 * not-started or ended notice otherwise.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

import obvinor.com.cn.activity.store.SeckillGoodsDetailActivity;
import obvinor.com.cn.protocol.clazz.BaseSeckill.Data;

final class SeckillClickListener implements View.OnClickListener {

    private final Data data;
    private final View view;

    final SeckillAdapter adapter;

    SeckillClickListener(SeckillAdapter adapter, Data data, View view) {
        this.adapter = adapter;
        this.data = data;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Reads isStart at click time, so it reflects the latest status set by getView or
        // CountdownResetRunnable; status 0 does nothing.
        switch (this.data.isStart) {
        // 未开始
        case 1:
            Toast.makeText(this.adapter.context, "活动未开始!", Toast.LENGTH_LONG).show();
            break;

        // 已开始
        case 2:
            Bundle bundle = new Bundle();
            bundle.putSerializable("seckill_goods_detail_param", this.data);
            // The product comes from the adapter's view map for the tapped view, and is cast to
            // Serializable for the intent extras.
            bundle.putSerializable("seckill_goods_detail_param_goods", (Serializable) this.adapter.viewToProduct.get(this.view));
            Context ctx = this.adapter.context;
            ctx.startActivity(new Intent(ctx, SeckillGoodsDetailActivity.class).putExtras(bundle));
            break;

        // 已结束
        case 3:
            Toast.makeText(this.adapter.context, "活动已结束!", Toast.LENGTH_LONG).show();
            break;
        }
    }
}
