/*
 * Maps a profile Gender to the symbol shown beside a name, and toString returns that symbol, which
 * is empty for ALL.
 */
package ru.welvivel.chat.enums;

import ru.welvivel.chat.profile.Gender;

public enum GenderSymbol {
	ALL(""),
	MALE("♂"),
	FEMALE("♀");

	private final String symbol;
	
	GenderSymbol(String symbol) {
		this.symbol = symbol;
	}

	public static GenderSymbol fromGender(Gender gender) {
		GenderSymbol result;
		
		switch (gender) {
		case MAN:
			result = MALE;
			break;

		case WOMAN:
			result = FEMALE;
			break;
			
		// Any gender other than MAN or WOMAN gets ALL, an empty symbol.
		default:
			result = ALL;
			break;
		}

		return result;
	}
	
	@Override
	public String toString() {
		return symbol;
	}

}
