/*
 * Wraps the SmartFox client for the chat: its public methods turn chat actions into login, room,
 * public-message, extension and user-variable requests. Server callbacks come back through
 * dispatch and the on* overrides, which translate them into ServerEvents carrying numeric
 * connection, login or message types. The text notices that go with these events are sent as
 * server.message events. The client must be initialised in the constructor before any request
 * method is used.
 */
package ru.welvivel.chat.manager;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.welvivel.api.events.EventDispatcher;
import ru.welvivel.chat.event.ServerEvent;
import ru.welvivel.chat.module.UserModule;
import ru.welvivel.chat.sfs.ErrorCode;
import ru.welvivel.chat.sfs.SFSConst;
import ru.welvivel.chat.sfs.SFSHelper;
import ru.welvivel.chat.sfs.SFSTest;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.entities.variables.SFSUserVariable;
import sfs2x.client.entities.variables.UserVariable;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LeaveRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.PublicMessageRequest;
import sfs2x.client.requests.SetUserVariablesRequest;

public class SFSManager extends BaseSFSManager {
	
	private SFSTest test = new SFSTest();
	
	// module
	private UserModule					mUserModule;
	
	// main manager
	private EventDispatcher				mEventDispatcher;
	
	public SFSManager(UserModule pUserModule,
			EventDispatcher pEventDispatcher) {
		test.init(pUserModule, this);
		mUserModule = pUserModule;
		// Events below go through this dispatcher built over the one passed in, tagged with this
		// manager's name.
		mEventDispatcher = new EventDispatcher(pEventDispatcher, "SFSManager");
		// Called after mUserModule is set, so mClient exists before any request method runs.
		initSmartFox();
	}

	// OVERRIDE FUNCTIONS
	@Override
	protected void initSmartFox() {
		super.initSmartFox();
		SFSHelper.initLocaleErrorMessage();
	}
	
	/**
	 * The connect call runs on a new thread so the caller does not wait on it; its outcome comes
	 * back later as a connection event in dispatch.
	 */
	public void connectToServer(String ip, int port) {
		// Copies the field into a final local for the anonymous thread.
		final SmartFox sfs = mClient;
		new Thread() {
			@Override
			public void run() {
				sfs.connect(ip, port);
			}
		}.start();
	} 
	
	public void disconnect() {
		mClient.disconnect();
	}
	
	public void login(String userName)
	{
		
		// Logs in with an empty password to the zone named in the request; the answer returns as a
		// login or loginError event.
		mClient.send(new LoginRequest(userName, "", "BasicExamples"));
	}
	
	public void joinInChatRoom()
	{
		// Sends the current filter variables, then the join request to the server extension, which
		// carries no parameters.
		sendUserVar();
		mClient.send(new ExtensionRequest("join", null));
	}
	
	public void leaveFromRoom()
	{
		mClient.send( new LeaveRoomRequest() );
	}

	public void sendPublicMessage(String message)
	{
		// Targets the last joined room, so this only reaches a room after a join has succeeded.
		mClient.send( new PublicMessageRequest(message, null, mClient.getLastJoinedRoom()) );
	}

	public void sendPrivateMessage(String message)
	{
	}
	
	public void sendSupportMessage(String message)
	{
		// Support messages go to the "support" extension command under the key "message", not to a
		// room.
		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("message", message);
		mClient.send(new ExtensionRequest("support", sfso));
	}
	
	public void sendWriteMessage()
	{
		// The "{write}" marker is a typing signal; onPublicMessage turns it into
		// server.message.write for other users and never stores it.
		mClient.send( new PublicMessageRequest("{write}", null, mClient.getLastJoinedRoom()) );
	}

	public void sendUserVar()
	{
		List<UserVariable> userVars = new ArrayList<UserVariable>();

		// The "sex" variable takes the user's own value (getFilterSexUser); "filter_sex" takes the
		// wanted partner value (getFilterSexFriend).
		userVars.add(new SFSUserVariable("sex", mUserModule.getFilterSexUser()));
		userVars.add(new SFSUserVariable("filter_sex", mUserModule.getFilterSexFriend()));

		mClient.send(new SetUserVariablesRequest(userVars));
	}

