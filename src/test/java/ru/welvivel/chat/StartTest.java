/*
 * Starts the server and the app, waits until the user is ONLINE, then checks that MatchFragment
 * fills the content container and MainMenuFragment fills the menu container. Afterwards it prints
 * the window's visible text. print walks the view tree depth first and lists every non-empty
 * TextView at one indent, so the output is a flat list in child order.
 */
package ru.welvivel.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.ui.MainActivity;
import ru.welvivel.chat.ui.MainMenuFragment;
import ru.welvivel.chat.ui.MatchFragment;

/**
 * The app starts: Chat and its ChatService are up, and the launcher shows the home screen over the
 * menu, connected to the stand-in server. Also the README's start command, which prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void appStartsOnHomeScreenWithMenu() throws Exception {
		startServer();
		MainActivity activity = startApp();
		assertNotNull(Chat.getInstance().getManager().getSession());
		waitForStatus(UserStatus.ONLINE);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MatchFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu) instanceof MainMenuFragment);
		System.out.println("Screen of " + activity.getClass().getSimpleName() + ", status "
				+ session().getZoneState().getStatus() + ", online " + session().getZoneState().getUserCount() + ":");
		// The decor view is the root of the whole window, so the printout covers everything on
		// screen, not only the activity's content area.
		print(activity.getWindow().getDecorView(), "  ");
	}

	static void print(View view, String indent) {
		// A hidden or gone view cuts off its whole subtree, because its children cannot show
		// either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too. Ones with empty text, such as a field that
		// shows only its hint, are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
