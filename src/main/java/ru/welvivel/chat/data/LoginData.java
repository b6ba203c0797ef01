/*
 * Holds an immutable login outcome code and its message, and Status maps only code 1 to online.
 */
package ru.welvivel.chat.data;

/**
 * A login outcome of the older form: 1 logged in, 2 name already in use, 0 failed.
 */
public class LoginData {
	public final int type;
	public final String message;

	public LoginData(int type, String message) {
		this.type = type;
		this.message = message;
	}
}
