/*
 * Connects the SmartFox client to the app's event bus. The overridden client callbacks turn
 * connection, login, room and message events into ParamsPacket or SimplePacket posts, and the
 * public methods turn app actions into client requests. The constructor wires the session, a child
 * EventBus, the extension handler and the command processor before calling connectClient;
 * connectAsync then opens the connection, and login, joins and sends follow once connected.
 * Incoming chat lines and local notices from showInfo all reach listeners through dispatchMessage,
 * while names collected by ignoreUser and blockUser filter incoming ALL-room and private messages.
 */
package ru.welvivel.chat.command;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welvivel.chat.R;
import ru.welvivel.core.events.EventBus;
import ru.welvivel.chat.enums.Outcome;
import ru.welvivel.chat.enums.ResultCode;
import ru.welvivel.chat.util.ResourceUtils;
import ru.welvivel.chat.message.ChatMessage;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.message.MessageBuilder;
import ru.welvivel.chat.message.MessageType;
import ru.welvivel.chat.message.WidgetKind;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.protocol.SimplePacket;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomInfo;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.state.AppVersion;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.sfs.ErrorCode;
import ru.welvivel.chat.sfs.SFSConst;
import ru.welvivel.chat.state.ChatSession;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.entities.variables.SFSUserVariable;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LeaveRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.PrivateMessageRequest;
import sfs2x.client.requests.PublicMessageRequest;
import sfs2x.client.requests.SetUserVariablesRequest;

public class SfsManager extends RoomTracker {

	/**
	 * Gets outgoing text first and may consume it as a command; also sends polls and votes. It is
	 * attached to the session and this manager in the constructor.
	 */
	private CommandProcessor commands = new CommandProcessor();
	/**
	 * Holds login names matched exactly by List.indexOf; ignoreUser and blockUser add without
	 * checking for duplicates, and only clearIgnored empties it.
	 */
	private List ignoredNames = new ArrayList();

	/**
	 * Receives each event whose type is extensionResponse, forwarded from dispatch.
	 */
	protected ExtensionResponseHandler extensionHandler;
	private EventBus eventBus;
	private ChatSession chatSession;

	private Message buildMessage(MessageBuilder builder, ISFSObject data) {
		if (data == null) {
			return builder.build();
		}
		if (data.containsKey("sf")) {
			String alias = data.getUtfString("sf");
			builder.withAlias(alias);
		}
		if (data.containsKey("to")) {
			int userId = data.getInt("to");
			UserProfile target = this.usersById.get(userId);
			if (target != null) {
				builder.withTarget(target);
				String targetName = target.getLogin();
				String myName = this.client.getMySelf().getName();
				if (myName.equalsIgnoreCase(targetName)) {
					builder.makePinned();
				}
			}
		}
		return builder.build();
	}

	/**
	 * The reason is null for SUCCESS and holds the client's message for ERROR and UNKNOWN.
	 */
	private void dispatchConnectionEvent(ResultCode code, String reason) {
		Map data = new HashMap();
		data.put(PacketField.CONNECTION_TYPE, code);
		data.put(PacketField.CONNECTION_MESSAGE, reason);
		this.eventBus.post(new ParamsPacket(RequestType.CONNECTION, data));
	}

	private void dispatchLoginEvent(Outcome result, String reason) {
		Map data = new HashMap();
		data.put(PacketField.LOGIN_TYPE, result);
		data.put(PacketField.LOGIN_MESSAGE, reason);
		this.eventBus.post(new ParamsPacket(RequestType.LOGIN, data));
	}

	/**
	 * Matches by name, not id.
	 */
	private boolean isIgnored(User user) {
		return this.ignoredNames.indexOf(user.getName()) != -1;
	}

	/**
	 * Only users the client currently knows can be ignored, and never the local user.
	 */
	public void ignoreUser(int userId) {
		User user = this.client.getUserManager().getUserById(userId);
		if ((user != null) && (!user.isItMe())) {
			this.ignoredNames.add(user.getName());
		}
	}

	/**
	 * The counts are stored in the shared zone state before the post, so listeners reading it on
	 * USER_COUNT_CHANGE see the new values.
	 */
	void updateUserCount(int online, int roomCount) {
		this.zoneState.setUserCount(online);
		this.zoneState.setRoomCount(roomCount);
		this.eventBus.post(new SimplePacket(RequestType.USER_COUNT_CHANGE));
	}

