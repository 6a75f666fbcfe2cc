/*
 * Carries one event's type and arguments onto a worker thread, where run reads the owning bridge's
 * listener at that moment and calls it.
 */
package com.alipay.bridge;

import com.alipay.events.EventType;

final class EventDispatcher implements Runnable {
	private final EventType eventType;
	private final Object[] eventArgs;
	final EventBridge owner;

	EventDispatcher(EventBridge owner, EventType eventType, Object[] eventArgs) {
		this.owner = owner;
		this.eventType = eventType;
		this.eventArgs = eventArgs;
	}

	@Override
	public final void run() {
		owner.listener.onEvent(eventType, eventArgs);
	}
}
