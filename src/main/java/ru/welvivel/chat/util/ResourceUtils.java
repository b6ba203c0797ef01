/*
 * Looks up strings in the locale manager's cache first and falls back to the app's resources, and
 * finds room drawables by name.
 */
package ru.welvivel.chat.util;

import java.util.Locale;

import ru.welvivel.chat.Chat;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.common.locale.LocaleManager;

public class ResourceUtils {

	/**
	 * The text in the locale LocaleManager last applied.
	 */
	public static String getString(int id) {
		String text = LocaleManager.getInstance().getString(id);
		return text != null ? text : Chat.getInstance().getString(id);
	}

	/**
	 * Each room has a drawable named after it, e.g. room_cats for RoomName.CATS.
	 */
	public static int getRoomImage(RoomName room) {
		Chat app = Chat.getInstance();
		// The name is lower-cased with the root locale, so R18 becomes room_r18 on any device, and
		// a missing drawable gives 0.
		return app.getResources().getIdentifier("room_" + room.name().toLowerCase(Locale.ROOT), "drawable",
				app.getPackageName());
	}
}
