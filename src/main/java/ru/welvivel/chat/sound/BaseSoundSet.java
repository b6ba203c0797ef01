/*
 * Default sound set under sfx/base/ that plays one fixed sound per event. It has no image
 * variants, so pickVariant always returns the default image.
 */
package ru.welvivel.chat.sound;

import ru.welvivel.chat.enums.EventType;
import ru.welvivel.chat.media.MeowImage;
import ru.welvivel.chat.media.MeowSound;

public class BaseSoundSet extends SoundSet {

	private static String folder = "base/";

	public BaseSoundSet() {
		super();

		sounds = new MeowSound[]{MeowSound.STARTUP, MeowSound.SEND_MESSAGE, MeowSound.USER_ENTER, MeowSound.USER_LEAVE};
		variants = new MeowImage[0];
	}

	@Override
	public String getPath() {
		return "sfx/" + folder;
	}

	@Override
	public MeowSound pickSound(EventType type) {
		MeowSound result;

		// Each of the four EventType constants has its own sound. The default branch is there only
		// for constants not listed in this switch.
		switch (type) {
			case USER_ENTER:
				result = MeowSound.USER_ENTER;
				break;

			case USER_LEAVE:
				result = MeowSound.USER_LEAVE;
				break;

			case STARTUP:
				result = MeowSound.STARTUP;
				break;

			case SEND_MESSAGE:
				result = MeowSound.SEND_MESSAGE;
				break;

			default:
				result =  MeowSound.DEFAULT;
				break;
		}

		return result;
	}

}
