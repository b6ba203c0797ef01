/*
 * Receives each dispatched event whose type it was added for.
 */
package ru.welvivel.api.events;

public interface IHandler {
	void onEvent(Event<?> event);
}
