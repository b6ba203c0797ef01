/*
 * Builds a client id from the device id with a u_ prefix, and builds login names from that id.
 * init must run first, or getLoginName yields a name that starts with null.
 */
package ru.welvivel.chat.util;

import android.content.Context;
import android.provider.Settings;

import java.util.Random;
import java.util.UUID;

/**
 * The names this client logs in with.
 */
public class ClientInfo {

	private static String clientId;
	private static final Random random = new Random();

	/**
	 * The client id comes from the device id, or is made anew where the device has none.
	 */
	public static void init(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// On a device with no id, each init makes a new random UUID, so the id changes from one
		// launch to the next.
		clientId = "u_" + (androidId != null ? androidId : UUID.randomUUID().toString());
	}

	public static String getClientId() {
		return clientId;
	}

	public static String getDefaultLoginName() {
		return clientId;
	}

	/**
	 * A new name on each call, for when the last one is already logged in.
	 */
	public static String getLoginName() {
		// The suffix runs from 0 to 99999, so two calls can give the same name.
		return clientId + "_" + random.nextInt(100000);
	}
}
