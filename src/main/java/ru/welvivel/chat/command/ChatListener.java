/*
 * Wraps one SmartFox client and turns its raw events into typed callbacks for subclasses. The
 * constructor calls connectClient, which creates the client and registers this object as the
 * listener for connection, login, room, user and message events. Each event then reaches dispatch.
 * dispatch compares the event's type string with SFSEvent constants, reads the needed values from
 * the argument map, casts them and calls the matching abstract hook. Socket error, handshake,
 * retry, resume and invitation events are matched but do nothing here.
 */
package ru.welvivel.chat.command;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.List;
import java.util.Map;

import ru.welvivel.chat.controller.DebugLogger;
import ru.welvivel.chat.sfs.ErrorCode;
import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;

abstract class ChatListener extends DebugLogger implements IEventListener {

	/**
	 * Assigned in connectClient during construction, and getClient and subclasses share this one
	 * instance. Calling connectClient again replaces it with a new client.
	 */
	protected SmartFox client;

	public ChatListener() {
		// Runs before any subclass field initializer, so an override of connectClient must not
		// depend on subclass fields.
		connectClient();
	}

	public SmartFox getClient() {
		return client;
	}

	protected abstract void onLoginError(int errorCode, String errorMessage);

	protected abstract void onRoomJoinError(String message, int errorCode);

	protected abstract void onRoomJoined(Room room);

	/**
	 * Receives the room, the sender, the message as text and the data object taken from the event
	 * map.
	 */
	protected abstract void onPublicMessage(Room room, User sender, String message, ISFSObject params);

	protected abstract void onPrivateMessage(User sender, String message, ISFSObject params);

	/**
	 * changedVars is a raw List cast from the event arguments without a type check.
	 */
	protected abstract void onUserVariablesUpdate(User user, List changedVars);

	protected abstract void onUserEnterRoom(User user, Room room);

	protected void connectClient() {
		// The false argument turns off the client's debug output. This method only wires up the
		// client and does not connect it.
		client = new SmartFox(false);

		// Catch most important events
		client.addEventListener(SFSEvent.SOCKET_ERROR, this);
		client.addEventListener(SFSEvent.HANDSHAKE, this);
		client.addEventListener(SFSEvent.CONNECTION, this);
		client.addEventListener(SFSEvent.CONNECTION_LOST, this);
		client.addEventListener(SFSEvent.CONNECTION_RETRY, this);
		client.addEventListener(SFSEvent.CONNECTION_RESUME, this);
		client.addEventListener(SFSEvent.INVITATION, this);

		// Catch login events
		client.addEventListener(SFSEvent.LOGIN, this);
		client.addEventListener(SFSEvent.LOGIN_ERROR, this);
		client.addEventListener(SFSEvent.LOGOUT, this);

		// Catch room join and creation events
		client.addEventListener(SFSEvent.ROOM_JOIN, this);
		client.addEventListener(SFSEvent.ROOM_JOIN_ERROR, this);
		client.addEventListener(SFSEvent.ROOM_CREATION_ERROR, this);

		// Catch users entering, leaving and updating
		client.addEventListener(SFSEvent.USER_ENTER_ROOM, this);
		client.addEventListener(SFSEvent.USER_EXIT_ROOM, this);
		client.addEventListener(SFSEvent.USER_VARIABLES_UPDATE, this);

		// Catch messages from people around
		client.addEventListener(SFSEvent.PUBLIC_MESSAGE, this);
		client.addEventListener(SFSEvent.PRIVATE_MESSAGE, this);
		client.addEventListener(SFSEvent.ADMIN_MESSAGE, this);
		client.addEventListener(SFSEvent.MODERATOR_MESSAGE, this);

		// Extension response
		client.addEventListener(SFSEvent.EXTENSION_RESPONSE, this);
		client.addEventListener(SFSEvent.PING_PONG, this);

		// Disabled Bad connection detection
		client.enableLagMonitor(false);
		// Lets the client fall back to BlueBox HTTP tunnelling when a direct socket connection
		// cannot be made.
		client.setUseBlueBox(true);
	}

	protected abstract void onUserExitRoom(User user, Room room);

	protected abstract void onConnected();

	protected abstract void onConnectionFailed(String errorMessage);

	protected abstract void onConnectionLost(String message);

	protected abstract void onLogin();

	protected abstract void onAdminMessage(String message);