	@Override
	protected void onLoginError(int code, String message) {
		debug("LOGIN_ERROR:" + message);
		// A duplicate-login error is not reported: the session renews the login and login is sent
		// again. Any other code reaches listeners as a LOGIN event with Outcome.ERROR.
		if (code == ErrorCode.ERROR_USER_LOGINED) {
			this.session.renewLogin();
			login();
		} else {
			dispatchLoginEvent(Outcome.ERROR, message);
		}
	}

	@Override
	protected void onRoomJoinError(String message, int errorCode) {
		debug(message + " =" + errorCode);
		showInfo(message);
	}

	/**
	 * Replaces the container's contents with every profile, walking the map by index with keyAt.
	 */
	public void fillUserList(List container) {
		container.clear();
		int userCount = this.usersById.size();
		for (int i = 0; i < userCount; i++) {
			int id = this.usersById.keyAt(i);
			UserProfile user = this.usersById.get(id);
			container.add(user);
		}
	}

	/**
	 * Every chat line, incoming or local, is posted as a MESSAGE packet with the Message under
	 * PacketField.MESSAGE.
	 */
	void dispatchMessage(Message message) {
		Map data = new HashMap();
		ParamsPacket packet = new ParamsPacket(RequestType.MESSAGE, data);
		data.put(PacketField.MESSAGE, message);
		this.eventBus.post(packet);
	}

	public void sendPublicMessage(ChatMessage message) {
		if (message == null) {
			return;
		}
		String source = message.getText();
		String alias = message.getAlias();
		String to = message.getRecipient();
		// Text the command processor handles is never sent as chat.
		if (this.commands.handleCommand(source)) {
			return;
		}
		String text = ChatHelper.sanitizeMessage(source);
		SFSObject params = new SFSObject();
		if (alias != null) {
			params.putUtfString("sf", alias);
		}
		// An unknown recipient name is dropped, so the line still goes out as plain public text to
		// the last joined room.
		if (to != null) {
			User user = this.client.getUserManager()
					.getUserByName(to);
			if (user != null) {
				params.putInt("to", user.getId());
			}
		}
		this.client.send(new PublicMessageRequest(text, params, client
				.getLastJoinedRoom()));
	}

	public void joinRoom(RoomName theRoom) {
		// User variables go out first so the current profile is sent before the join_in_rooms
		// request.
		sendUserVariables();
		ISFSObject params = new SFSObject();
		params.putUtfString("name", theRoom.toString());
		ExtensionRequest request = new ExtensionRequest("join_in_rooms", params);
		client.send(request);
	}

	@Override
	protected void onRoomJoined(Room room) {
		super.onRoomJoined(room);
		int size = room.getUserCount();
		RoomKind type = RoomKind.fromValue(room.getGroupId());
		RoomName theRoom = RoomName.fromLabel(room.getName());
		switch (type) {
		case TWO:
			// A TWO room at ROOM_MAX_USERS means the partner is already there, so the welcome text
			// shows; otherwise the wait notice does.
			if (size == SFSConst.ROOM_MAX_USERS) {
                showInfo(ResourceUtils.getString(R.string.chat_welcome));
			} else {
                showInfo(ResourceUtils.getString(R.string.chat_wait_friend));
			}
			break;
		case ALL:
            String message = ResourceUtils.getString(R.string.app_update);
			showInfo(message + " https://play.google.com/store/apps/details?id=ru.welvivel.shadowchat");
			break;
		default:
			break;
		}

		// The chat session gets the room kind, name and this user's player id within the room,
		// then the room's user count as position.
		chatSession.switchMode(type, theRoom, this.client.getMySelf().getPlayerId(room));
		chatSession.setPosition(room.getUserCount());
		this.eventBus.post(new SimplePacket(RequestType.USER_COUNT_CHANGE));
	}

