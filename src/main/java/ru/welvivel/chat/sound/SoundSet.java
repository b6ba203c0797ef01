/*
 * Base for sound sets. Subclasses fill sounds and variants in their constructors and supply a
 * folder path and a sound for each event.
 */
package ru.welvivel.chat.sound;

import ru.welvivel.chat.enums.EventType;
import ru.welvivel.chat.media.MeowImage;
import ru.welvivel.chat.media.MeowSound;

public abstract class SoundSet {

	protected int index;
	protected MeowSound[] sounds;
	protected MeowImage[] variants;

	public abstract String getPath();
	public abstract MeowSound pickSound(EventType type);

	public void setIndex(int value) {
		index = value;
	}

	/**
	 * With no variants it returns DEFAULT. Otherwise the index wraps, so 13 with 12 variants gives
	 * variants[1].
	 */
	public MeowImage pickVariant(int index) {
		return (variants.length == 0) ? MeowImage.DEFAULT : variants[index % variants.length];
	}

	public MeowSound[] getSounds() {
		return sounds;
	}

}
