package ru.welvivel.chat.controller;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import java.io.IOException;

import ru.welvivel.chat.enums.EventType;
import ru.welvivel.chat.media.MeowSound;
import ru.welvivel.chat.sound.SoundSet;

/**
 * Singleton. init must run before play, because the audio manager is only set there.
 */
public class VolumeController {
  private AudioManager audioManager;
  protected float maxVolume = 1f;
  private org.a.a.c.d volumeSamples = new org.a.a.c.d ();
  private boolean enabled;
  private org.a.a.b.b sessionStore;
  private org.a.a.c.c soundCache = new org.a.a.c.c ();
  private SoundSet currentRoom;
  private static VolumeController instance;
  private org.a.a.b.a_2 sessionCache;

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

  private void initStores (Context context) {
    sessionStore = new org.a.a.b.b ();
    sessionCache = new org.a.a.b.a_2 ();
  }

  private void updateVolume () {
    final int currentVolume = audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
    // Volume as a fraction of the stream maximum, e.g. 7 of 15 gives about 0.47. maxVolume is 1
    // until init.
    float newVolume = currentVolume / maxVolume;
    volumeSamples.a (newVolume);
  }

  public void init (Context context) {
    audioManager = (AudioManager) context.getSystemService (Context.AUDIO_SERVICE);
    maxVolume = audioManager.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
    initStores (context);
  }

  public void release (SoundSet set) {
  }

  public void load (SoundSet set, Context context) {
    release (currentRoom);
    currentRoom = set;
    org.a.a.c.b.a (set.getPath ());
    for (final MeowSound ms : set.getSounds ()) {
      try {
        // The cache is keyed by MeowSound ordinal, so a sound already loaded for an earlier set is
        // not loaded again.
        if (soundCache.a (ms.ordinal ()) == null) {
          soundCache.a (ms.ordinal (), org.a.a.c.b.a (volumeSamples, context,
                  ms.toString ()));
        }
      } catch (IOException e) {
        // A sound that fails to load is logged and skipped. play then finds no sample and stays
        // silent.
        Log.e ("", e.toString ());
      }
    }
  }

  public void play (EventType eventType) {
    // Sound is off until setEnabled(true). When it is on, load must have set currentRoom first.
    if (enabled) {
      final MeowSound snd = currentRoom.pickSound (eventType);
      final org.a.a.c.a_2 sample = (org.a.a.c.a_2) soundCache.a (snd.ordinal ());
      if (sample != null) {
        // The system volume is read again on every play, so changes made between sounds take
        // effect.
        updateVolume ();
        sample.d ();
      }
    }
  }

  public void setEnabled (boolean enabled2) {
    enabled = enabled2;
  }

  public final boolean isEnabled () {
    return enabled;
  }
}
