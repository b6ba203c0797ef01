/*
 * Connection states with int codes 0 to 3, derived either from a ResultCode or from an Outcome.
 */
package ru.welvivel.chat.enums;

public enum UserStatus {
	OFFLINE(0),
	CONNECTED(1),
	ONLINE(2),
	ERROR(3);

	private final int code;

	UserStatus(int value){
		code = value;
	}

	/**
	 * SUCCESS and CONNECTED map to CONNECTED; ERROR, BAN, MANUAL and UNKNOWN map to ERROR; KICK,
	 * IDLE and anything else map to OFFLINE.
	 */
	public static UserStatus fromResult( ResultCode result ) {
		UserStatus status;

		switch (result) {
			case SUCCESS:
			case CONNECTED:
				status = CONNECTED;
				break;

			case ERROR:
			case BAN:
			case MANUAL:
			case UNKNOWN:
				status = ERROR;
				break;

			case KICK:
			case IDLE:
				status = OFFLINE;
				break;

			default:
				status = OFFLINE;
				break;
		}
		return status;
	}

	public static UserStatus fromOutcome(Outcome outcome) {
		UserStatus status;

		switch (outcome) {
			case SUCCESS:
				status = ONLINE;
				break;

			case ERROR:
				status = ERROR;
				break;

			default:
				status = OFFLINE;
				break;
		}

		return status;
	}

	public int getCode() {
		return code;
	}

}