	@Override
	public void dispatch(BaseEvent evt) {

		// The type string is the SFSEvent constant the event was raised under, and every branch
		// below compares against it.
		String event = evt.getType();

		// Each branch reads its own keys from this map and casts them. A value of another type
		// throws ClassCastException.
		Map data = evt.getArguments();

		// REQUEST ERRORS
		// ------------------------------------
		if (event.equalsIgnoreCase(SFSEvent.ROOM_CREATION_ERROR)) {
			String message = (String) data.get("errorMessage");
			// The boxed Short is unboxed, so each case label must be a constant that fits in a
			// short. Only ERROR_ROOM_FULL_ZONE calls onRoomCreationError, and any other code is
			// ignored.
			short errorCode = (Short) data.get("errorCode");

			switch (errorCode) {
			case ErrorCode.ERROR_ROOM_FULL_ZONE:
				onRoomCreationError();
				break;
			}

		}

		// MESSAGES
		// -------------------------------------

		else if (event.equals(SFSEvent.PUBLIC_MESSAGE)) {
			// The message is converted with toString, so the hook always gets a String whatever
			// object the map holds.
			onPublicMessage(
					(Room) data.get("room"),
					(User) data.get("sender"),
					data.get("message").toString(),
					(ISFSObject) data.get("data"));
		}

		else if (event.equals(SFSEvent.PRIVATE_MESSAGE)) {
			onPrivateMessage(
					(User) data.get("sender"),
					data.get("message").toString(),
					(ISFSObject) data.get("data"));
		}

		else if (event.equals(SFSEvent.MODERATOR_MESSAGE)) {
			onModeratorMessage(data.get("message").toString());
		}

		else if (event.equals(SFSEvent.ADMIN_MESSAGE)) {
			onAdminMessage(data.get("message").toString());
		}

		// CONNECTION
		// -------------------------------------------------

		else if (event.equalsIgnoreCase(SFSEvent.SOCKET_ERROR)) {
			// not handled
		} else if (event.equalsIgnoreCase(SFSEvent.HANDSHAKE)) {
			// not handled
		}

		else if (event.equalsIgnoreCase(SFSEvent.CONNECTION)) {
			// success picks the path: true calls onConnected, and false passes the server's
			// errorMessage to onConnectionFailed.
			if ((Boolean) data.get("success")) {
				onConnected();
			} else {
				String message = (String) data.get("errorMessage");
				onConnectionFailed(message);
			}
		}

		else if (event.equalsIgnoreCase(SFSEvent.CONNECTION_LOST)) {
			onConnectionLost(data.get("reason").toString());
			return;
		}

		else if (event.equalsIgnoreCase(SFSEvent.CONNECTION_RETRY)) {
			// not handled
		}

		else if (event.equalsIgnoreCase(SFSEvent.CONNECTION_RESUME)) {
			// not handled
		}

		// LOGIN
		// ----------------------------------------------------------------------
		else if (event.equalsIgnoreCase(SFSEvent.LOGIN)) {
			onLogin();

		} else if (event.equalsIgnoreCase(SFSEvent.LOGIN_ERROR)) {
			String errorMessage = (String) data.get("errorMessage");
			// The Short code is unboxed and widened to int. This hook takes the code first and the
			// message second.
			onLoginError((Short) data.get("errorCode"), errorMessage);
		}

		// JOIN / LEAVE ROOM

		else if (event.equalsIgnoreCase(SFSEvent.INVITATION)) {
			// not handled
		} else if (event.equalsIgnoreCase(SFSEvent.ROOM_JOIN)) {
			onRoomJoined((Room) data.get("room"));
		} else if (event.equalsIgnoreCase(SFSEvent.ROOM_JOIN_ERROR)) {
			// The argument order is the reverse of the login error hook: message first, then the
			// code widened from Short to int.
			onRoomJoinError(data.get("errorMessage").toString(), (Short) data.get("errorCode"));
		}

		else if (event.equalsIgnoreCase(SFSEvent.ROOM_ADD)) {
			// not handled
		} else if (event.equalsIgnoreCase(SFSEvent.ROOM_REMOVE)) {
			// not handled
		} else if (event.equals(SFSEvent.USER_ENTER_ROOM)) {
			Room room = (Room) data.get("room");
			onUserEnterRoom((User) data.get("user"), room);

		} else if (event.equals(SFSEvent.USER_EXIT_ROOM)) {
			Room room = (Room) data.get("room");
			onUserExitRoom((User) data.get("user"), room);
		} else if (event.equals(SFSEvent.USER_COUNT_CHANGE)) {
			// not handled
		}

		// USER UPDATE
		// ---------------------------------------------------------------------

		else if (event.equals(SFSEvent.USER_VARIABLES_UPDATE)) {
			onUserVariablesUpdate((User) data.get("user"), (List) data.get("changedVars"));
		}
	}

	protected abstract void onRoomCreationError();

	protected abstract void onModeratorMessage(String message);

}
