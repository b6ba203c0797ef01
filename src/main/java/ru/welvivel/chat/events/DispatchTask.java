/*
 * Runnable that carries one router event and its optional bundle, and passes both to the
 * dispatcher's onEvent when run.
 */
package ru.welvivel.chat.events;

import android.os.Bundle;

class DispatchTask implements Runnable {
  final EventDispatcher dispatcher;
  private final RouterEvent event;
  private final Bundle data;

  DispatchTask (EventDispatcher dispatcher, RouterEvent event, final Bundle data) {
    this.dispatcher = dispatcher;
    this.event = event;
    this.data = data;
  }

  @Override public void run () {
    dispatcher.onEvent (event, data);
  }
}
