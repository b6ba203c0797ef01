/*
 * The app's screens, from the main view through to exit.
 */
package ru.welvivel.chat.enums;

public enum Screen {
	MAIN, ROOMS, ABOUT, SETTINGS, PROFILE, EXIT
}
