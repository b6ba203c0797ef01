/*
 * Only two keys exist, and valueOf throws for any other name.
 */
package ru.welvivel.chat.enums;

/**
 * Mixed-case constants, so name() and valueOf() need these exact spellings.
 */
public enum ExtraKey {
	ChatType,
	RoomsNameType
}
