/*
 * Drives the real app screens under Robolectric against the server started by startServer, with
 * Stranger as a second SmartFox client playing the other chat user. Each test launches
 * MainActivity through startApp and waits for UserStatus.ONLINE. It then opens a ChatActivity
 * through the match buttons or the room grid and takes it with nextChat. Results are read from the
 * chat list's adapter, from the Stranger's recorded event strings, from server.roomOf and from the
 * Robolectric shadow of the app's SoundPool. Server replies arrive asynchronously, so every check
 * that spans both parties polls through waitFor instead of asserting at once.
 */
package ru.welvivel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.message.MessageType;
import ru.welvivel.chat.room.RoomInfo;
import ru.welvivel.chat.media.MeowSound;
import ru.welvivel.chat.sound.CatSoundSet;
import ru.welvivel.chat.profile.Gender;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.ui.dialog.ExitDialogFragment;
import android.support.v4.app.Fragment;
import com.google.android.gms.ads.AdView;
import com.smartfoxserver.v2.entities.data.SFSObject;
import sfs2x.client.entities.variables.SFSUserVariable;
import sfs2x.client.requests.SetUserVariablesRequest;
import sfs2x.client.requests.PrivateMessageRequest;
import sfs2x.client.requests.LeaveRoomRequest;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.ui.MainActivity;
import ru.welvivel.chat.ui.chat.ChatActivity;
import sfs2x.client.SmartFox;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.PublicMessageRequest;

