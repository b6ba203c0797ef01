/*
 * Turns server extension responses into chat messages or counter updates. The response's cmd
 * chooses the branch. zone passes counts to manager. widget_poll, joke, fun and reply wrap the msg
 * text from params into a message with no sender and a chosen type, and hand it to
 * manager.dispatchMessage. Any other cmd value is ignored.
 */
package ru.welvivel.chat.command;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.Map;

import sfs2x.client.core.BaseEvent;
import ru.welvivel.chat.message.MessageBuilder;
import ru.welvivel.chat.message.MessageType;

public class ExtensionResponseHandler {
	private SfsManager manager;

	public ExtensionResponseHandler(SfsManager manager) {
		this.manager = manager;
	}

	public void handleExtensionResponse(BaseEvent evt) {
		Map data = evt.getArguments();
		// cmd and params come from the event's argument map, and each branch reads params by key.
		String cmd = data.get("cmd").toString();
		ISFSObject params = (ISFSObject) data.get("params");
		if (cmd.equalsIgnoreCase("zone")) { // zone update
			int userCnt = params.getInt("count");
			int roomCnt = params.getInt("rooms");
			manager.updateUserCount(userCnt, roomCnt);
			return;
		}

		// Default type. Each branch changes it only for a recognized t value, so a poll with t=0
		// is shown as INFO.
		MessageType messageType = MessageType.INFO;
		if (cmd.equalsIgnoreCase("widget_poll")) {
			int type = params.getByte("t");
			if (type == 1)
				messageType = MessageType.WIDGET_POLL;
			String message = params.getUtfString("msg");
			MessageBuilder poll = new MessageBuilder(null, message)
					.withType(messageType);
			manager.dispatchMessage(poll.build());
			return;
		}
		if (cmd.equalsIgnoreCase("joke")) {
			int type = params.getByte("t");
			if (type == 1)
				messageType = MessageType.JOKE;
			String message = params.getUtfString("msg");
			// The server's <br> line breaks become newlines. The fun branch below follows the same
			// steps and also uses the JOKE type.
			message = message.replaceAll("<br>", "\n");
			MessageBuilder joke = new MessageBuilder(null, message)
					.withType(messageType);
			manager.dispatchMessage(joke.build());
			return;
		}
		if (cmd.equalsIgnoreCase("fun")) {
			int type = params.getByte("t");
			if (type == 1)
				messageType = MessageType.JOKE;
			String message = params.getUtfString("msg");
			message = message.replaceAll("<br>", "\n");
			MessageBuilder joke = new MessageBuilder(null, message)
					.withType(messageType);
			manager.dispatchMessage(joke.build());
			return;
		}
		if (cmd.equalsIgnoreCase("reply")) {
			int type = params.getByte("t");
			// fromIndex maps 1, 2 and 3 to TIME, NAME and CITY. 0 or any out-of-range value gives
			// INFO, which keeps the INFO message type.
			ReplyType replyType = ReplyType.fromIndex(type);
			switch (replyType) {
			case TIME:
				messageType = MessageType.WIDGET_REPLY_TIME;
				break;
			case NAME:
				messageType = MessageType.WIDGET_REPLY_NAME;
				break;
			case CITY:
				messageType = MessageType.WIDGET_REPLY_CITY;
				break;
			default:
				break;
			}
			String message = params.getUtfString("msg");
			MessageBuilder msg = new MessageBuilder(null, message)
					.withType(messageType);
			manager.dispatchMessage(msg.build());
			return;
		}
	}

}
