/*
 * Relays events to one listener, delivering each on its own new thread and dropping events while
 * no listener is set.
 */
package com.alipay.bridge;

import com.alipay.events.EventListener;
import com.alipay.events.EventType;

/**
 * 将事件异步转发给已设置的监听器。
 */
public final class EventBridge implements EventListener {
	private static EventBridge instance;
	private String tag = "trobotexternalinterface";

	public static EventBridge getInstance() {
		if (instance == null) {
			instance = new EventBridge();
		}
		return instance;
	}

	EventListener listener;

	@Override
	public final void onEvent(EventType type, Object... args) {
		if (this.listener != null) {
			EventDispatcher dispatcher = new EventDispatcher(this, type, args);
			// A fresh thread per event means deliveries run concurrently, with no ordering between
			// events.
			new Thread(dispatcher).start();
		}
	}

}
