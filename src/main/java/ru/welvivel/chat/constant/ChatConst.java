/*
 * Holds a constant folder path for the older chat screen.
 */
package ru.welvivel.chat.constant;

public final class ChatConst {
	/**
	 * Where the older chat screen saves its captures, below the external storage root.
	 */
	public static final String STORAGE_GALLERY_PATH = "Pictures/";
}
