package com.alipay.events;

/**
 * 事件监听器
 */
public interface EventListener {
    /**
     * 事件处理接口
     * @param type       事件类型
     * @param event      事件对象
     */
    void onEvent(final EventType type, final Object... event);
}
