/*
 * Exercises the app's slash commands and widget rows from inside a one-to-one chat in which a
 * Stranger is the partner. chatWithStranger sets up the server, the stranger and the chat, and
 * keeps the stranger in a field so tests can read its events. Lines are typed and sent through the
 * real input and send button. Results are checked by counting list rows of a given MessageType and
 * by the stranger's recorded events, which are widened here with extension responses ("ext:cmd")
 * and connection loss ("lost").
 */
package ru.welvivel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import ru.welvivel.chat.ChatTest.Stranger;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.message.MessageType;
import ru.welvivel.chat.message.WidgetBuilder;
import ru.welvivel.chat.message.WidgetKind;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.protocol.SimplePacket;
import ru.welvivel.chat.ui.chat.ChatActivity;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Chat commands and widgets, typed in a one-to-one chat as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest extends AppTestBase {

	private Stranger stranger;

	private ChatActivity chatWithStranger() throws Exception {
		startServer();
		// The stranger joins first, so the app's match puts both in one room and the welcome
		// notice confirms it.
		stranger = new Stranger("stranger");
		// These two listeners come on top of those registered by the Stranger constructor, and use
		// their own entry formats.
		stranger.client.addEventListener(SFSEvent.EXTENSION_RESPONSE,
				event -> stranger.events.add("ext:" + event.getArguments().get("cmd")));
		stranger.client.addEventListener(SFSEvent.CONNECTION_LOST, event -> stranger.events.add("lost"));
		stranger.client.send(new ExtensionRequest("join", null));
		ChatActivity chat = ChatTest.openChat(startApp(), R.id.rb_match_one);
		waitFor("the welcome", () -> ChatTest.shownTexts(chat).contains(chat.getString(R.string.chat_welcome)));
		return chat;
	}

	private static void type(ChatActivity chat, String line) {
		((EditText) chat.findViewById(R.id.txt_message)).setText(line);
		chat.findViewById(R.id.btn_send).performClick();
	}

	/**
	 * Waits until at least count rows of type exist and returns the last row, which assumes the
	 * newest row of that type is at the end of the list.
	 */
	private static Message waitForRow(ChatActivity chat, MessageType type, int count) throws Exception {
		waitFor(count + " " + type + " rows", () -> rows(chat, type) >= count);
		return ChatTest.lastMessage(chat);
	}

	private static int rows(ChatActivity chat, MessageType type) {
		ListView list = chat.findViewById(R.id.list_view);
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			n += ((Message) list.getAdapter().getItem(i)).getType() == type ? 1 : 0;
		}
		return n;
	}

	@Test
	public void jokesFunAndIdsInEitherForm() throws Exception {
		ChatActivity chat = chatWithStranger();
		// The Cyrillic and Latin command forms both work: "/1" asks for a given joke, whose text
		// starts with its question and a line break, and "//fun" gives another joke row.
		type(chat, "//анекдот/1");
		assertTrue(waitForRow(chat, MessageType.JOKE, 1).getText().startsWith("Why do cats sit on keyboards?\n"));
		type(chat, "//fun");
		assertTrue(waitForRow(chat, MessageType.JOKE, 2).getText().contains("\n"));
		// The INFO rows are counted first because other notices may already be INFO, so the wait
		// is for exactly one more.
		int infos = rows(chat, MessageType.INFO);
		type(chat, "//ид");
		assertTrue(waitForRow(chat, MessageType.INFO, infos + 1).getText().contains("="));
		type(chat, "//room");
		// Once this later plain line has reached the stranger, earlier lines would have too. The
		// loop can then check that no command text was ever relayed as a public line.
		type(chat, "plain line");
		waitFor("the plain line", () -> stranger.events.contains("publicMessage:plain line"));
		for (String event : stranger.events) {
			assertFalse(event, event.startsWith("publicMessage://"));
		}
	}

	@Test
	public void pollShowsVotesAndHidesItsButtons() throws Exception {
		ChatActivity chat = chatWithStranger();
		type(chat, "//вопрос/Tea?");
		Message poll = waitForRow(chat, MessageType.WIDGET_POLL, 1);
		assertEquals("Tea?", poll.getText());
		ListView list = chat.findViewById(R.id.list_view);
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// Voting hides the button container, the parent of the yes button, at once, while the
		// tally row comes back from the server later.
		row.findViewById(R.id.btn_widget_yes).performClick();
		assertEquals(View.GONE, ((View) row.findViewById(R.id.btn_widget_yes).getParent()).getVisibility());
		waitFor("the tally", () -> ChatTest.shownTexts(chat).contains("yes 1, no 0"));
		((View) chat.findViewById(R.id.btn_panel_ask)).performClick();
		type(chat, "Coffee?");
		assertEquals("Coffee?", waitForRow(chat, MessageType.WIDGET_POLL, 2).getText());
	}

	@Test
	public void replyRequestRowAnswersWithTheNick() throws Exception {
		ChatActivity chat = chatWithStranger();
		// Sets the nick locally, so the reply button sends "Tom" rather than the login.
		session().getUserInfo().applyUserData(profile("Tom"));
		stranger.client.send(new ExtensionRequest("reply.name", null));
		Message request = waitForRow(chat, MessageType.WIDGET_REPLY_NAME, 1);
		// A reply-name request row carries the asker's login as its text.
		assertEquals("stranger", request.getText());
		ListView list = chat.findViewById(R.id.list_view);
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.btn_widget_reply).performClick();
		waitFor("the nick line", () -> stranger.events.contains("publicMessage:Tom"));
		TimeZone zone = TimeZone.getDefault();
		// A zone where it is now two in the afternoon.
		int offset = Math.floorMod(14 - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		try {
			stranger.client.send(new ExtensionRequest("reply.time", null));
			waitForRow(chat, MessageType.WIDGET_REPLY_TIME, 1);
			list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.btn_widget_reply).performClick();
			// The pattern allows 15 as well as 14, because the hour can roll over between picking
			// the zone and building the reply.
			waitFor("the time line", () -> stranger.events.stream().anyMatch(e -> e.matches("publicMessage:1[45]:\\d\\d")));
		} finally {
			// The default zone is process-wide, so it is restored even when the wait fails,
			// leaving later tests unaffected.
			TimeZone.setDefault(zone);
		}
		type(chat, "//время");
		// The time command sends a "reply" extension request, which the stranger sees as an
		// extension response.
		waitFor("the time request", () -> stranger.events.contains("ext:reply"));
	}

	@Test
	public void kickAndBanByUserId() throws Exception {
		ChatActivity chat = chatWithStranger();
		int id = stranger.client.getMySelf().getId();
		// The command takes a numeric user id. The kick must move the stranger out of the room
		// without disconnecting it, so it can join again.
		type(chat, "//кик/" + id);
		waitFor("the kick", () -> stranger.events.contains("userExitRoom:null") && stranger.client.getLastJoinedRoom() == null);
		stranger.client.send(new ExtensionRequest("join", null));
		waitFor("the return", () -> ChatTest.shownTexts(chat).contains(chat.getString(R.string.chat_visitor)));
		type(chat, "//ban/" + id);
		// A ban, unlike a kick, drops the stranger's connection.
		waitFor("the ban", () -> stranger.events.contains("lost"));
	}

	@Test
	public void supportAndAwayReachTheServer() throws Exception {
		chatWithStranger();
		// Raw Map, as ParamsPacket takes it. The message goes through WidgetBuilder with PUBLIC
		// kind, and both packets go through the router directly rather than through the UI.
		Map params = new HashMap();
		params.put(PacketField.SEND_MESSAGE, new WidgetBuilder("help me", WidgetKind.PUBLIC).build());
		ChatRouter.getInstance().send(new ParamsPacket(RequestType.SEND_MESSAGE_SUPPORT, params));
		ChatRouter.getInstance().send(new SimplePacket(RequestType.AWAY));
		String me = session().getUserInfo().getLogin();
		// The server log must name the app's login for both the support message and the away
		// notice.
		waitFor("the log", () -> server.log().contains("support from " + me + ": help me")
				&& server.log().contains(me + " is away"));
	}

	/**
	 * Fills only the nickname, leaving every other ProfileData field at its default.
	 */
	static ru.welvivel.chat.ui.ProfileData profile(String nick) {
		ru.welvivel.chat.ui.ProfileData data = new ru.welvivel.chat.ui.ProfileData();
		data.nickname = nick;
		return data;
	}
}
