/*
 * Cat sound set under sfx/animals/cat/ that rotates through meow sounds for sent messages. The
 * sound is chosen by the index stored on the base class.
 */
package ru.welvivel.chat.sound;

import ru.welvivel.chat.enums.EventType;
import ru.welvivel.chat.media.MeowImage;
import ru.welvivel.chat.media.MeowSound;

public class CatSoundSet extends SoundSet {

	private static String folder = "animals/cat/";

	public CatSoundSet() {
		super();

		sounds = new MeowSound[]{MeowSound.MEOW_02, MeowSound.MEOW_03, MeowSound.MEOW_08, MeowSound.MEOW_09, MeowSound.MEOW_10,
								MeowSound.CAT_MEOW_LITTLE_ANGRY_02, MeowSound.CAT_MEOW_LITTLE_ANGRY_03,
								MeowSound.KITTEN_MEOW_01, MeowSound.KITTEN_MEOW_06, MeowSound.KITTEN_MEOW_07,
								MeowSound.KITTEN_MEOW_08, MeowSound.KITTEN_MEOW_09, MeowSound.KITTEN_MEOW_11, MeowSound.KITTEN_MEOW_12};
		// There are twelve image variants against fourteen sounds. pickVariant wraps its own
		// argument by 12, while pickSound wraps the stored index by 14, so one number can land on
		// differently named entries.
		variants = new MeowImage[]{MeowImage.MEOW_02, MeowImage.MEOW_03, MeowImage.MEOW_08, MeowImage.MEOW_09, MeowImage.MEOW_10,
								MeowImage.CAT_MEOW_LITTLE_ANGRY_02, MeowImage.CAT_MEOW_LITTLE_ANGRY_03,
								MeowImage.KITTEN_MEOW_01, MeowImage.KITTEN_MEOW_06, MeowImage.KITTEN_MEOW_07,
								MeowImage.KITTEN_MEOW_08, MeowImage.KITTEN_MEOW_09};
	}

	@Override
	public String getPath() {
		return "sfx/" + folder;
	}

	@Override
	public MeowSound pickSound(EventType type) {
		MeowSound result;

		switch (type) {
			case SEND_MESSAGE:
				// The index wraps by the array length, so index 15 picks sounds[1], MEOW_03.
				result = sounds[index % sounds.length];
				break;

			// Every other event gets the plain SEND_MESSAGE sound instead of a cat sound.
			default:
				result = MeowSound.SEND_MESSAGE;
				break;
		}

		return result;
	}

}
