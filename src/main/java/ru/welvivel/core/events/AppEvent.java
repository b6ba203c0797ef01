/*
 * getName and getType return the same string, and source stays null unless a subclass sets it.
 */
package ru.welvivel.core.events;

/**
 * An event on the bus: its type names it, and its source is whoever raised it.
 */
public class AppEvent {

	protected final String type;
	protected Object source;

	public AppEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return type;
	}
}
