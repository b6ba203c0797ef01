/*
 * Kinds of view; NULL is a declared constant, distinct from a Java null.
 */
package ru.welvivel.chat.enums;

public enum ViewType {
	NULL,
	USERS,
	MAIN,
	USER
}
