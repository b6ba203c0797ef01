/*
 * Owns a SmartFox client, subscribes itself to the client's connection, login, room, user and
 * message events, and turns the events it understands into calls on abstract hooks for a subclass.
 * initSmartFox runs from the constructor, so an override of it executes before the subclass's
 * field initializers. destroySmartFox removes the same subscriptions and then disconnects, while
 * dispatch unpacks each event's argument map and picks the hook by event type.
 */
package ru.welvivel.chat.manager;

import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.List;

import ru.welvivel.chat.sfs.ErrorCode;
import java.util.Map;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;

public abstract class BaseSFSManager implements IEventListener {
	/**
	 * Replaced by each initSmartFox call; destroySmartFox disconnects the client but keeps the
	 * reference.
	 */
	protected SmartFox mClient;
	
	
	public BaseSFSManager() {
		initSmartFox();
	}
	
	// ----------------------------------------------------------------------------------
	// initialize SMART_FOX
	// ----------------------------------------------------------------------------------
	protected void initSmartFox() {
		// A new client per call. Every addEventListener below registers this manager, so all
		// subscribed events arrive in dispatch.
		mClient = new SmartFox(false);
		
		// 注册Socket连接事件通知
		mClient.addEventListener(SFSEvent.SOCKET_ERROR, this);
		mClient.addEventListener(SFSEvent.HANDSHAKE, this);
		mClient.addEventListener(SFSEvent.CONNECTION, this);
		mClient.addEventListener(SFSEvent.CONNECTION_LOST, this);
		mClient.addEventListener(SFSEvent.CONNECTION_RETRY, this);
		mClient.addEventListener(SFSEvent.CONNECTION_RESUME, this);
		mClient.addEventListener(SFSEvent.INVITATION, this);
		
		// 注册Login/Logout事件通知
		mClient.addEventListener(SFSEvent.LOGIN, this);
		mClient.addEventListener(SFSEvent.LOGIN_ERROR, this);
		mClient.addEventListener(SFSEvent.LOGOUT, this);
		
		// 注册Room事件通知
		mClient.addEventListener(SFSEvent.ROOM_JOIN, this);
		mClient.addEventListener(SFSEvent.ROOM_JOIN_ERROR, this);
		mClient.addEventListener(SFSEvent.ROOM_CREATION_ERROR, this);
		
		// 注册User事件通知
		mClient.addEventListener(SFSEvent.USER_ENTER_ROOM, this);
		mClient.addEventListener(SFSEvent.USER_EXIT_ROOM, this);
		mClient.addEventListener(SFSEvent.USER_VARIABLES_UPDATE, this);
		
		// 注册消息通知
		mClient.addEventListener(SFSEvent.PUBLIC_MESSAGE, this);
		mClient.addEventListener(SFSEvent.PRIVATE_MESSAGE, this);
		mClient.addEventListener(SFSEvent.ADMIN_MESSAGE, this);
		
		// 注册扩展请求反馈
		mClient.addEventListener(SFSEvent.EXTENSION_RESPONSE, this);
		
		mClient.addEventListener(SFSEvent.PING_PONG, this);
		
		// 是否启用网络延迟测试
		mClient.enableLagMonitor(false);
		// 是否需要BlueBox的支持
		mClient.setUseBlueBox(false);
		// 设置重新连接几秒钟
		mClient.setReconnectionSeconds(10);
	}
	
	/**
	 * Removes exactly the listeners that initSmartFox adds, so the two lists must be changed
	 * together; when no client exists the call does nothing.
	 */
	public void destroySmartFox() {
		if (mClient != null) {
			// 注销Socket连接事件通知
			mClient.removeEventListener(SFSEvent.SOCKET_ERROR, this);
			mClient.removeEventListener(SFSEvent.HANDSHAKE, this);
			mClient.removeEventListener(SFSEvent.CONNECTION, this);
			mClient.removeEventListener(SFSEvent.CONNECTION_LOST, this);
			mClient.removeEventListener(SFSEvent.CONNECTION_RETRY, this);
			mClient.removeEventListener(SFSEvent.CONNECTION_RESUME, this);
			mClient.removeEventListener(SFSEvent.INVITATION, this);
			
			
			// 注销Login/Logout事件通知
			mClient.removeEventListener(SFSEvent.LOGIN, this);
			mClient.removeEventListener(SFSEvent.LOGIN_ERROR, this);
			mClient.removeEventListener(SFSEvent.LOGOUT, this);
			
			// 注销Room事件通知
			mClient.removeEventListener(SFSEvent.ROOM_JOIN, this);
			mClient.removeEventListener(SFSEvent.ROOM_JOIN_ERROR, this);
			mClient.removeEventListener(SFSEvent.ROOM_CREATION_ERROR, this);
			
			// 注销User事件通知
			mClient.removeEventListener(SFSEvent.USER_ENTER_ROOM, this);
			mClient.removeEventListener(SFSEvent.USER_EXIT_ROOM, this);
			mClient.removeEventListener(SFSEvent.USER_VARIABLES_UPDATE, this);
			
			// 注销消息通知
			mClient.removeEventListener(SFSEvent.PUBLIC_MESSAGE, this);
			mClient.removeEventListener(SFSEvent.PRIVATE_MESSAGE, this);
			mClient.removeEventListener(SFSEvent.ADMIN_MESSAGE, this);
			
			// 注销扩展请求反馈
			mClient.removeEventListener(SFSEvent.EXTENSION_RESPONSE, this);
			mClient.removeEventListener(SFSEvent.PING_PONG, this);
			
			// 断开连接
			mClient.disconnect();
		}
		
	}
	