	@Override
	protected void onPublicMessage(Room room, User sender, String message,
			ISFSObject data) {
		UserProfile from = null;
		if (sender != null) {
			from = this.usersById.get(sender.getId());
		}
		MessageBuilder builder = new MessageBuilder(from, message);
		// A null room marks a global message: it is sent as GLOBAL with no alias, ignore check or
		// sound.
		if (room == null) {
			builder.withType(MessageType.GLOBAL);
			Message msg = builder.build();
			dispatchMessage(msg);
			return;
		}
		String alias = null;
		if ((data != null) && (data.containsKey("sf"))) {
			alias = data.getUtfString("sf");
		}

        RoomKind type = RoomKind.fromValue(room.getGroupId());
		switch (type) {
		case TWO:
			// "{write}" is the typing notification, not a chat line
			if (message.equalsIgnoreCase("{write}")) {
				if (this.client.getMySelf() != sender) {
					this.eventBus.post(new SimplePacket(
							RequestType.MESSAGE_WRITE));
				}
				return;
			}
			// Identity against getMySelf tells this user's own echoed lines (SENDER) from the
			// partner's (RECEIVER).
			if (this.client.getMySelf() == sender) {
				builder.withType(MessageType.SENDER);
				dispatchMessage(builder.withAlias(alias).build());
			} else {
				builder.withType(MessageType.RECEIVER);
				dispatchMessage(builder.withAlias(alias).build());
			}
			break;
		case ALL:
			// ALL rooms drop lines from ignored names and take alias and recipient through
			// buildMessage.
			if (isIgnored(sender)) {
				return;
			}
			builder.withType(MessageType.GLOBAL);
			Message msg = buildMessage(builder, data);
			dispatchMessage(msg);
			break;
		}
		// Reached for TWO lines other than {write}, for ALL lines not ignored, and for any other
		// room kind, using the sender's player id.
		this.chatSession.playMessageSound(sender.getPlayerId());
	}

	@Override
	protected void onPrivateMessage(User sender, String message,
			ISFSObject params) {
		// Ignored senders are dropped before anything is built; the rest show as silent GLOBAL
		// lines with alias and recipient from the params.
		if (isIgnored(sender)) {
			return;
		}
		UserProfile from = this.usersById.get(sender.getId());
		MessageBuilder builder = new MessageBuilder(from, message);
		builder.withType(MessageType.GLOBAL);
		builder.makeSilent();
		Message msg = buildMessage(builder, params);
		dispatchMessage(msg);
	}

	@Override
	protected void onUserVariablesUpdate(User sender, List changedVars) {
	}

	@Override
	protected void onUserEnterRoom(User user, Room room) {
		// Base tracking runs first. In TWO rooms another user's arrival posts USER_ENTER_ROOM and
		// an INFO line; position and count are refreshed for every room kind.
		super.onUserEnterRoom(user, room);
        RoomKind type = RoomKind.fromValue(room.getGroupId());
		switch (type) {
		case TWO:
			if (!user.isItMe()) {
				this.eventBus.post(new SimplePacket(
						RequestType.USER_ENTER_ROOM));
                showInfo(ResourceUtils.getString(R.string.chat_visitor));
			}
			break;
		}
		this.chatSession.setPosition(room.getUserCount());
		this.eventBus.post(new SimplePacket(RequestType.USER_COUNT_CHANGE));
	}

	@Override
	protected void connectClient() {
		super.connectClient();
		// The templates are registered after the base setup.
		ErrorMessages.registerErrorMessages();
	}

	@Override
	protected void onConnectionFailed(String message) {
		// Connection outcomes map as: failed to ERROR, connected to SUCCESS, lost to UNKNOWN.
		dispatchConnectionEvent(ResultCode.ERROR, message);
	}

	public void connectAsync(String server, int port) {
		new ConnectThread(this, this.client, server, port).start();
	}

	public void fillRoomList(List roomList) {
		// Counts are refreshed first so the zero-user checks below use current values.
		updateRoomUserCounts();
		roomList.clear();
		int roomCount = this.roomsById.size();
		for (int i = 0; i < roomCount; i++) {
			int id = this.roomsById.keyAt(i);
			RoomInfo roomInfo = this.roomsById.get(id);
			boolean showRoom = true;
			// GLOBAL and TEST rooms are never listed. SCHOOLBOY and FEMALE are hidden while their
			// user count is 0. Every other room is listed.
			switch (roomInfo.getRoom()) {
			case GLOBAL:
			case TEST:
				showRoom = false;
				break;
			case SCHOOLBOY:
			case FEMALE:
				if (roomInfo.getUserCount() == 0) {
					showRoom = false;
				}
				break;
			}
			if (showRoom) {
				roomList.add(roomInfo);
			}
		}
	}

