/*
 * Plays short event sounds through a SoundManager, scaled to the current music stream volume. It
 * is a lazily created singleton. init must supply a Context before play can scale volume, and load
 * must pick a SoundSet and cache its samples by sound ordinal. Playback also stays off until
 * setEnabled(true).
 */
package ru.welvivel.chat.controller;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;

import ru.welvivel.chat.enums.EventType;
import ru.welvivel.chat.media.MeowSound;
import ru.welvivel.chat.sound.SoundSet;
import ru.welvivel.api.audio.Sound;
import ru.welvivel.api.audio.SoundFactory;
import ru.welvivel.api.audio.SoundManager;

public class VolumeController {
  private AudioManager audioManager;
  protected float maxVolume = 1f;
  private SoundManager soundManager = new SoundManager ();
  private boolean enabled;
  private SparseArray<Sound> soundCache = new SparseArray<Sound> ();
  private SoundSet soundSet;
  private static VolumeController instance;

  /*
   *  Синглтон
   */
  public static VolumeController getInstance () {
    if (VolumeController.instance == null) {
      VolumeController.instance = new VolumeController ();
    }
    return VolumeController.instance;
  }

  VolumeController () {
  }

  private void updateVolume () {
    final int currentVolume = audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
    // Maps the stream level to the 0–1 master volume. Example: level 7 with a maximum of 15 gives
    // about 0.47. Before init the divisor is the default 1.
    float newVolume = currentVolume / maxVolume;
    soundManager.setMasterVolume (newVolume);
  }

  public void init (Context context) {
    audioManager = (AudioManager) context.getSystemService (Context.AUDIO_SERVICE);
    // Stored as a float, so the division in updateVolume is not integer division.
    maxVolume = audioManager.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
  }

  public void release (SoundSet set) {
  }

  public void load (SoundSet set, Context context) {
    release (soundSet);
    soundSet = set;
    SoundFactory.setAssetBasePath (set.getPath ());
    for (final MeowSound ms : set.getSounds ()) {
      try {
        // Samples are cached by ordinal and kept across loads. A sound already cached is not read
        // again, even from a new set's path.
        if (soundCache.get (ms.ordinal ()) == null) {
          soundCache.put (ms.ordinal (), SoundFactory.createSoundFromAsset (soundManager, context,
                  ms.toString ()));
        }
      } catch (IOException e) {
        // A failed asset is logged and skipped. Its ordinal stays empty, so play silently does
        // nothing for it.
        Log.e ("", e.toString ());
      }
    }
  }

  public void play (EventType eventType) {
    // Sound is off until setEnabled(true). When it is on, load must have set soundSet first.
    if (enabled) {
      final MeowSound snd = soundSet.pickSound (eventType);
      final Sound sample = soundCache.get (snd.ordinal ());
      if (sample != null) {
        updateVolume ();
        sample.play ();
      }
    }
  }

  public void setEnabled (boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean isEnabled () {
    return enabled;
  }
}
