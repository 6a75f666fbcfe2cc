/*
 * Receives the adapter's full item list after a countdown changes a bundle's status.
 */
package obvinor.com.cn.adapter;

import java.util.List;

import obvinor.com.cn.protocol.clazz.BaseSeckill.Data;

/**
 * 描述：提供秒杀数据改变时的回调方法
 */
public interface SeckillDataCallback {

    void onDataChanged(List<Data> data);
}
