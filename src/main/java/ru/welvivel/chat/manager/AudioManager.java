/*
 * Loads three sound effects from the sfx/ asset folder once, at construction, and plays them on
 * demand for a sent message, a user entering and a user leaving.
 */
package ru.welvivel.chat.manager;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import ru.welvivel.api.audio.Sound;
import ru.welvivel.api.audio.SoundFactory;
import ru.welvivel.api.audio.SoundManager;

public class AudioManager {
	private final SoundManager mSoundManager = new SoundManager();
	private Sound mSendMessage;
	private Sound mUserEnter;
	private Sound mUserLeave;

	public AudioManager(Context context) {
		// The base path has to be set before the create calls, because the asset names below are
		// relative to it.
		SoundFactory.setAssetBasePath("sfx/");
		try {
			mSendMessage = SoundFactory.createSoundFromAsset(mSoundManager, context, "message.mp3");
			mUserEnter = SoundFactory.createSoundFromAsset(mSoundManager, context, "user_enter.wav");
			mUserLeave = SoundFactory.createSoundFromAsset(mSoundManager, context, "user_leave.wav");
		} catch (final IOException e) {
			Log.e("", e.toString());
		}
	}

	public void playSendMessage() {
		mSendMessage.play();
	}
	public void playUserEnter() {
		mUserEnter.play();
	}
	public void playUserLeave() {
		mUserLeave.play();
	}
}
