/*
 * Hosts the side menu and the content area, and serves as the callback target for the menu, the
 * settings form and the profile form. Screens come and go as fragments swapped into the content
 * area, and changes leave as packets through the router singleton.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import ru.welvivel.chat.Chat;
import ru.welvivel.chat.R;
import ru.welvivel.chat.controller.VolumeController;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.protocol.SimplePacket;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.ui.fragment.SlidingMenuActivity;

/**
 * The start: the home screen over the side menu. It connects when it is created, and its menu
 * opens the other screens.
 */
public class MainActivity extends SlidingMenuActivity implements MenuActions, SettingsCallbacks, ProfileCallbacks {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main);
		setContainerId(R.id.content);
		// Only the first creation adds the fragments and sends CONNECT. After a restore the
		// fragment manager brings the fragments back, and no second connect is sent.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.menu, new MainMenuFragment())
					.replace(R.id.content, new MatchFragment()).commit();
			ChatRouter.getInstance().send(new SimplePacket(RequestType.CONNECT));
		}
	}

	private Session session() {
		return Chat.getInstance().getManager().getSession();
	}

	private void post(RequestType type, PacketField field, Object value) {
		// A raw map with one entry, whose value is the form object itself.
		Map params = new HashMap();
		params.put(field, value);
		ChatRouter.getInstance().send(new ParamsPacket(type, params));
		// SAVE_SHARED always follows the change, in that order, on the same router.
		ChatRouter.getInstance().send(new SimplePacket(RequestType.SAVE_SHARED));
	}

	/** Menu items are tapped while the menu is open, so the toggle closes it. */
	private void open(Fragment fragment) {
		showFragment(fragment);
		toggle();
	}

	@Override
	public void openHome() {
		open(new MatchFragment());
	}

	@Override
	public void openProfile() {
		open(new ProfileFragment());
	}

	@Override
	public void openRooms() {
		RoomsFragment rooms = new RoomsFragment();
		// The rooms screen sends through the router, so it gets the router before it is shown.
		rooms.setClient(ChatRouter.getInstance());
		open(rooms);
	}

	@Override
	public void openSettings() {
		open(new SettingsFragment());
	}

	@Override
	public void openAbout() {
		open(new AboutFragment());
	}

	@Override
	public void logout() {
		// The disconnect is sent before the activity finishes.
		ChatRouter.getInstance().send(new SimplePacket(RequestType.DISCONNECT));
		finish();
	}

	@Override
	public void provideSettings(SettingsData data) {
		// Fills the caller's form in place, reading from the session, the volume controller and
		// the user profile.
		data.textSize = session().getTextSize();
		data.soundEnabled = VolumeController.getInstance().isEnabled();
		data.friendSex = session().getUserInfo().getPreferredGender();
	}

	@Override
	public void saveSettings(SettingsData data) {
		post(RequestType.SET_SETTINGS, PacketField.APP_SETTINGS, data);
	}

	@Override
	public void provideProfile(ProfileData profile) {
		// Copies seven profile fields into the form the caller passes in.
		UserProfile user = session().getUserInfo();
		profile.nickname = user.getName();
		profile.color = user.getColor();
		profile.gender = user.getGender();
		profile.name = user.getFullName();
		profile.age = user.getAge();
		profile.city = user.getCity();
		profile.status = user.getStatus();
	}

	@Override
	public void saveProfile(ProfileData profile) {
		post(RequestType.SET_PROFILE, PacketField.APP_PROFILE, profile);
	}
}
