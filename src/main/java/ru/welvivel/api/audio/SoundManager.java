/*
 * Owns one pool that plays at most four streams at once with game usage, and the master volume
 * that each Sound reads when it plays.
 */
package ru.welvivel.api.audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Holds the pool that the sounds play from and the master volume they play at.
 */
public class SoundManager {

	final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(4)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
			.build();
	float masterVolume = 1f;

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}
}
