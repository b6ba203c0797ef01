/*
 * Holds an immutable connection outcome code and its message, and Status reads the code.
 */
package ru.welvivel.chat.data;

/**
 * A connection outcome of the older form: 1 connected, 8 failed, 6 lost.
 */
public class ConnectionData {
	public final int type;
	public final String message;

	public ConnectionData(int type, String message) {
		this.type = type;
		this.message = message;
	}
}
