/*
 * Forwards dispatch, fetch and reset unchanged to the wrapped EventBus, so callers share that
 * bus's state.
 */
package app.remotecontrol

import event.EventBus

/**
 * 既存のEventBusを委譲するEventDispatcher実装.
 */
class DelegatingEventDispatcher(val delegate: EventBus) : EventDispatcher {
	
	override fun dispatch(type: EventBus.EventType, obj: Any?) {
		delegate.dispatch(type, obj)
	}
	
	override fun fetch(eventType: EventBus.EventType?): Any? {
		return delegate.fetch(eventType)
	}
	
	override fun reset() {
		delegate.reset()
	}
}
