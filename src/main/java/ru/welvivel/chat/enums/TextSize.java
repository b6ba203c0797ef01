/*
 * Text size steps stored as offsets from normal size: +2, 0 and -2.
 */
package ru.welvivel.chat.enums;

public enum TextSize {
	BIG(+2),
	NORMAL(0),
	SMALL(-2);

	private final int value;

	TextSize(int value){
		this.value = value;
	}

	/**
	 * A value with no match, such as 5, falls back to NORMAL.
	 */
	public static TextSize fromValue(int value) {
		TextSize result;
		result = NORMAL;

		for (TextSize each : values()) {
			if (each.getValue() == value) {
				result = each;
				break;
			}
		}

		return result;
	}

	public int getValue() {
		return value;
	}

}
