/*
 * Listener that accepts any event and does nothing. ChatRouter creates one as its presenter.
 */
package ru.welvivel.chat.events;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;

class EmptyResultListener implements ChatEventListener {
  final ChatRouter router;

  EmptyResultListener (ChatRouter router) {
    this.router = router;
  }

  @Override public void handleEvent (AppEvent response) {
  }
}
