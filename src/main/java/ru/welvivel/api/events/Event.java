/*
 * The fields are protected and have no setters, so subclasses fill them.
 */
package ru.welvivel.api.events;

/**
 * An event of the older bus: a type and the object it concerns.
 */
public class Event<T> {

	protected String type;
	protected T target;

	public String getType() {
		return type;
	}

	public T getTarget() {
		return target;
	}
}
