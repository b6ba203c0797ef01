/*
 * Reply kinds by ordinal, and fromIndex returns INFO for out-of-range indexes.
 */
package ru.welvivel.chat.command;

enum ReplyType {
	INFO, TIME, NAME, CITY;

	public static ReplyType fromIndex(int index) {
		return index >= 0 && index < ReplyType.values().length ?
				ReplyType.values()[index] : INFO;
	}

}