	public void sendPrivateMessage(ChatMessage message) {
		if (message == null) {
			return;
		}
		User user = this.client.getUserManager().getUserByName(
				message.getRecipient());
		// Does nothing when the recipient name is unknown to the client.
		if (user == null) {
			return;
		}
		String text = message.getText();
		String alias = message.getAlias();
		ISFSObject params = new SFSObject();
		if (alias != null) {
			params.putUtfString("sf", alias);
		}
		// The id goes both as the request target and under "to", which onPrivateMessage reads
		// through buildMessage to resolve and pin.
		params.putInt("to", user.getId());
		this.client.send(new PrivateMessageRequest(text, user.getId(),
				params));
	}

	@Override
	protected void onUserExitRoom(User user, Room room) {
		// Mirrors onUserEnterRoom: only a partner leaving a TWO room posts USER_EXIT_ROOM and an
		// INFO line.
		super.onUserExitRoom(user, room);
        RoomKind type = RoomKind.fromValue(room.getGroupId());
		switch (type) {
		case TWO:
			if (!user.isItMe()) {
				this.eventBus.post(new SimplePacket(
						RequestType.USER_EXIT_ROOM));
                showInfo(ResourceUtils.getString(R.string.chat_visitor_left));
			}
			break;
		}
		this.chatSession.setPosition(room.getUserCount());
		this.eventBus.post(new SimplePacket(RequestType.USER_COUNT_CHANGE));
	}

	@Override
	protected void onConnected() {
		dispatchConnectionEvent(ResultCode.SUCCESS, null);
	}

	@Override
	protected void onConnectionLost(String message) {
		dispatchConnectionEvent(ResultCode.UNKNOWN, message);
        showInfo(ResourceUtils.getString(R.string.chat_connection_lost));
	}

	public void sendSupportMessage(ChatMessage message) {
		// There is no null check here, so message must not be null.
		ISFSObject out = new SFSObject();
		out.putUtfString("message", message.getText());
		ExtensionRequest request = new ExtensionRequest("support", out);
		this.client.send(request);
	}

	@Override
	protected void onLogin() {
		// Profile variables are pushed before listeners hear of the login success.
		super.onLogin();
		sendUserVariables();
		dispatchLoginEvent(Outcome.SUCCESS, null);
	}

	@Override
	protected void onAdminMessage(String message) {
		showInfo(message);
	}

	public void handleWidget(ChatMessage message) {
		WidgetKind type = message.getKind();
		// Polls send the message text, and votes send "y" or "n"; any other kind is only logged.
		switch (type) {
		case WIDGET_POLL:
			this.commands.sendPoll(message.getText());
			break;
		case WIDGET_POLL_VOTE_YES:
			this.commands.sendVote("y");
			break;
		case WIDGET_POLL_VOTE_NO:
			this.commands.sendVote("n");
			break;
		default:
			debug("No widget");
		}
	}

	@Override
	public void dispatch(BaseEvent event) {
		// Base dispatch runs for every event, and extension responses also go to the extension
		// handler, with the type matched ignoring case.
		super.dispatch(event);

		String type = event.getType();
		if (type.equalsIgnoreCase("extensionResponse"))
			this.extensionHandler.handleExtensionResponse(event);
	}

	@Override
	protected void onRoomCreationError() {
        String errorMessage = ResourceUtils.getString(R.string.chat_info_server_limit);
        showInfo(errorMessage);
	}

	@Override
	protected void onModeratorMessage(String message) {
		showInfo(message);
	}

	public void blockUser(ChatMessage message) {
		String login = message.getRecipient();
		User user = client.getUserManager().getUserByName(login);
		// Unknown users and the local user are skipped entirely. Otherwise the name is ignored
		// from now on and the message is still sent privately to that user.
		if ((user != null) && (!user.isItMe())) {
			ignoredNames.add(user.getName());
			sendPrivateMessage(message);
		}
	}

