/*
 * Connection results that UserStatus.fromResult collapses into three statuses.
 */
package ru.welvivel.chat.enums;

public enum ResultCode {
	ERROR,
	SUCCESS, BAN, IDLE, KICK, MANUAL, UNKNOWN,
	CONNECTED
}
