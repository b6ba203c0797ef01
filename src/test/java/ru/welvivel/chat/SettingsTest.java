/*
 * Checks that settings, profile edits and counters are applied to the live Session, written to the
 * "user_module" preferences and read back, both on screen and on a new ChatService start. Screen
 * edits happen through MainActivity fragments opened from the menu and applied when back leaves
 * them. Some tests then open a chat and use a Stranger to see the effect from the other side. The
 * last tests call UserPreferences and the enum lookups directly, with no server.
 */
package ru.welvivel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import ru.welvivel.chat.ChatTest.Stranger;
import ru.welvivel.chat.controller.ChatService;
import ru.welvivel.chat.controller.VolumeController;
import ru.welvivel.chat.enums.TextSize;
import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.profile.Gender;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.profile.UserProfileBuilder;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.state.UserPreferences;
import ru.welvivel.chat.ui.HelpFragment;
import ru.welvivel.chat.ui.MainActivity;
import ru.welvivel.chat.ui.chat.ChatActivity;
import ru.welvivel.chat.util.ResourceUtils;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.PublicMessageRequest;

/**
 * Settings, profile, about, what the app keeps between starts, and the locale.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

	/**
	 * The preferences file the app saves to, opened here so stored keys can be checked directly.
	 */
	private static SharedPreferences store() {
		return Chat.getInstance().getSharedPreferences("user_module", Context.MODE_PRIVATE);
	}

	/**
	 * Each settings or profile item wraps its own RadioGroup with the shared id filter, so the
	 * item's id is looked up first.
	 */
	private static void check(MainActivity home, int parent, int button) {
		((RadioGroup) home.findViewById(parent).findViewById(R.id.filter)).check(button);
	}

	@Test
	public void settingsAreAppliedSavedAndShownAgain() throws Exception {
		startServer();
		MainActivity home = startApp();
		waitForStatus(UserStatus.ONLINE);
		tapMenu(home, R.id.menu_item_settings);
		// The right-hand buttons pick WOMAN for the friend filter and BIG for the text size, and
		// the click turns sound off.
		check(home, R.id.settings_filter_friend, R.id.btn_filter_right);
		check(home, R.id.settings_text_size, R.id.btn_item_right);
		home.findViewById(R.id.settings_sound).findViewById(R.id.cb_switch).performClick();
		// Nothing is checked before back, since the values are applied and saved when the settings
		// screen is left.
		back(home);
		assertEquals(Gender.WOMAN, session().getUserInfo().getPreferredGender());
		assertEquals(TextSize.BIG, session().getTextSize());
		assertFalse(VolumeController.getInstance().isEnabled());
		// Text size is stored as its value, and the friend filter as the gender's code.
		assertEquals(TextSize.BIG.getValue(), store().getInt("msg_font_size", 0));
		assertFalse(store().getBoolean("sound_enabled", true));
		assertEquals(Gender.WOMAN.getCode(), store().getInt("filter_friend", 0));

		tapMenu(home, R.id.menu_item_settings);
		assertEquals(R.id.btn_filter_right, ((RadioGroup) home.findViewById(R.id.settings_filter_friend)
				.findViewById(R.id.filter)).getCheckedRadioButtonId());
		assertFalse(((CheckBox) home.findViewById(R.id.settings_sound).findViewById(R.id.cb_switch)).isChecked());
		back(home);

		// Earlier plays are cleared, so the following check sees only sounds played with sound
		// turned off.
		shadowOf(ConnectionTest.soundPool()).clearPlayed();
		ChatActivity chat = ChatTest.openChat(home, R.id.rb_match_one);
		Stranger stranger = new Stranger("stranger");
		stranger.client.send(new ExtensionRequest("join", null));
		waitFor("the visitor", () -> ChatTest.shownTexts(chat).contains(chat.getString(R.string.chat_visitor)));
		assertTrue(shadowOf(ConnectionTest.soundPool()).getPathPlaybacks(
				Chat.getInstance().getCacheDir() + "/sfx/base/user_enter.ogg").isEmpty());
		((EditText) chat.findViewById(R.id.txt_message)).setText("big");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor("the line", () -> ChatTest.shownTexts(chat).contains("big"));
		ListView list = chat.findViewById(R.id.list_view);
		TextView row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.item_message);
		// BIG text shows at 20 dp, compared in pixels for the display's density with a 0.01
		// tolerance.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				chat.getResources().getDisplayMetrics()), row.getTextSize(), 0.01);
	}

	@Test
	public void clearingTheIgnoreListShowsTheUsersLinesAgain() throws Exception {
		startServer();
		MainActivity home = startApp();
		ChatActivity chat = ChatTest.openChat(home, R.id.rb_match_room);
		waitFor("the join", () -> "main".equals(server.roomOf(session().getUserInfo().getLogin())));
		Stranger stranger = new Stranger("stranger");
		stranger.joinRoom("main");
		stranger.client.send(new PublicMessageRequest("hello", null, stranger.client.getLastJoinedRoom()));
		waitFor("the stranger's line", () -> ChatTest.shownTexts(chat).contains("hello"));
		ListView list = chat.findViewById(R.id.list_view);
		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
		// The ignore also sends a private "bye", which shows the ignore went through before the
		// room is left.
		chat.findViewById(R.id.btn_user_ignore).performClick();
		((EditText) chat.findViewById(R.id.txt_message)).setText("bye");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor("the ignore line", () -> stranger.events.contains("privateMessage:bye"));
		chat.onBackPressed();
		ChatTest.clickInDialog(chat, R.id.btn_positive);

		tapMenu(home, R.id.menu_item_settings);
		// Clearing the ignore list in settings must let the same stranger's new lines show when
		// the app is back in "main".
		home.findViewById(R.id.settings_clear_ignore).findViewById(R.id.btn_submit).performClick();
		back(home);
		ChatActivity again = ChatTest.openChat(home, R.id.rb_match_room);
		waitFor("the join", () -> "main".equals(server.roomOf(session().getUserInfo().getLogin())));
		stranger.client.send(new PublicMessageRequest("again", null, stranger.client.getLastJoinedRoom()));
		waitFor("the line after the clear", () -> ChatTest.shownTexts(again).contains("again"));
	}

	/** Back leaves the screen for the one before it. */
	private static void back(MainActivity home) throws InterruptedException {
		home.onBackPressed();
		settle();
	}

	/**
	 * Each profile item holds its own txt_edit field, found inside the item with the given id.
	 */
	private static void edit(MainActivity home, int item, String text) {
		((EditText) home.findViewById(item).findViewById(R.id.txt_edit)).setText(text);
	}

	@Test
	public void profileIsSavedAndSentAtTheNextJoin() throws Exception {
		startServer();
		// The stranger waits in a one-to-one room first, so the app's later match joins it and the
		// stranger sees the app's user variables.
		Stranger stranger = new Stranger("stranger");
		stranger.client.send(new ExtensionRequest("join", null));
		MainActivity home = startApp();
		waitForStatus(UserStatus.ONLINE);
		tapMenu(home, R.id.menu_item_profile);
		// A line break in the nick is dropped, giving "TomCat", and an empty age is kept as 0.
		edit(home, R.id.item_nick, "Tom\nCat");
		edit(home, R.id.item_name, "Thomas");
		edit(home, R.id.item_age, "");
		edit(home, R.id.item_city, "Oslo");
		edit(home, R.id.item_status, "here");
		// The left button of the user filter sets the user's own gender to MAN.
		check(home, R.id.item_filter_user, R.id.btn_filter_left);
		home.findViewById(R.id.img_color).performClick();
		back(home);
		UserProfile me = session().getUserInfo();
		assertEquals("TomCat", me.getName());
		assertEquals(0, me.getAge());
		assertEquals(Gender.MAN, me.getGender());
		assertEquals("TomCat", store().getString("nick_name", null));
		assertEquals("Oslo", store().getString("user_city", null));

		ChatTest.openChat(home, R.id.rb_match_one);
		waitFor("the partner", () -> stranger.client.getUserManager().getUserByName(me.getLogin()) != null);
		User seen = stranger.client.getUserManager().getUserByName(me.getLogin());
		assertEquals("TomCat", seen.getVariable("nick").getStringValue());
		assertEquals("Thomas", seen.getVariable("u_name").getStringValue());
		assertEquals("here", seen.getVariable("status").getStringValue());
		// The color picked by the click goes out as the "color" variable and must match the local
		// profile.
		assertEquals(me.getColor(), (int) seen.getVariable("color").getIntValue());
	}

	@Test
	public void aNewStartBringsBackWhatWasSaved() throws Exception {
		Session first = session();
		first.getUserInfo().applyUserData(CommandsTest.profile("Ann"));
		first.setTextSize(TextSize.SMALL);
		first.getCounters().setSentCount(7);
		first.getCounters().setAcceptedCount(9);
		VolumeController.getInstance().setEnabled(false);
		// Only preferences are written. A new ChatService must load them on start, including the
		// sound switch, which lives in VolumeController rather than in the Session.
		UserPreferences.saveUserSettings(Chat.getInstance(), first);
		ChatService restarted = new ChatService();
		restarted.start();
		Session again = restarted.getSession();
		assertEquals("Ann", again.getUserInfo().getName());
		assertEquals(TextSize.SMALL, again.getTextSize());
		assertEquals(7, again.getCounters().getSentCount());
		assertEquals(9, again.getCounters().getAcceptedCount());
		assertFalse(VolumeController.getInstance().isEnabled());
	}

	@Test
	public void aboutShowsTheVersionAndHelpOpens() throws Exception {
		MainActivity home = startApp();
		tapMenu(home, R.id.menu_item_about);
		// The about text is the about_text string formatted with the version "1.0".
		assertEquals(home.getString(R.string.about_text, "1.0"),
				((TextView) home.findViewById(R.id.txt_about)).getText().toString());
		// Help is opened directly, not through a menu item, and the test then checks its title.
		home.showFragment(new HelpFragment());
		settle();
		assertEquals("Помощь", ((TextView) home.findViewById(R.id.txt_title)).getText().toString());
	}

	@Test
	public void stringsFollowALocaleChange() {
		// Each configuration is copied from the previous one, so only the locale changes.
		// ResourceUtils must then follow the application's new configuration.
		Configuration russian = new Configuration(Chat.getInstance().getResources().getConfiguration());
		russian.setLocale(new Locale("ru"));
		Chat.getInstance().onConfigurationChanged(russian);
		assertEquals("Комнаты", ResourceUtils.getString(R.string.menu_rooms));
		Configuration english = new Configuration(russian);
		english.setLocale(Locale.ENGLISH);
		Chat.getInstance().onConfigurationChanged(english);
		assertEquals("Rooms", ResourceUtils.getString(R.string.menu_rooms));
	}

	@Test
	public void everySavedKeyComesBack() {
		Session saved = new Session();
		UserProfile profile = new UserProfileBuilder("id", "Nick").withColor(0xFF00FF00).withAge(33).withCity("Rome")
				.withFullName("Name").withStatus("Status").withGender(Gender.WOMAN).withPreferredGender(Gender.MAN).build();
		saved.getUserInfo().copyFrom(profile);
		saved.setEmail("a@example.org");
		saved.setBannerShown(true);
		saved.setTextSize(TextSize.BIG);
		saved.getCounters().setSentCount(3);
		saved.getCounters().setAcceptedCount(4);
		// Sound is enabled before saving and disabled afterwards, so reading true after the load
		// shows the load restored it.
		VolumeController.getInstance().setEnabled(true);
		UserPreferences.saveUserSettings(Chat.getInstance(), saved);
		VolumeController.getInstance().setEnabled(false);
		Session loaded = new Session();
		UserPreferences.loadUserSettings(Chat.getInstance(), loaded);
		UserProfile back = loaded.getUserInfo();
		assertEquals("Nick", back.getName());
		assertEquals(0xFF00FF00, back.getColor());
		assertEquals(33, back.getAge());
		assertEquals("Rome", back.getCity());
		assertEquals("Name", back.getFullName());
		assertEquals("Status", back.getStatus());
		assertEquals(Gender.WOMAN, back.getGender());
		assertEquals(Gender.MAN, back.getPreferredGender());
		assertEquals("a@example.org", loaded.getEmail());
		assertTrue(loaded.isBannerShown());
		assertEquals(TextSize.BIG, loaded.getTextSize());
		assertEquals(3, loaded.getCounters().getSentCount());
		assertEquals(4, loaded.getCounters().getAcceptedCount());
		assertTrue(VolumeController.getInstance().isEnabled());
	}

	@Test
	public void unknownCodesFallBack() {
		// Unknown codes fall back instead of failing: gender code 7 gives ALL and text size 5
		// gives NORMAL.
		assertEquals(Gender.ALL, Gender.fromCode(7));
		assertEquals(TextSize.NORMAL, TextSize.fromValue(5));
	}
}
