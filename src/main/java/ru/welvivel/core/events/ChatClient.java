/*
 * Screens depend on this one-method interface to send events onward.
 */
package ru.welvivel.core.events;

/**
 * Whatever takes app events from the screens and hands them to the bus.
 */
public interface ChatClient {
	void send(AppEvent event);
}
