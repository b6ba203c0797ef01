/*
 * Keeps the app version in static fields, so getVersionName returns whatever setVersion last
 * stored, whoever calls it.
 */
package ru.welvivel.chat.state;

public final class AppVersion {

	private static int versionCode = 0;
	/**
	 * Until setVersion is called, the name is the string "0".
	 */
	private static String versionName = "0";
	
	public static String getVersionName() {
		return versionName;
	}
	
	/**
	 * Static fields hold the app version for the whole process.
	 */
	public static void setVersion(int code, String name) {
		versionCode = code;
		versionName = name;
	}
}
