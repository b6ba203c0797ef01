/*
 * Chat-side event whose type is one of the chat.* constants and which can carry one text message;
 * GUIManager dispatches a JOIN instance right after starting the chat screen.
 */
package ru.welvivel.chat.event;

import ru.welvivel.api.events.Event;

public class ChatEvent extends Event<ChatEvent> {
	public final static String JOIN = "chat.join";
	public final static String LEAVE = "chat.leave";
	
	/**公开聊天 */
	public final static String SEND_MESSAGE = "chat.send.message";
	public final static String SEND_MESSAGE_WRITE = "chat.write.message";
	public final static String SEND_MESSAGE_SUPPORT = "chat.send.message.support";
	
	public final static String CONNECT = "chat.connect";
	public final static String DISCONNECT = "chat.disconnect";
	
	private String mMessage;
	
	public ChatEvent(String pType) {
		type = pType;
		// Pointing target at the event itself lets listeners cast getTarget() back to ChatEvent
		// and read the message.
		target = this;
	}
	
	public void setMessage(String pMessage) {
		mMessage = pMessage;
	}
	/**
	 * Stays null until setMessage has been called.
	 */
	public String getMessage() {
		return mMessage;
	}
}
