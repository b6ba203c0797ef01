/*
 * An empty final class with no fields or methods.
 */
package ru.welvivel.chat;

public final class ChatUtils {
}
