package ru.welvivel.chat.session;

import android.content.res.Resources;

import ru.welvivel.chat.controller.MessageHistory;
import ru.welvivel.chat.enums.TextSize;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.profile.UserProfileBuilder;
import ru.welvivel.chat.state.ChatSession;
import ru.welvivel.chat.state.DefaultChatSession;
import ru.welvivel.chat.util.ClientInfo;

public class Session {
	private final UserProfile userInfo;
	private final ZoneState zoneState;
	private final Counters counters;
	private final ChatSession chatSession;

	private String email;
	private boolean bannerShown;

	private MessageHistory messageHistory;
	private TextSize textSize;

	/**
	 * The profile starts with the default login name and the same instance is kept for the
	 * session's life. DefaultChatSession receives this object before email, messageHistory and
	 * textSize are set, so those read as null until their setters run.
	 */
	public Session() {
		String defaultLoginName = ClientInfo.getDefaultLoginName();
		userInfo = new UserProfileBuilder(defaultLoginName, "").build();
		zoneState = new ZoneState();
		counters = new Counters();
		chatSession = new DefaultChatSession(this);
	}

	/**
	 * Only the login on the existing profile changes; anyone holding getUserInfo() sees the new
	 * value.
	 */
	public void renewLogin() {
		String loginName = ClientInfo.getLoginName();
		userInfo.setLogin(loginName);
	}

	public void setEmail(String value) {
		email = value;
	}

	public void setMessageHistory(MessageHistory value) {
		messageHistory = value;
	}

	public void setTextSize(TextSize value) {
		textSize = value;
	}

	public void setBannerShown(boolean value) {
		bannerShown = value;
	}

	public ZoneState getZoneState() {
		return zoneState;
	}

	/**
	 * Null until setMessageHistory is called; RoomTracker writes through this on room join and user
	 * entry.
	 */
	public MessageHistory getMessageHistory() {
		return messageHistory;
	}

	/**
	 * Reads the system locale, not any locale overridden in the app's own configuration.
	 */
	public String getLanguage() {
		return Resources.getSystem().getConfiguration().locale.getLanguage();
	}

	public UserProfile getUserInfo() {
		return userInfo;
	}

	public Counters getCounters() {
		return counters;
	}

	public String getEmail() {
		return email;
	}

	public ChatSession getChatSession() {
		return chatSession;
	}

	public boolean isBannerShown() {
		return bannerShown;
	}

	public TextSize getTextSize() {
		return textSize;
	}

}
