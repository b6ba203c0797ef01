/*
 * Handlers are stored only in the root's map. A child dispatcher adds to that map and dispatches
 * from it, so every dispatcher in a tree reaches every handler.
 */
package ru.welvivel.api.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older bus: hands each event, on the dispatching thread, to the handlers added for its type.
 * A dispatcher made with a parent shares the root's handlers.
 */
public class EventDispatcher implements IDispatcher {

	private final EventDispatcher root;
	private final Map<String, List<IHandler>> handlers = new ConcurrentHashMap<String, List<IHandler>>();

	public EventDispatcher() {
		root = this;
	}

	public EventDispatcher(EventDispatcher parent, String tag) {
		root = parent.root;
	}

	public void addEventListener(String type, IHandler handler) {
		// A type's list is created when its first handler is added, and a handler added twice runs
		// twice.
		List<IHandler> list = root.handlers.get(type);
		if (list == null) {
			list = new CopyOnWriteArrayList<IHandler>();
			root.handlers.put(type, list);
		}
		list.add(handler);
	}

	public void dispatchEvent(Event<?> event) {
		List<IHandler> list = root.handlers.get(event.getType());
		if (list != null) {
			// The copy-on-write list lets a handler add listeners during dispatch without the loop
			// failing.
			for (IHandler handler : list) {
				handler.onEvent(event);
			}
		}
	}
}