	/**
	 * Subscribed types with no branch below, such as LOGIN, LOGIN_ERROR or CONNECTION_LOST, fall
	 * through without any hook call, so a subclass that needs them has to override dispatch.
	 */
	@SuppressWarnings("unchecked")
	/** 处理服务器消息事件 */
	public void dispatch(BaseEvent pEvent) throws SFSException
	{
		final String type = pEvent.getType();
		final Map<String, Object> params = pEvent.getArguments();
		
		if (type.equalsIgnoreCase(SFSEvent.ROOM_CREATION_ERROR)) {
			String errorMessage = (String)params.get("errorMessage");
			// The error code arrives boxed as a Short, and the cast fails for any other type. Only
			// ERROR_ROOM_FULL_ZONE leads to a hook; every other code is dropped.
			int errorCode = ((Short)params.get("errorCode")).shortValue();
			switch (errorCode)
			{
				// zone full
				case ErrorCode.ERROR_ROOM_FULL_ZONE:
					onZoneFull();
					break;
				default:
					break;
			}
		} else if (type.equals(SFSEvent.PUBLIC_MESSAGE)) {
			Room room = (Room)params.get("room");
			User sender = (User)params.get("sender");
			// The message argument must be non-null because toString is called on it; room and
			// sender are passed on unchecked.
			String message = params.get("message").toString();
			
			onPublicMessage(room, sender, message);
		} else if (type.equals(SFSEvent.PRIVATE_MESSAGE) ||
				type.equals(SFSEvent.MODERATOR_MESSAGE)) {
			// ignored
		} else if (type.equals(SFSEvent.ADMIN_MESSAGE)) {
			// As with public messages, a null message argument throws here instead of reaching
			// onAdminMessage.
			String message = params.get("message").toString();
			
			onAdminMessage(message);
		} else if (type.equalsIgnoreCase(SFSEvent.PING_PONG)
				|| type.equalsIgnoreCase(SFSEvent.CONNECTION_RETRY)
				|| type.equalsIgnoreCase(SFSEvent.CONNECTION_RESUME)
				|| type.equalsIgnoreCase(SFSEvent.INVITATION)) {
			// ignored
		} else if (type.equalsIgnoreCase(SFSEvent.ROOM_JOIN)) {
			Room room = (Room)params.get("room");
			
			onRoomJoin(room);
		} else if (type.equals(SFSEvent.USER_ENTER_ROOM)) {
			Room room = (Room)params.get("room");
			// Both user hooks take the user first and the room second, the reverse of the
			// room-then-sender order in onPublicMessage.
			User user = (User)params.get("user");
			
			onUserEnterRoom(user, room);
		} else if (type.equals(SFSEvent.USER_EXIT_ROOM)) {
			Room room = (Room)params.get("room");
			User user = (User)params.get("user");
			
			onUserExitRoom(user, room);
		} else if (type.equals(SFSEvent.USER_COUNT_CHANGE)) {
			Room room = (Room)params.get("room");
            
            int uCount = ((Integer)params.get("uCount")).intValue();
            int sCount = ((Integer)params.get("sCount")).intValue();
		} else if (type.equals(SFSEvent.USER_VARIABLES_UPDATE)) {
			User user = (User)params.get("user");
			// The list is cast to List<String> without its elements being checked, which is the
			// warning the annotation above suppresses.
			List<String> changedVars = (List<String>)params.get("changedVars");
			
			onUserUpdateVar(user, changedVars);
		}
	}
	
	
	/**
	 * Subclasses implement all seven hooks, each receiving values that dispatch has already
	 * unpacked from the event arguments.
	 */
	protected abstract void onZoneFull();
	protected abstract void onPublicMessage(Room pRoom, User pSender, String pMessage);
	protected abstract void onAdminMessage(String pMessage);
	protected abstract void onRoomJoin(Room pRoom);
	protected abstract void onUserEnterRoom(User pUser, Room pRoom);
	protected abstract void onUserExitRoom(User pUser, Room pRoom);
	protected abstract void onUserUpdateVar(User pUser, List pChangedVars);
	
}
