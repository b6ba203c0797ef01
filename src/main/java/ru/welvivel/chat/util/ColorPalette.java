/*
 * Picks nick colours from a fixed table of ten ARGB values, either the first as the default or one
 * chosen uniformly at random.
 */
package ru.welvivel.chat.util;

import java.util.Random;

/**
 * Nick colours.
 */
public class ColorPalette {

	private static final int[] colors = {0xFFFF3600, 0xFFFF9900, 0xFFFFD200, 0xFF7ED321, 0xFF00B8A9,
			0xFF2D9CDB, 0xFF6C5CE7, 0xFFE84393, 0xFFB8E994, 0xFFFFFFFF};
	private static final Random random = new Random();

	public static int getDefaultColor() {
		return colors[0];
	}

	public static int randomColor() {
		return colors[random.nextInt(colors.length)];
	}
}
