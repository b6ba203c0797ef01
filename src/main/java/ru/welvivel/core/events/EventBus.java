/*
 * All subscribers live in the root bus's map. A child bus forwards both subscribe and post to that
 * map, so an event posted on any bus in the tree reaches every listener of its type.
 */
package ru.welvivel.core.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event, on the posting thread, to the listeners subscribed to its type. A
 * child bus made with a parent shares the root's subscribers.
 */
public class EventBus {

	private final EventBus root;
	private final Map<String, List<ChatEventListener>> listeners = new ConcurrentHashMap<String, List<ChatEventListener>>();

	public EventBus() {
		this(null, "root");
	}

	public EventBus(EventBus parent, String tag) {
		// A null parent makes this bus its own root.
		this.root = parent == null ? this : parent.root;
	}

	public void subscribe(String type, ChatEventListener listener) {
		List<ChatEventListener> list = root.listeners.get(type);
		if (list == null) {
			list = new CopyOnWriteArrayList<ChatEventListener>();
			root.listeners.put(type, list);
		}
		list.add(listener);
	}

	public void post(AppEvent event) {
		List<ChatEventListener> list = root.listeners.get(event.getType());
		if (list != null) {
			// Listeners run in the order they subscribed, and one that throws stops the rest.
			for (ChatEventListener listener : list) {
				listener.handleEvent(event);
			}
		}
	}
}
