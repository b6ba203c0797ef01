/*
 * Event that carries an application-level type string and an integer filter. GUIManager reacts to
 * the two filter-change types by passing getFilter() to the user module.
 */
package ru.welvivel.chat.event;

import ru.welvivel.api.events.Event;

public class AppEvent extends Event<AppEvent> {
	public final static String NONE = "app";
	public final static String APP_FILTER_USER_CHANGE = "app.filter.user.change";
	public final static String APP_FILTER_FRIEND_CHANGE = "app.filter.friend.change";
	public final static String APP_OPEN_CHAT = "app.open.chat";
	public final static String APP_CLOSE_CHAT = "app.close.chat";
	
	/**
	 * The filter is 0 until setFilter is called.
	 */
	private int mFilter;
	
	public AppEvent() {
		type = NONE;
		// Setting target to this lets a handler cast getTarget() back to AppEvent, as GUIManager's
		// filter handler does.
		target = this;
	}
	public AppEvent(String pType) {
		type = pType;
		target = this;
	}
	
	public void setType(String pType) {
		type = pType;
	}
	
	public int getFilter() {
		return mFilter;
	}
	public void setFilter(int pFilter) {
		mFilter = pFilter;
	}
}
