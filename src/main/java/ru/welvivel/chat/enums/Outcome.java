/*
 * Two-valued result that UserStatus.fromOutcome maps to ONLINE or ERROR.
 */
package ru.welvivel.chat.enums;

public enum Outcome {
	ERROR,
	SUCCESS
}
