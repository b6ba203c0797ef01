/*
 * Checks how message history copies lines and how server names map to room kinds and room names.
 */
package ru.welvivel.chat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.welvivel.chat.controller.MessageHistory;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.message.MessageBuilder;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomKind;

/**
 * Rules the chat rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest extends AppTestBase {

	@Test
	public void historyCopiesOnlyTheMessagesAfterTheGivenId() {
		MessageHistory history = new MessageHistory(session());
		for (String text : new String[]{"a", "b", "c", "d"}) {
			// Appended messages get ids from 0 in order, so a to d get ids 0 to 3.
			history.append(new MessageBuilder(null, text).build());
		}
		List<Message> copied = new ArrayList<Message>();
		// After id 1 means ids 2 and 3, so two messages are copied, starting with c.
		history.copyFrom(copied, 1);
		assertEquals(2, copied.size());
		assertEquals("c", copied.get(0).getText());
		assertEquals(2, copied.get(0).getId());
		copied.clear();
		// A negative id copies the whole history.
		history.copyFrom(copied, -5);
		assertEquals(4, copied.size());
	}

	@Test
	public void roomKindsAndRoomsComeFromTheServersNames() {
		assertEquals(RoomKind.TWO, RoomKind.fromValue("chats"));
		assertEquals(RoomKind.ALL, RoomKind.fromValue("rooms"));
		// Names match case-sensitively, so Rooms falls back to DEFAULT.
		assertEquals(RoomKind.DEFAULT, RoomKind.fromValue("Rooms"));
		assertEquals(RoomName.OLD, RoomName.fromLabel("The Lobby"));
		// Unknown and null labels both map to TEST.
		assertEquals(RoomName.TEST, RoomName.fromLabel("chat 7"));
		assertEquals(RoomName.TEST, RoomName.fromLabel(null));
	}
}