	@SuppressWarnings({ "unchecked",
	"rawtypes" })
	@Override
	public void dispatch(BaseEvent pEvent) throws SFSException {
		super.dispatch(pEvent);
		String type = pEvent.getType();
		Map<String, Object> params = pEvent.getArguments();
		// One ServerEvent per callback, filled by whichever branch dispatches; socketError,
		// handshake and roomJoinError dispatch nothing.
		ServerEvent event = new ServerEvent();
		if (type.equalsIgnoreCase("socketError")) {
		} else if (type.equalsIgnoreCase("handshake")) {
		} else if (type.equalsIgnoreCase("connection")) {
			// Success maps to connection type 1, which MainManager answers with a login; failure
			// maps to type 8 with the server's error message.
			boolean success = (Boolean) params.get("success");
			if (success) {
				dispatchConnectionEvent(event, 1, null);					
			} else {
				String errorMessage = (String) params.get("errorMessage");
				dispatchConnectionEvent(event, 8, errorMessage);					
			}
		} else if (type.equalsIgnoreCase("connectionLost")) {
			String reason = (String) params.get("reason");
			// A lost connection gives type 6 with the reason, then a text notice.
			dispatchConnectionEvent(event, 6, reason);					
			dispatchInfoMessage("Соединение потеряно");
		} else if (type.equalsIgnoreCase("login")) {
			// User variables are resent once the login succeeds, before the type 1 login event.
			sendUserVar();
			dispatchLoginEvent(event, 1, null);
		} else if (type.equalsIgnoreCase("loginError")) {
			String errorMessage = (String) params.get("errorMessage");
			// The code arrives boxed as a Short; ERROR_USER_LOGINED maps to login type 2, any
			// other code to 0.
			int errorCode = ((Short) params.get("errorCode")).shortValue();
			if (errorCode == ErrorCode.ERROR_USER_LOGINED) {
				dispatchLoginEvent(event, 2, errorMessage);
			} else {
				dispatchLoginEvent(event, 0, errorMessage);
			}
		} else if (type.equalsIgnoreCase("roomJoinError")) {
		} else if (type.equalsIgnoreCase("extensionResponse")) {
			String cmd = params.get("cmd").toString();
			ISFSObject resObj = (ISFSObject) params.get("params");
			if (cmd.equalsIgnoreCase("zone")) {
				// The "zone" response stores the user count together with the number of rooms the
				// client knows, then sends a bare server.user.count.
				int users = resObj.getInt("count");
				mUserModule.setUsersCount(users, mClient.getRoomList().size());
				mEventDispatcher.dispatchEvent(new ServerEvent("server.user.count"));
			}
		}
	}
	
	private void dispatchConnectionEvent(ServerEvent event, int type, String msg)
	{
		event.setType("server.connection");
		event.setConnectionData(type, msg);
		mEventDispatcher.dispatchEvent(event);
	}

	private void dispatchLoginEvent(ServerEvent event, int type, String msg)
	{
		event.setType("server.login");
		event.setLoginData(type, msg);
		mEventDispatcher.dispatchEvent(event);
	}
	
	@Override
	protected void onPublicMessage(Room pRoom, User pUser, String pMessage) {
		
		ServerEvent event = new ServerEvent("server.message");
		
		// Message types: 3 when there is no room or its group is not "chats" (a "{write}" there is
		// kept as plain text), 0 for the client's own message, 1 for anyone else's.
		if (pRoom == null || !pRoom.getGroupId().equalsIgnoreCase("chats"))
		{
			event.setMessageData(3, pMessage);
		}
		else
		{
			if (pMessage.equalsIgnoreCase("{write}"))
			{
				// Compares by reference with the client's own user, so the client's own typing
				// marker is dropped silently.
				if (mClient.getMySelf() != pUser)
				{
					event.setType("server.message.write");
					mEventDispatcher.dispatchEvent(event);
				}
				return;
			}
			
			if (mClient.getMySelf() == pUser)
				event.setMessageData(0, pMessage);
			else
				event.setMessageData(1, pMessage);
		}
		
		mEventDispatcher.dispatchEvent(event);
	}
	
	@Override
	protected void onAdminMessage(String pMessage) {
		ServerEvent event = new ServerEvent("server.message");
		// Admin messages share type 2 with the notices from dispatchInfoMessage.
		event.setMessageData(2, pMessage);
		mEventDispatcher.dispatchEvent(event);
	}

	private void dispatchInfoMessage(String pMessage) {
		ServerEvent event = new ServerEvent("server.message");
		event.setMessageData(2, pMessage);
		mEventDispatcher.dispatchEvent(event);
	}	

	@Override
	protected void onZoneFull() {
		dispatchInfoMessage("Извините, но сервер забит под завязку желающими пообщаться. Попробуйте зайти немного позднее");
	}

	@Override
	protected void onUserUpdateVar(User pUser, List pVars) {
		
	}

	@Override
	protected void onRoomJoin(Room pRoom) {
		String groupId = pRoom.getGroupId();
		int userCount = pRoom.getUserCount();
		if (groupId.equalsIgnoreCase("chats")) {
			// Only "chats" rooms give a notice: a user count equal to ROOM_MAX_USERS gives the
			// greeting prompt, and any other count gives the waiting notice.
			if (userCount == SFSConst.ROOM_MAX_USERS)
			{
				dispatchInfoMessage("Вы вошли в чат. Поздоровайтесь! ");
			}
			else
			{
				dispatchInfoMessage("Вы вошли в чат. Пожалуйста, ожидайте собеседника");
			}
		}

	}

	@Override
	protected void onUserEnterRoom(User pUser, Room pRoom) {
		// Only other users count; each one that enters gives an enter event (a sound in
		// MainManager) and a text notice, which is stored and plays the message sound too.
		if (!pUser.isItMe()) {
			mEventDispatcher.dispatchEvent( new ServerEvent("server.user.enter") );
			dispatchInfoMessage("К вам зашли. Поздоровайтесь! ");
		}

	}

	@Override
	protected void onUserExitRoom(User pUser, Room pRoom) {
		if (!pUser.isItMe()) {
			mEventDispatcher.dispatchEvent( new ServerEvent("server.user.exit") );
			dispatchInfoMessage("Вас покинул собеседник");
		}
	}
	
	
}
