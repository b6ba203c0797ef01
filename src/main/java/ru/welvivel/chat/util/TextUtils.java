/*
 * Trims text, and a null argument throws NullPointerException.
 */
package ru.welvivel.chat.util;

public class TextUtils {

	/**
	 * Drops the white space at both ends.
	 */
	public static String normalize(String text) {
		return text.trim();
	}
}