/**
 * One-to-one chats, rooms and the chat screen, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {

	/** A second user beside the app: a raw client of the SmartFox stand-in. */
	static class Stranger {
		final SmartFox client = new SmartFox(false);
		/**
		 * Each entry is the event type, a colon and the event's "message" argument, so events
		 * without one record as "login:null" or "userExitRoom:null". Listener callbacks append
		 * while test code polls and iterates the list, and a copy-on-write list lets those loops
		 * run over a snapshot without ConcurrentModificationException.
		 */
		final List<String> events = new java.util.concurrent.CopyOnWriteArrayList<String>();

		Stranger(String name) throws Exception {
			// Listeners are registered before connect so the login event cannot fire before anyone
			// is listening.
			for (String type : new String[]{SFSEvent.LOGIN, SFSEvent.ROOM_JOIN, SFSEvent.USER_ENTER_ROOM,
					SFSEvent.USER_EXIT_ROOM, SFSEvent.PUBLIC_MESSAGE, SFSEvent.PRIVATE_MESSAGE}) {
				client.addEventListener(type, event -> events.add(event.getType() + ":" + event.getArguments().get("message")));
			}
			// Same host, port and zone the app uses, so the stranger and the app share users and
			// rooms on the server.
			client.connect("127.0.0.1", 9933);
			client.send(new LoginRequest(name, "", "BasicExamples"));
			// The constructor blocks until the login event is recorded, so callers can send
			// requests as soon as it returns.
			waitFor("the stranger's login", () -> events.contains("login:null"));
		}

		/**
		 * Joins through the "join_in_rooms" extension with the room name in a "name" field. It
		 * returns without waiting, so callers poll server.roomOf or the chat rows to see the seat.
		 */
		void joinRoom(String name) {
			SFSObject room = new SFSObject();
			room.putUtfString("name", name);
			client.send(new ExtensionRequest("join_in_rooms", room));
		}
	}

	/**
	 * Presses the match button only after the status is ONLINE, so the request goes out from a
	 * logged-in session. choice is the radio button id, such as R.id.rb_match_one or
	 * R.id.rb_match_room, checked before the match.
	 */
	static ChatActivity openChat(MainActivity home, int choice) throws Exception {
		waitForStatus(UserStatus.ONLINE);
		home.findViewById(choice).performClick();
		home.findViewById(R.id.btn_match).performClick();
		return nextChat();
	}

	/**
	 * Reads every adapter item rather than the laid-out child rows, so lines scrolled off screen
	 * still count.
	 */
	static List<String> shownTexts(ChatActivity chat) {
		ListView list = chat.findViewById(R.id.list_view);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((Message) list.getAdapter().getItem(i)).getText());
		}
		return texts;
	}

	@Test
	public void oneToOneChatWaitsThenMeetsAStranger() throws Exception {
		startServer();
		ChatActivity chat = openChat(startApp(), R.id.rb_match_one);
		assertEquals(RoomKind.TWO, chat.getChatType());
		// The app matches first and sits alone, so the wait notice must show before anyone else
		// arrives.
		waitFor("the wait notice", () -> shownTexts(chat).contains(chat.getString(R.string.chat_wait_friend)));
		Stranger stranger = new Stranger("stranger");
		// The bare "join" extension puts the stranger into the waiting one-to-one room, which
		// turns the app's wait into a visitor notice.
		stranger.client.send(new ExtensionRequest("join", null));
		waitFor("the visitor notice", () -> shownTexts(chat).contains(chat.getString(R.string.chat_visitor)));
		// Sounds are played from files unpacked under the cache dir, so the played path is
		// compared against that location.
		File enter = new File(Chat.getInstance().getCacheDir(), "sfx/base/user_enter.ogg");
		assertTrue(shadowOf(ConnectionTest.soundPool()).wasPathPlayed(enter.getPath()));
	}

	@Test
	public void commonRoomChoiceOpensTheFullestRoom() throws Exception {
		startServer();
		// With the stranger seated in "english" and no one elsewhere, that room is the fullest,
		// and the room choice must pick it over the default room.
		new Stranger("stranger").joinRoom("english");
		waitFor("the stranger's seat", () -> "english".equals(server.roomOf("stranger")));
		ChatActivity chat = openChat(startApp(), R.id.rb_match_room);
		assertEquals(RoomKind.ALL, chat.getChatType());
		assertEquals(RoomName.ENGLISH, chat.getRoomType());
		// The activity's room type is set at once, but the server seat arrives later, so it is
		// polled under the app's own login.
		waitFor("the join", () -> "english".equals(server.roomOf(session().getUserInfo().getLogin())));
	}

	@Test
	public void roomsFromTheMenuListAndOpenARoom() throws Exception {
		startServer();
		MainActivity home = startApp();
		waitForStatus(UserStatus.ONLINE);
		tapMenu(home, R.id.menu_item_rooms);
		GridView grid = waitForView(home, R.id.rooms_list);
		// The grid fills only after the server answers the room-list request, so it is empty at
		// first.
		waitFor("the room list", () -> grid.getAdapter().getCount() > 0);
		List<RoomName> listed = new ArrayList<RoomName>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			listed.add(((RoomInfo) grid.getAdapter().getItem(i)).getRoom());
		}
		// These rooms must be filtered out of the list even though the server has them.
		assertFalse(listed.contains(RoomName.GLOBAL) || listed.contains(RoomName.TEST));
		assertFalse(listed.contains(RoomName.SCHOOLBOY) || listed.contains(RoomName.FEMALE));
		// For BENCH the row's count text is hidden, while TWO_PERSONS shows "0 /2". The second
		// getView call reuses the BENCH row as convertView, which checks that the adapter sets
		// visibility back to VISIBLE on a recycled row.
		View row = grid.getAdapter().getView(listed.indexOf(RoomName.BENCH), null, grid);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.item_text).getVisibility());
		row = grid.getAdapter().getView(listed.indexOf(RoomName.TWO_PERSONS), row, grid);
		assertEquals("0 /2", ((TextView) row.findViewById(R.id.item_text)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_text).getVisibility());
		// A fresh row is built for CATS and its button clicked, which opens the room as a new
		// ChatActivity.
		row = grid.getAdapter().getView(listed.indexOf(RoomName.CATS), null, grid);
		row.findViewById(R.id.item_btn).performClick();
		ChatActivity chat = nextChat();
		assertEquals(RoomName.CATS, chat.getRoomType());
		assertEquals(chat.getString(R.string.room_cats),
				((TextView) chat.findViewById(R.id.top_txt_title)).getText().toString());
		waitFor("the join", () -> "cats".equals(server.roomOf(session().getUserInfo().getLogin())));
		((EditText) chat.findViewById(R.id.txt_message)).setText("meow");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor("the line", () -> shownTexts(chat).contains("meow"));
		// In the cats room a sent line plays one of the CatSoundSet sounds. Which one is not
		// fixed, so the loop passes if any of their paths was played.
		File cats = new File(Chat.getInstance().getCacheDir(), "sfx/animals/cat");
		boolean meowed = false;
		for (MeowSound sound : new CatSoundSet().getSounds()) {
			meowed |= shadowOf(ConnectionTest.soundPool()).wasPathPlayed(new File(cats, sound.toString()).getPath());
		}
		assertTrue(meowed);
		// Back asks before leaving, and the positive button confirms it, freeing the grid on
		// MainActivity for the next pick.
		chat.onBackPressed();
		clickInDialog(chat, R.id.btn_positive);
		grid.getAdapter().getView(listed.indexOf(RoomName.BENCH), null, grid).findViewById(R.id.item_btn).performClick();
		ChatActivity bench = nextChat();
		GridView users = bench.findViewById(R.id.gv_users);
		// Only the app is seated on the bench, so the users grid holds one entry, and clicking it
		// opens that user's page.
		waitFor("the users grid", () -> users.getAdapter().getCount() == 1);
		users.performItemClick(null, 0, 0);
		ImageView avatar = bench.findViewById(R.id.img_head_user);
		waitFor("the user page", () -> avatar.getBackground() != null);
		// The avatar background is set asynchronously, so the test waits for it and then checks
		// which drawable it was built from.
		assertEquals(R.drawable.meow02, shadowOf(avatar.getBackground()).getCreatedFromResId());
	}

	@Test
	public void linesTypingAndSmilesInAOneToOneChat() throws Exception {
		startServer();
		// The stranger joins before the app matches, so the app lands in the stranger's room and
		// is greeted with the welcome notice rather than the wait notice.
		Stranger stranger = new Stranger("stranger");
		stranger.client.send(new ExtensionRequest("join", null));
		ChatActivity chat = openChat(startApp(), R.id.rb_match_one);
		waitFor("the welcome", () -> shownTexts(chat).contains(chat.getString(R.string.chat_welcome)));
		EditText input = chat.findViewById(R.id.txt_message);
		input.setText("hello");
		// Text changes alone, before any send, make the app send a "{write}" public message, which
		// the stranger records as a typing notice.
		waitFor("the typing notice", () -> stranger.events.contains("publicMessage:{write}"));
		chat.findViewById(R.id.txt_smile).performClick();
		GridView smiles = chat.findViewById(R.id.smile_list);
		// Picks the smile at index 3 from the panel. It becomes the alias of the next sent line,
		// as the check on own.getAlias() shows.
		smiles.getAdapter().getView(3, null, smiles).findViewById(R.id.item_smile).performClick();
		chat.findViewById(R.id.btn_send).performClick();
		waitFor("the own line", () -> shownTexts(chat).contains("hello"));
		Message own = lastMessage(chat);
		assertEquals(MessageType.SENDER, own.getType());
		assertEquals(smiles.getAdapter().getItem(3), own.getAlias());
		// Only the one user line counts toward the sent counter, and the typing notice does not.
		assertEquals(1, session().getCounters().getSentCount());
		// The stranger's own "{write}" must start the typing animation instead of adding a chat
		// line.
		stranger.client.send(new PublicMessageRequest("{write}", null, stranger.client.getLastJoinedRoom()));
		ImageView typing = chat.findViewById(R.id.img_typing);
		waitFor("the typing animation", () -> ((AnimationDrawable) typing.getBackground()).isRunning());
		stranger.client.send(new PublicMessageRequest("hi there", null, stranger.client.getLastJoinedRoom()));
		waitFor("the partner's line", () -> shownTexts(chat).contains("hi there"));
		// A line from the partner is stored as RECEIVER, the app's own line as SENDER, and
		// receiving plays message.ogg.
		assertEquals(MessageType.RECEIVER, lastMessage(chat).getType());
		File send = new File(Chat.getInstance().getCacheDir(), "sfx/base/message.ogg");
		assertTrue(shadowOf(ConnectionTest.soundPool()).wasPathPlayed(send.getPath()));
	}

	@Test
	public void roomLinesSelectPrivateAndIgnore() throws Exception {
		startServer();
		ChatActivity chat = openChat(startApp(), R.id.rb_match_room);
		String me = session().getUserInfo().getLogin();
		// The room match with no one else seated lands in "main".
		waitFor("the join", () -> "main".equals(server.roomOf(me)));
		Stranger stranger = new Stranger("stranger");
		// User variables are set before joining, so the app reads the nick and sex when the
		// stranger enters. The test expects sex 2 to come out as Gender.WOMAN.
		stranger.client.send(new SetUserVariablesRequest(List.of(new SFSUserVariable("nick", "Kit"),
				new SFSUserVariable("sex", 2))));
		stranger.joinRoom("main");
		stranger.client.send(new PublicMessageRequest("hello all", null, stranger.client.getLastJoinedRoom()));
		waitFor("the stranger's line", () -> shownTexts(chat).contains("hello all"));
		Message line = lastMessage(chat);
		assertEquals(MessageType.GLOBAL, line.getType());
		assertEquals("Kit", line.getOwner().getName());
		assertEquals(Gender.WOMAN, line.getOwner().getGender());

		ListView list = chat.findViewById(R.id.list_view);
		// Clicking the stranger's row selects its owner by login ("stranger") but shows the nick
		// ("Kit") in the selection bar.
		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
		assertEquals("stranger", chat.getSelectedUser());
		assertEquals("Kit", ((TextView) chat.findViewById(R.id.txt_selected_user)).getText().toString());
		// After btn_user_private the next send goes as a private message to the selected user,
		// which the stranger records as "privateMessage:psst".
		chat.findViewById(R.id.btn_user_private).performClick();
		((EditText) chat.findViewById(R.id.txt_message)).setText("psst");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor("the private line", () -> stranger.events.contains("privateMessage:psst"));

		// The stranger looks up the app's user id in its own user manager and sends a private
		// message to it, with the same id also in a "to" parameter.
		int myId = stranger.client.getUserManager().getUserByName(me).getId();
		SFSObject to = new SFSObject();
		to.putInt("to", myId);
		stranger.client.send(new PrivateMessageRequest("just you", myId, to));
		waitFor("the line to me", () -> shownTexts(chat).contains("just you"));
		// A private line addressed to this user is marked silent and pinned.
		assertTrue(lastMessage(chat).isSilent() && lastMessage(chat).isPinned());

		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
		// Ignoring the selected user also sends a private "bye" to them, which is the first thing
		// waited for.
		chat.findViewById(R.id.btn_user_ignore).performClick();
		((EditText) chat.findViewById(R.id.txt_message)).setText("bye");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor("the ignore line", () -> stranger.events.contains("privateMessage:bye"));
		stranger.client.send(new PublicMessageRequest("spam", null, stranger.client.getLastJoinedRoom()));
		// Waiting for the stranger's own echo shows the server has broadcast "spam". The app's
		// "after" line then arrives behind it, so by the time "after" shows, "spam" would have
		// shown too unless it was filtered.
		waitFor("the stranger's own echo", () -> stranger.events.contains("publicMessage:spam"));
		((EditText) chat.findViewById(R.id.txt_message)).setText("after");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor("the own line", () -> shownTexts(chat).contains("after"));
		assertFalse(shownTexts(chat).contains("spam"));
	}

	@Test
	public void headPagesShowTheRoomItsUsersAndOneUser() throws Exception {
		startServer();
		Stranger stranger = new Stranger("stranger");
		// The stranger sets its profile variables and joins "main" before the app, so the app's
		// user grid must reach two entries.
		stranger.client.send(new SetUserVariablesRequest(List.of(new SFSUserVariable("nick", "Kit"),
				new SFSUserVariable("city", "Riga"), new SFSUserVariable("age", 30))));
		stranger.joinRoom("main");
		ChatActivity chat = openChat(startApp(), R.id.rb_match_room);
		GridView users = chat.findViewById(R.id.gv_users);
		waitFor("the users grid", () -> users.getAdapter().getCount() == 2);
		TextView info = chat.findViewById(R.id.page_main_txt_info);
		waitFor("the room info", () -> info.getText().toString().startsWith(chat.getString(R.string.chat_stat_sent)));
		TextView status = chat.findViewById(R.id.page_main_txt_status);
		// The status line shows the room's head count, here "status_in_room 2" for the app and the
		// stranger.
		waitFor("the room status", () -> (chat.getString(R.string.status_in_room) + " 2").equals(status.getText().toString()));
		// The order of users in the grid is not fixed, so Kit's index is found by name before
		// clicking.
		int kit = "Kit".equals(((UserProfile) users.getAdapter().getItem(0)).getName()) ? 0 : 1;
		users.performItemClick(null, kit, 0);
		TextView nick = chat.findViewById(R.id.txt_head_nickname);
		waitFor("the user page", () -> "Kit".equals(nick.getText().toString()));
		assertEquals("Riga", ((TextView) chat.findViewById(R.id.txt_head_city)).getText().toString());
		// The name and age line must include the age of 30 set through the stranger's variables.
		assertTrue(((TextView) chat.findViewById(R.id.txt_head_name_age)).getText().toString().contains("30"));
		// The status icon uses a level-list drawable whose level is the status code, so ONLINE's
		// code is expected.
		assertEquals(UserStatus.ONLINE.getCode(), ((ImageView) chat.findViewById(R.id.top_img_status)).getDrawable().getLevel());
		ListView list = chat.findViewById(R.id.list_view);
		View pager = chat.findViewById(R.id.pager);
		// Positions are compared only once the list has laid out its first row.
		waitFor("the first row laid out", () -> list.getChildCount() > 0 && list.getFirstVisiblePosition() == 0);
		int[] row = new int[2];
		int[] head = new int[2];
		list.getChildAt(0).getLocationOnScreen(row);
		pager.getLocationOnScreen(head);
		assertTrue(list.getHeight() > 0);
		// The first chat row must start at or below the bottom of the head pager, so the header
		// never covers it.
		assertTrue(row[1] >= head[1] + pager.getHeight());
	}

	@Test
	public void leavingAsksThenLeavesOrStays() throws Exception {
		startServer();
		Stranger stranger = new Stranger("stranger");
		stranger.client.send(new ExtensionRequest("join", null));
		ChatActivity chat = openChat(startApp(), R.id.rb_match_one);
		waitFor("the welcome", () -> shownTexts(chat).contains(chat.getString(R.string.chat_welcome)));
		// The first back press is refused with the negative button, and the screen must stay open.
		chat.onBackPressed();
		clickInDialog(chat, R.id.btn_negative);
		assertFalse(chat.isFinishing());
		chat.onBackPressed();
		waitFor("the exit dialog", () -> dialog(chat) != null && dialog(chat).getDialog() != null);
		// Recreating the activity, as on a rotation, must keep the exit dialog, so the positive
		// click lands on the new instance and closes it.
		ChatActivity turned = chatScreen.recreate().get();
		clickInDialog(turned, R.id.btn_positive);
		assertTrue(turned.isFinishing());
		// Leaving must take the app out of the room, which the partner sees as its exit event.
		waitFor("the partner's notice", () -> stranger.events.contains("userExitRoom:null"));
	}

	@Test
	public void partnerLeavingIsShownAndHeard() throws Exception {
		startServer();
		ChatActivity chat = openChat(startApp(), R.id.rb_match_one);
		Stranger stranger = new Stranger("stranger");
		stranger.client.send(new ExtensionRequest("join", null));
		waitFor("the visitor", () -> shownTexts(chat).contains(chat.getString(R.string.chat_visitor)));
		// A plain LeaveRoomRequest must show the left notice and play user_leave.ogg on the app's
		// side.
		stranger.client.send(new LeaveRoomRequest());
		waitFor("the notice", () -> shownTexts(chat).contains(chat.getString(R.string.chat_visitor_left)));
		File leave = new File(Chat.getInstance().getCacheDir(), "sfx/base/user_leave.ogg");
		assertTrue(shadowOf(ConnectionTest.soundPool()).wasPathPlayed(leave.getPath()));
		// The chat screen keeps an ads fragment whose view is an AdView.
		assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.ads).getView() instanceof AdView);
	}

	/**
	 * Waits until the ExitDialogFragment is added and its Dialog built, since showing it is
	 * asynchronous. It then clicks button inside the dialog and settles so the click's effects run
	 * before the caller checks.
	 */
	static void clickInDialog(ChatActivity chat, int button) throws Exception {
		waitFor("the exit dialog", () -> dialog(chat) != null && dialog(chat).getDialog() != null);
		dialog(chat).getDialog().findViewById(button).performClick();
		settle();
	}

	/**
	 * Skips fragments that are still listed but no longer added, and returns null when no exit
	 * dialog is showing.
	 */
	static ExitDialogFragment dialog(ChatActivity chat) {
		for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ExitDialogFragment && fragment.isAdded()) {
				return (ExitDialogFragment) fragment;
			}
		}
		return null;
	}

	/**
	 * Returns the newest row. With an empty list getItem would be called with -1, so callers wait
	 * for a row first.
	 */
	static Message lastMessage(ChatActivity chat) {
		ListView list = chat.findViewById(R.id.list_view);
		return (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
	}

	/**
	 * Fragment views appear only after their transaction runs, so findViewById is polled until it
	 * finds the id and then called once more for the typed result.
	 */
	static <T extends View> T waitForView(android.app.Activity activity, int id) throws Exception {
		waitFor("view " + id, () -> activity.findViewById(id) != null);
		return activity.findViewById(id);
	}
}
