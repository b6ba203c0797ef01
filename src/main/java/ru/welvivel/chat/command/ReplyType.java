package ru.welvivel.chat.command;

enum ReplyType {
	INFO, TIME, NAME, CITY;

	/**
	 * Any index outside 0..3, including negatives, gives INFO.
	 */
	public static ReplyType fromIndex(int m) {
		return m >= 0 && m < ReplyType.values().length ?
				ReplyType.values()[m] : INFO;
	}

}
