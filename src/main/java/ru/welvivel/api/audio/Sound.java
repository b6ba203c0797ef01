/*
 * Plays one loaded sound through its manager's shared pool.
 */
package ru.welvivel.api.audio;

/**
 * One loaded sound of a SoundManager.
 */
public class Sound {

	private final SoundManager manager;
	private final int soundId;

	Sound(SoundManager manager, int soundId) {
		this.manager = manager;
		this.soundId = soundId;
	}

	public void play() {
		// The volume is read at each play, so a later setMasterVolume affects every later play.
		float volume = manager.masterVolume;
		manager.soundPool.play(soundId, volume, volume, 1, 0, 1f);
	}
}