	/**
	 * Builds a notice with no sender, sent along the same MESSAGE path as chat lines.
	 */
	void showInfo(String text) {
		MessageBuilder builder = new MessageBuilder(null, text);
		builder.withType(MessageType.INFO);
		Message message = builder.build();
		dispatchMessage(message);
	}

	/**
	 * Returns 0 when the client has no user with that name.
	 */
	public int getUserId(String userName) {
		int id = 0;
		User user = client.getUserManager().getUserByName(userName);
		if (user != null) {
			id = user.getId();
		}
		return id;
	}

	public void disconnect() {
		client.disconnect();
	}

	public void login() {
		String login = session.getUserInfo().getLogin();
		// Logs in with the session's login name and an empty password to the BasicExamples zone;
		// onLoginError calls this again after renewing the login.
		client.send(new LoginRequest(login, "", "BasicExamples"));
	}

	/**
	 * The event bus, extension handler and commands are set before connectClient, because the
	 * connection's events dispatch through them.
	 */
	public SfsManager(Session session, EventBus eventBus) {
		this.session = session;
		// zoneState must be set before connecting, since updateUserCount writes to it.
		this.zoneState = this.session.getZoneState();
		this.chatSession = session.getChatSession();
		// Posts go to a new EventBus built over the given one under the name SFSManager, not to
		// the given bus directly.
		this.eventBus = new EventBus(eventBus, "SFSManager");
		this.extensionHandler = new ExtensionResponseHandler(this);
		this.commands.attach(this.session, this);
		connectClient();
	}

	public void joinLobby() {
		sendUserVariables();
		ISFSObject params = null;
		// Like joinRoom, but the join extension gets no params.
		ExtensionRequest request = new ExtensionRequest("join", params);
		client.send(request);
	}

	public void leaveRoom() {
		client.send(new LeaveRoomRequest());
	}

	public void sendWriteStatus() {
		// Only TWO rooms get typing notices; the {write} text is what onPublicMessage on the other
		// side turns into MESSAGE_WRITE.
		Room room = this.client.getLastJoinedRoom();
		if (room == null)
			return;
		RoomKind type = RoomKind.fromValue(room.getGroupId());
		if ((room != null) && (type == RoomKind.TWO))
			this.client.send(new PublicMessageRequest("{write}", null, room));
	}

	public void sendUserVariables() {
		// Sent on login and before each join, so profile edits reach the server at those points.
		List vars = new ArrayList();
		UserProfile current = this.session.getUserInfo();
		// The keys are the names the server reads. "u_name" carries the full name and "ver" the app
		// version.
		vars.add(new SFSUserVariable("sex", Integer.valueOf(current
				.getGender().getCode())));
		vars.add(new SFSUserVariable("filter_sex", Integer.valueOf(current
				.getPreferredGender().getCode())));
		vars.add(new SFSUserVariable("nick", current.getName()));
		vars.add(new SFSUserVariable("age", Integer.valueOf(current.getAge())));

		vars.add(new SFSUserVariable("color", Integer.valueOf(current
				.getColor())));
		vars.add(new SFSUserVariable("city", current.getCity()));
		vars.add(new SFSUserVariable("u_name", current.getFullName()));
		vars.add(new SFSUserVariable("status", current.getStatus()));
		vars.add(new SFSUserVariable("lng", this.session.getLanguage()));
		vars.add(new SFSUserVariable("ver", AppVersion.getVersionName()));
		this.client.send(new SetUserVariablesRequest(vars));
	}

	public void clearIgnored() {
		this.ignoredNames.clear();
	}

	public RoomName getFullestRoomType() {
		// Falls back to MAIN when there is no client or no room has users.
		if (client == null) {
			return RoomName.MAIN;
		}
		// An id with no matching room in the client also falls back to MAIN.
		int roomId = ChatHelper.findLargestRoomId(client);
		Room room = client.getRoomById(roomId);
		if (room == null) {
			return RoomName.MAIN;
		}
		String roomName = room.getName();
		return RoomName.fromLabel(roomName);
	}

	public void sendAway() {
		// Sends the away extension request with no params.
		final ExtensionRequest request = new ExtensionRequest("away", null);
		client.send(request);

	}

}
