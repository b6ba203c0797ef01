/*
 * Covers the app's connection life cycle from startApp: connect and login, a name clash at login,
 * no server, a server that stops, and logout. Status changes are observed through recordStatuses
 * and waitForStatus, and server-side effects through server.userCount. soundPool digs the
 * SoundPool out of VolumeController by reflection so the other test classes can check played sound
 * files through its Robolectric shadow.
 */
package ru.welvivel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.welvivel.chat.controller.VolumeController;
import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.ui.MainActivity;
import ru.welvivel.chat.ui.chat.ChatActivity;
import ru.welvivel.chat.util.ClientInfo;
import sfs2x.client.SmartFox;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.requests.LoginRequest;

/**
 * Connect, log in and log out, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest extends AppTestBase {

	@Test
	public void startConnectsAndLogsIn() throws Exception {
		startServer();
		List<UserStatus> statuses = recordStatuses();
		startApp();
		waitForStatus(UserStatus.ONLINE);
		// Exactly two statuses are expected, in this order.
		assertEquals(Arrays.asList(UserStatus.CONNECTED, UserStatus.ONLINE), statuses);
		// The zone's user count arrives asynchronously after login, so it is polled.
		waitFor("the zone's count", () -> session().getZoneState().getUserCount() == 1);
		File startup = new File(Chat.getInstance().getCacheDir(), "sfx/base/startup3.ogg");
		assertTrue(shadowOf(soundPool()).wasPathPlayed(startup.getPath()));
	}

	@Test
	public void loginNameInUseLogsInUnderANewName() throws Exception {
		startServer();
		// A separate client logs in first under the app's own client id, so the app's login meets
		// a name already in use.
		SmartFox other = new SmartFox(false);
		CountDownLatch loggedIn = new CountDownLatch(1);
		other.addEventListener(SFSEvent.LOGIN, event -> loggedIn.countDown());
		other.connect("127.0.0.1", 9933);
		other.send(new LoginRequest(ClientInfo.getClientId(), "", "BasicExamples"));
		assertTrue(loggedIn.await(5, TimeUnit.SECONDS));
		startApp();
		waitForStatus(UserStatus.ONLINE);
		assertNotEquals(ClientInfo.getClientId(), session().getUserInfo().getLogin());
		// Both sessions stay on the server: the app retried under a new name rather than replacing
		// the first client.
		assertEquals(2, server.userCount());
	}

	@Test
	public void noServerGivesErrorAndTheAppStaysUp() throws Exception {
		// No server is started, so the connect fails and the status must end at ERROR without
		// finishing the activity.
		MainActivity activity = startApp();
		waitForStatus(UserStatus.ERROR);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void serverStopShowsConnectionLostInTheChat() throws Exception {
		startServer();
		startApp();
		waitForStatus(UserStatus.ONLINE);
		server.stop();
		// The field is cleared because the server was stopped here.
		server = null;
		waitForStatus(UserStatus.ERROR);
		// After the drop, opening the default room still shows a chat, whose last row is the
		// connection-lost notice.
		ChatRouter.getInstance().openDefaultRoom();
		ChatActivity chat = nextChat();
		ListView list = chat.findViewById(R.id.list_view);
		Message last = (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
		assertEquals(chat.getString(R.string.chat_connection_lost), last.getText());
	}

	@Test
	public void logoutFromTheMenuLogsOutAndCloses() throws Exception {
		startServer();
		MainActivity activity = startApp();
		waitForStatus(UserStatus.ONLINE);
		tapMenu(activity, R.id.menu_item_logout);
		// The menu logout finishes the activity at once, while the server sees the session leave
		// later.
		assertTrue(activity.isFinishing());
		waitFor("the server's logout", () -> server.userCount() == 0);
	}

	/**
	 * Reads the private soundManager field of the VolumeController singleton, then the soundPool
	 * field of that object. getDeclaredField only sees fields declared on that exact class, so
	 * renaming either field or moving it to a superclass makes this throw NoSuchFieldException.
	 */
	static SoundPool soundPool() throws Exception {
		Field soundManager = VolumeController.class.getDeclaredField("soundManager");
		soundManager.setAccessible(true);
		Object manager = soundManager.get(VolumeController.getInstance());
		Field pool = manager.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		return (SoundPool) pool.get(manager);
	}
}
