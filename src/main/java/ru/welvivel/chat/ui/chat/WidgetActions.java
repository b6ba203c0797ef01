/*
 * Builds the chat messages sent in answer to widget rows and passes each to the chat screen. Poll
 * votes go out with empty text and a vote kind, while the time, nickname and city replies go out
 * as public messages. Nickname and city are read from the session's user info at the moment of the
 * click.
 */
package ru.welvivel.chat.ui.chat;

import java.util.Calendar;
import java.util.Locale;

import ru.welvivel.chat.Chat;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.message.ChatMessage;
import ru.welvivel.chat.message.WidgetBuilder;
import ru.welvivel.chat.message.WidgetKind;
import ru.welvivel.chat.ui.view.ChatView;

public class WidgetActions {

	private Session		session;
	private ChatView	chatScreen;

	WidgetActions(ChatView chatScreen) {
		this.chatScreen = chatScreen;
		// The session is looked up once, when the actions are created, and is reused for every
		// reply.
		this.session = Chat.getInstance().getManager().getSession();
	}

	void sendVoteYes() {
		// A vote carries no text; its kind alone says yes or no.
		ChatMessage message = new WidgetBuilder("", WidgetKind.WIDGET_POLL_VOTE_YES).build();
		chatScreen.sendMessage(message);
	}

	void sendVoteNo() {
		ChatMessage message = new WidgetBuilder("", WidgetKind.WIDGET_POLL_VOTE_NO).build();
		chatScreen.sendMessage(message);
	}

	void sendTime() {
		Calendar c = Calendar.getInstance();
		int min = c.get(Calendar.MINUTE);
		// The 24-hour field and two-digit minutes, so at 14:05 the text is "14:05".
		int h = c.get(Calendar.HOUR_OF_DAY);
		String timeString = String.format(Locale.US, "%d:%02d", h, min);
		// Plain replies use the public kind, the same as the nickname and city answers below.
		ChatMessage message = new WidgetBuilder(timeString, WidgetKind.PUBLIC).build();
		chatScreen.sendMessage(message);
	}

	void sendProfileNick() {
		String info = session.getUserInfo().getName();
		ChatMessage message = new WidgetBuilder(info, WidgetKind.PUBLIC).build();
		chatScreen.sendMessage(message);
	}

	public void sendProfileCity() {
		String info = session.getUserInfo().getCity();
		ChatMessage message = new WidgetBuilder(info, WidgetKind.PUBLIC).build();
		chatScreen.sendMessage(message);
	}

}
