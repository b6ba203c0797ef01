/*
 * Delivers RouterEvents to onEvent on the thread that built the dispatcher. Calls made from that
 * thread run at once; calls from any other thread are posted to its Handler.
 */
package ru.welvivel.chat.events;

import android.os.Bundle;
import android.os.Handler;

public class EventDispatcher {
  /**
   * Both this thread and the Handler's looper come from the constructing thread.
   */
  private Thread uiThread = Thread.currentThread ();
  private final Handler handler = new Handler ();

  protected void post (final Runnable task) {
    if (Thread.currentThread () != uiThread) {
      handler.post (task);
    } else {
      task.run ();
    }
  }

  public void dispatch (RouterEvent event) {
    dispatch (event, null);
  }

  public void dispatch (RouterEvent event, final Bundle data) {
    post (new DispatchTask (this, event, data));
  }

  protected void onEvent (RouterEvent event, Bundle data) {
  }
}
