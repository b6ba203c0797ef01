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
	 * Any value matching no constant, e.g. 5, falls back to NORMAL.
	 */
	public static TextSize fromValue(int value) {
		TextSize result, current;
		result = NORMAL;

		for (TextSize each : values()) {
			current = each;

			if (current.getValue() == value) {
				result = current;
				break;
			}
		}

		return result;
	}

	public int getValue() {
		return value;
	}

}
