/*
 * A chat line's kind and text are fixed, while its id and date stay writable after construction.
 */
package ru.welvivel.chat.data;

/**
 * A chat line of the older form: 0 own, 1 partner's, 2 info, 3 room line.
 */
public class MessageData {
	public int id;
	public final int type;
	public final String message;
	public String date;

	public MessageData(int type, String message, String date) {
		this.type = type;
		this.message = message;
		this.date = date;
	}
}
