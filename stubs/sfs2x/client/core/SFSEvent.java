// Stand-in for the SmartFoxServer 2X client API's SFSEvent: the event names this app listens for.
package sfs2x.client.core;

public class SFSEvent extends BaseEvent {
	public static final String CONNECTION = "connection";
	public static final String CONNECTION_LOST = "connectionLost";
	public static final String CONNECTION_RETRY = "connectionRetry";
	public static final String CONNECTION_RESUME = "connectionResume";
	public static final String SOCKET_ERROR = "socketError";
	public static final String HANDSHAKE = "handshake";
	public static final String INVITATION = "invitation";
	public static final String LOGIN = "login";
	public static final String LOGIN_ERROR = "loginError";
	public static final String LOGOUT = "logout";
	public static final String ROOM_JOIN = "roomJoin";
	public static final String ROOM_JOIN_ERROR = "roomJoinError";
	public static final String ROOM_CREATION_ERROR = "roomCreationError";
	public static final String ROOM_ADD = "roomAdd";
	public static final String ROOM_REMOVE = "roomRemove";
	public static final String USER_ENTER_ROOM = "userEnterRoom";
	public static final String USER_EXIT_ROOM = "userExitRoom";
	public static final String USER_COUNT_CHANGE = "userCountChange";
	public static final String USER_VARIABLES_UPDATE = "userVariablesUpdate";
	public static final String PUBLIC_MESSAGE = "publicMessage";
	public static final String PRIVATE_MESSAGE = "privateMessage";
	public static final String ADMIN_MESSAGE = "adminMessage";
	public static final String MODERATOR_MESSAGE = "moderatorMessage";
	public static final String EXTENSION_RESPONSE = "extensionResponse";
	public static final String PING_PONG = "pingPong";

	public SFSEvent(String type, java.util.Map<String, Object> arguments) {
		super(type, arguments);
	}
}
