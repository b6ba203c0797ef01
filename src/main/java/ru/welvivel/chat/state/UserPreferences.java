/*
 * Copies user settings between the private "user_module" SharedPreferences store and the in-memory
 * Session and VolumeController. loadUserSettings reads each key with a fallback, builds a
 * UserProfile and injects it into the session. saveUserSettings writes the same keys back from the
 * session. A key renamed in one method must be renamed in the other, or the saved value is lost on
 * the next load.
 */
package ru.welvivel.chat.state;

import android.content.Context;
import android.content.SharedPreferences;
import ru.welvivel.chat.controller.VolumeController;
import ru.welvivel.chat.enums.TextSize;
import ru.welvivel.chat.util.ClientInfo;
import ru.welvivel.chat.util.ColorPalette;
import ru.welvivel.chat.profile.Gender;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.profile.UserProfileBuilder;
import ru.welvivel.chat.session.Counters;
import ru.welvivel.chat.session.Session;

public final class UserPreferences {
	
	/**
	 * Preloads user settings from SharedPreferences and injects into current
	 * user session.
	 * 
	 * @param context
	 *            Application context
	 * @param session
	 *            Current user session
	 */
	public static void loadUserSettings(final Context context, Session session) {

		final SharedPreferences store = context.getSharedPreferences("user_module", Context.MODE_PRIVATE);

		// The nick defaults to null, not an empty string, when it was never saved, and is passed
		// as-is to the builder.
		final String nick = store.getString("nick_name", null);

		final String city = store.getString("user_city", "");
		final String status = store.getString("user_status", "");
		final String fullName = store.getString("user_name", "");
		// First-run defaults are the palette's default color, age 0, sound on, and gender code 0
		// for both filters.
		final int color = store.getInt("user_color", ColorPalette.getDefaultColor());
		final int age = store.getInt("user_age", 0);
		boolean audio = store.getBoolean("sound_enabled", true);
		store.getBoolean("language_enabled", true);

		// The stored filter_user code becomes the profile's gender and filter_friend becomes its
		// preferred gender. Saving writes them back through getGender and getPreferredGender.
		Gender userFilter = Gender.fromCode(store.getInt("filter_user", 0));
		Gender friendFilter = Gender.fromCode(store.getInt("filter_friend", 0));

		final String clientId = ClientInfo.getClientId();
		final UserProfileBuilder builder = new UserProfileBuilder(clientId, nick).withGender(userFilter).withPreferredGender(friendFilter)
				.withFullName(fullName).withAge(age).withColor(color).withCity(city).withStatus(status);

		UserProfile profile = builder.build();

		session.setEmail(store.getString("user_email", ""));
		session.setBannerShown(store.getBoolean("banner_v1", false));
		// Font size is stored as the TextSize's int value and mapped back with fromValue; when
		// absent it defaults to NORMAL's value.
		session.setTextSize(TextSize.fromValue(store.getInt("msg_font_size", TextSize.NORMAL.getValue())));

		int accept = store.getInt("stat_accepted_msg", 0);
		int write = store.getInt("stat_send_msg", 0);
		Counters stats = session.getCounters();
		stats.setAcceptedCount(accept);
		stats.setSentCount(write);

		session.getUserInfo().copyFrom(profile);

		// The audio flag lives on the shared VolumeController, not the session, and
		// saveUserSettings reads it back from there.
		VolumeController.getInstance().setEnabled(audio);
	}

	/**
	 * Saves user settings to SharedPreferences.
	 */
	public static void saveUserSettings(final Context context, Session session) {

		final SharedPreferences store = context.getSharedPreferences("user_module", Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = store.edit();

		final UserProfile profile = session.getUserInfo();

		edit.putString("nick_name", profile.getName());
		edit.putInt("user_color", profile.getColor());
		edit.putInt("user_age", profile.getAge());
		edit.putString("user_city", profile.getCity());
		edit.putString("user_status", profile.getStatus());
		edit.putString("user_name", profile.getFullName());
		edit.putBoolean("sound_enabled", VolumeController.getInstance().isEnabled());
		edit.putString("user_email", session.getEmail());
		edit.putBoolean("banner_v1", session.isBannerShown());
		edit.putInt("msg_font_size", session.getTextSize().getValue());
		Counters stats = session.getCounters();
		edit.putInt("stat_accepted_msg", stats.getAcceptedCount());
		edit.putInt("stat_send_msg", stats.getSentCount());
		edit.putInt("filter_user", profile.getGender().getCode());
		edit.putInt("filter_friend", profile.getPreferredGender().getCode());

		// commit writes to storage synchronously on the calling thread before returning.
		edit.commit();
	}
}
