/*
 * EventBus calls this with each posted event of a type that was subscribed to.
 */
package ru.welvivel.core.events;

public interface ChatEventListener {
	void handleEvent(AppEvent event);
}
