/*
 * Named drawable resources for cat images. toString returns the resource id as decimal text.
 */
package ru.welvivel.chat.media;

import ru.welvivel.chat.R;

public enum MeowImage {
	/**
	 * DEFAULT uses the same drawable as MEOW_02.
	 */
	DEFAULT(R.drawable.meow02),
	MEOW_02(R.drawable.meow02),
	MEOW_03(R.drawable.meow03),
	MEOW_08(R.drawable.meow08),
	MEOW_09(R.drawable.meow09),
	MEOW_10(R.drawable.meow10),
	CAT_MEOW_LITTLE_ANGRY_02(R.drawable.cat_meow_little_angry_02),
	CAT_MEOW_LITTLE_ANGRY_03(R.drawable.cat_meow_little_angry_03),
	KITTEN_MEOW_01(R.drawable.kitten_meow_01),
	KITTEN_MEOW_06(R.drawable.kitten_meow_06),
	KITTEN_MEOW_07(R.drawable.kitten_meow_07),
	KITTEN_MEOW_08(R.drawable.kitten_meow_08),
	KITTEN_MEOW_09(R.drawable.kitten_meow_09)
	;

	private final int resId;

	private MeowImage(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}

	@Override
	public String toString() {
		// Returns the id's digits, not the constant's name, so use name() to get a value such as
		// MEOW_03.
		return String.valueOf(resId);
	}

}
