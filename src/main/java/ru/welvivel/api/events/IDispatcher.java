/*
 * Takes an event and passes it on to whatever handles its type.
 */
package ru.welvivel.api.events;

public interface IDispatcher {
	void dispatchEvent(Event<?> event);
}
