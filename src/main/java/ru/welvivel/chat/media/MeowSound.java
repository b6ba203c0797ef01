/*
 * Named sound file names, where toString returns the file name instead of the constant's name.
 */
package ru.welvivel.chat.media;

public enum MeowSound {
	DEFAULT(""),
	/**
	 * Interface sounds use .ogg files, while the cat sounds from MEOW_02 onward use .mp3.
	 */
	SEND_MESSAGE("message.ogg"),
	USER_ENTER("user_enter.ogg"),
	USER_LEAVE("user_leave.ogg"),
	STARTUP("startup3.ogg"),
	MEOW_02("meow02.mp3"),
	MEOW_03("meow03.mp3"),
	MEOW_08("meow08.mp3"),
	MEOW_09("meow09.mp3"),
	MEOW_10("meow10.mp3"),
	CAT_MEOW_LITTLE_ANGRY_02("cat_meow_little_angry_02.mp3"),
	CAT_MEOW_LITTLE_ANGRY_03("cat_meow_little_angry_03.mp3"),
	KITTEN_MEOW_01("kitten_meow_01.mp3"),
	KITTEN_MEOW_06("kitten_meow_06.mp3"),
	KITTEN_MEOW_07("kitten_meow_07.mp3"),
	KITTEN_MEOW_08("kitten_meow_08.mp3"),
	KITTEN_MEOW_09("kitten_meow_09.mp3"),
	KITTEN_MEOW_11("kitten_meow_11.mp3"),
	KITTEN_MEOW_12("kitten_meow_12.mp3")
	;

	private final String fileName;

	private MeowSound(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public String toString() {
		// Callers use toString to get the file name, and name() still gives the constant.
		return fileName;
	}

}
