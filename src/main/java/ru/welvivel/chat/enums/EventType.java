/*
 * Kinds of chat event that a sound set maps to a sound.
 */
package ru.welvivel.chat.enums;

public enum EventType {
	SEND_MESSAGE,
	USER_ENTER,
	USER_LEAVE,
	STARTUP
}
