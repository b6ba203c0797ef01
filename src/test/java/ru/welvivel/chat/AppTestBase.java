/*
 * Base for Robolectric tests that start a ZoneServer and the main activity, then drive the main
 * looper by hand until a condition holds. After each test it stops the server and resets the
 * router and volume singletons. It also reads the session's status, records statuses from the
 * service's bus and opens the chat activity the app last launched.
 */
package ru.welvivel.chat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ru.welvivel.chat.controller.ChatService;
import ru.welvivel.chat.controller.VolumeController;
import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.ui.MainActivity;
import ru.welvivel.chat.ui.chat.ChatActivity;
import ru.welvivel.core.events.EventBus;
import standin.ZoneServer;

/**
 * Runs the app as a user would, against the stand-in server on this machine.
 */
public abstract class AppTestBase {

	protected ZoneServer server;

	protected ZoneServer startServer() throws Exception {
		server = new ZoneServer(9933);
		server.start();
		return server;
	}

	/** The app keeps its singletons for the process; each test starts a new app. */
	@After
	public void tearDown() throws Exception {
		if (server != null) {
			server.stop();
		}
		// Clears each class's static field named instance by reflection, so the next test builds
		// fresh singletons, and renaming that field makes teardown throw.
		for (Class<?> type : new Class<?>[]{ChatRouter.class, VolumeController.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	protected static Session session() {
		return Chat.getInstance().getManager().getSession();
	}

	protected static MainActivity startApp() {
		// setup runs create, start and resume, so onCreate has already sent CONNECT when this
		// returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs the main thread's queue, its clock going on 20 ms a round, until the condition holds:
	 * five seconds at most. A task that posts itself again, as the menu's slide does, runs a
	 * bounded number of times a round.
	 */
	protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// 250 rounds of 20 ms each make up the five-second limit.
		for (int i = 0; i < 250; i++) {
			// At most 200 tasks run a round, so a task that keeps reposting cannot stall the loop.
			for (int n = 0; n < 200 && !main.isIdle(); n++) {
				main.runOneTask();
			}
			if (condition.getAsBoolean()) {
				return;
			}
			// Advancing the looper's clock brings delayed tasks due, and the real sleep gives
			// other threads time to answer.
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** Lets half a second of the main thread's clock pass: the menu's slide is over then. */
	protected static void settle() throws InterruptedException {
		long end = android.os.SystemClock.uptimeMillis() + 500;
		// Half a second is 25 rounds of 20 ms.
		waitFor("the clock", () -> android.os.SystemClock.uptimeMillis() >= end);
	}

	/** Opens the side menu with the home screen's button, and taps the item. */
	protected static void tapMenu(MainActivity home, int item) throws InterruptedException {
		home.findViewById(R.id.btn_menu).performClick();
		// The menu has to finish sliding open before an item can be tapped.
		settle();
		home.findViewById(item).performClick();
		settle();
	}

	protected static void waitForStatus(UserStatus status) throws InterruptedException {
		waitFor("status " + status, () -> session().getZoneState().getStatus() == status);
	}

	/** The statuses the session takes, in order, as the connection and login answers arrive. */
	protected static List<UserStatus> recordStatuses() throws Exception {
		final List<UserStatus> statuses = new CopyOnWriteArrayList<UserStatus>();
		// The service's private eventBus field is read by reflection, so renaming it breaks these
		// tests.
		Field bus = ChatService.class.getDeclaredField("eventBus");
		bus.setAccessible(true);
		for (RequestType type : new RequestType[]{RequestType.CONNECTION, RequestType.LOGIN}) {
			((EventBus) bus.get(Chat.getInstance().getManager())).subscribe(type.toString(),
					event -> statuses.add(session().getZoneState().getStatus()));
		}
		return statuses;
	}

	/** The last chat screen that nextChat opened, to turn the device with. */
	protected static ActivityController<ChatActivity> chatScreen;

	/** The chat screen that the app last asked to open. */
	protected static ChatActivity nextChat() {
		// The next launch intent comes from the shadow application, and it is null if nothing was
		// started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The controller is kept so tests can recreate the screen, as on a rotation.
		chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		return chatScreen.get();
	}
}
