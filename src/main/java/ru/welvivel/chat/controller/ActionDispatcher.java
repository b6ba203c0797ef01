/*
 * Turns chat events into actions. Request types from the client go to the owner's sfsManager.
 * Server responses update the session state, the history store, sounds and the chatRouter.
 * handleEvent compares the event type against RequestType names in one if/else chain, so at most
 * one branch runs per event and unmatched types do nothing. Events that carry data are cast to
 * ParamsPacket and read by PacketField keys. A CONNECTION response with SUCCESS is what starts
 * login, and the LOGIN response then sets the final user status.
 */
package ru.welvivel.chat.controller;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.enums.Outcome;
import ru.welvivel.chat.enums.ResultCode;
import ru.welvivel.chat.enums.EventType;
import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.events.RouterEvent;
import ru.welvivel.chat.message.ChatMessage;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.sfs.SFSConst;

/**
 * Listens for chat server events and propagates them to the router and the SfsManager
 * accordingly.
 */
class ActionDispatcher implements ChatEventListener {

	/**
	 * The shared service whose sfsManager, session, chatRouter, historyStore and volumeController
	 * every branch works through. It is final, so it is fixed at construction.
	 */
	final ChatService owner;

	ActionDispatcher(ChatService service) {

		this.owner = service;
	}


	@Override
	public void handleEvent(AppEvent aEvent) {

		// Each RequestType's toString() is matched case-insensitively. The type must be non-null,
		// because equalsIgnoreCase is called on it.
		String type = aEvent.getType();

		// Connect request
		if (type.equalsIgnoreCase(RequestType.CONNECT.toString())) {

			// The host comes from the chat.host system property, with a built-in fallback, and the
			// port is fixed by SFSConst.
			owner.sfsManager.connectAsync(System.getProperty("chat.host", "chat.example"), SFSConst.SFS_PORT);

			// Disconnect request
		} else if (type.equalsIgnoreCase(RequestType.DISCONNECT.toString())) {

			owner.sfsManager.disconnect();

			// Send message request
		} else if (type.equalsIgnoreCase(RequestType.SEND_MESSAGE.toString())) {

			// Events of this type must be ParamsPacket instances holding a ChatMessage under
			// SEND_MESSAGE, or the casts throw ClassCastException.
			ChatMessage message = (ChatMessage) ((ParamsPacket) aEvent).getParam(PacketField.SEND_MESSAGE);
			switch (message.getKind()) {
			case PRIVATE:
				owner.sfsManager.sendPrivateMessage(message);
				break;

			// default sits above PUBLIC with no break, so any kind not listed here falls through
			// and is sent as a public message.
			default:
			case PUBLIC:
				owner.sfsManager.sendPublicMessage(message);
				break;

			case IGNORE:
				owner.sfsManager.blockUser(message);
				break;

			case WIDGET_POLL:
			case WIDGET_POLL_VOTE_YES:
			case WIDGET_POLL_VOTE_NO:
			case JOKE_RANDOM:
			case JOKE_ID:
				owner.sfsManager.handleWidget(message);
				break;
			}
			// This runs after the switch, so ignore and widget requests also raise the sent
			// counter, not only real messages.
			owner.session.getCounters().incrementSent();

		} else if (type.equalsIgnoreCase(RequestType.SEND_MESSAGE_SUPPORT.toString())) {

			ChatMessage message = (ChatMessage) ((ParamsPacket) aEvent).getParam(PacketField.SEND_MESSAGE);
			owner.sfsManager.sendSupportMessage(message);

		} else if (type.equalsIgnoreCase(RequestType.SEND_MESSAGE_WRITE.toString())) {

			owner.sfsManager.sendWriteStatus();

		}

		// Join request
		else if (type.equalsIgnoreCase(RequestType.JOIN.toString())) {

			owner.sfsManager.joinLobby();
			// The router is notified only after the SfsManager has issued the join.
			owner.chatRouter.openDefaultRoom();

			// Leave request
		} else if (type.equalsIgnoreCase(RequestType.LEAVE.toString())) {

			// Local history is cleared before the leave request goes out, so messages from the
			// room being left are not kept.
			owner.historyStore.clear();
			owner.sfsManager.leaveRoom();

		}

		// Response: Connect Request
		else if (type.equalsIgnoreCase(RequestType.CONNECTION.toString())) {

			ParamsPacket response = (ParamsPacket) aEvent;
			// CONNECTION_TYPE must hold a ResultCode. String.valueOf turns a null message into the
			// text "null" instead of throwing.
			ResultCode resultCode = (ResultCode) response.getParam(PacketField.CONNECTION_TYPE);
			String info = String.valueOf(response.getParam(PacketField.CONNECTION_MESSAGE));

			// The status is stored and the router notified for failures too, so views see every
			// connection result. Only SUCCESS goes on to login; any other code sends the server's
			// message to debug.
			UserStatus status = UserStatus.fromResult(resultCode);
			owner.session.getZoneState().setStatus(status);
			owner.chatRouter.dispatch(RouterEvent.CONNECTION_STATUS);

			if (resultCode == ResultCode.SUCCESS) {

				owner.sfsManager.login();

			} else {
				owner.debug(info);
			}

			// Response: Login Request
		} else if (type.equalsIgnoreCase(RequestType.LOGIN.toString())) {

			// The status is updated for every outcome, but the startup sound plays only on
			// Outcome.SUCCESS.
			Outcome outcome = (Outcome) ((ParamsPacket) aEvent).getParam(PacketField.LOGIN_TYPE);
			UserStatus status = UserStatus.fromOutcome(outcome);
			owner.session.getZoneState().setStatus(status);
			owner.chatRouter.dispatch(RouterEvent.CONNECTION_STATUS);

			if (outcome == Outcome.SUCCESS)
				owner.volumeController.play(EventType.STARTUP);

			// Got new Message
		} else if (type.equalsIgnoreCase(RequestType.MESSAGE.toString())) {
			// The message is appended before the router is notified, so the archive already holds
			// it when MESSAGE is dispatched.
			Message m = (Message) ((ParamsPacket) aEvent).getParam(PacketField.MESSAGE);
			// add to archive
			owner.historyStore.append(m);
			// notify views
			owner.chatRouter.dispatch(RouterEvent.MESSAGE);

			owner.session.getCounters().incrementAccepted();

		} else if (type.equalsIgnoreCase(RequestType.MESSAGE_WRITE.toString())) {

			owner.chatRouter.dispatch(RouterEvent.WRITE_MESSAGE);

		} else if (type.equalsIgnoreCase(RequestType.USER_COUNT_CHANGE.toString())) {

			owner.chatRouter.dispatch(RouterEvent.USER_COUNT_CHANGE);

		} else if (type.equalsIgnoreCase(RequestType.ROOM_CHANGE.toString())) {

			owner.chatRouter.dispatch(RouterEvent.ROOMS_COUNT_CHANGE);

		} else if (type.equalsIgnoreCase(RequestType.USER_ENTER_ROOM.toString())) {

			// Enter and exit events only play a sound; no router event or state change follows
			// them.
			owner.volumeController.play(EventType.USER_ENTER);

		} else if (type.equalsIgnoreCase(RequestType.USER_EXIT_ROOM.toString())) {

			owner.volumeController.play(EventType.USER_LEAVE);

		} else if (type.equalsIgnoreCase(RequestType.AWAY.toString())) {

			owner.sfsManager.sendAway();

		}
	}
}
