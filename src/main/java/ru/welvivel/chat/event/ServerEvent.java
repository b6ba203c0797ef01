/*
 * Server-side event with a server.* type string and up to three optional payloads, each built from
 * an int code and a text. A sender picks the type, fills the matching payload through its setter,
 * and receivers read it back with the getter; a payload that was never set stays null.
 */
package ru.welvivel.chat.event;

import ru.welvivel.api.events.Event;
import ru.welvivel.chat.data.ConnectionData;
import ru.welvivel.chat.data.LoginData;
import ru.welvivel.chat.data.MessageData;

public class ServerEvent extends Event<ServerEvent> {
	public final static String NONE = "server";
	
	/** 登录 */
	public final static String LOGIN = "server.login";
	public final static String USER_COUNT_CHANGE = "server.user.count";
	public final static String USER_ENTER_ROOM = "server.user.enter";
	public final static String USER_EXIT_ROOM = "server.user.exit";
	public final static String ROOM_JOIN = "server.room.join";
	
	/** 公开聊天 */
	public final static String MESSAGE = "server.message";
	public final static String MESSAGE_WRITE = "server.message.write";
	
	/** 连接 */
	public final static String CONNECTION = "server.connection";
	
	
	private MessageData mMessageData;
	private LoginData mLoginData;
	private ConnectionData mConnectionData;
	
	
	public ServerEvent() {
		type = NONE;
		target = this;
	}
	public ServerEvent(String pType) {
		type = pType;
		target = this;
	}
	
	/**
	 * Lets one instance be retyped after construction, for example one created through
	 * ServerEvent() with the NONE type.
	 */
	public void setType(String pType) {
		type = pType;
	}
	
	/*------------------------------------
	 * 
	 * Message
	 * 
	 */
	public void setMessageData(int type, String msg) {
		mMessageData = new MessageData(type, msg, "");
	}
	public MessageData getMessageData() {
		return mMessageData;
	}
	
	/*------------------------------------
	 * 
	 * Connection
	 * 
	 */
	public void setConnectionData(int type, String msg) {
		mConnectionData = new ConnectionData(type, msg);
	}
	public ConnectionData getConnectionData() {
		return mConnectionData;
	}
	
	/*------------------------------------
	 * 
	 * Login
	 * 
	 */
	public void setLoginData(int type, String msg) {
		mLoginData = new LoginData(type, msg);
	}
	public LoginData getLoginData() {
		return mLoginData;
	}

}
