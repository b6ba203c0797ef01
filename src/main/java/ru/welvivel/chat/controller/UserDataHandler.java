/*
 * Completes a user data request: it maps the user's login to an id through the SfsManager and
 * looks up the profile stored for that id in the message history. It copies that profile into the
 * request's user object, then executes the request.
 */
package ru.welvivel.chat.controller;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.protocol.ObjectRequest;

class UserDataHandler implements ChatEventListener {
  final ChatService chatService;

  UserDataHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  @Override public void handleEvent (AppEvent cmd) {
    final ObjectRequest objectRequest = (ObjectRequest) cmd;
    final UserProfile user = (UserProfile) objectRequest.getData ().getValue ();
    final int userId = chatService.sfsManager.getUserId (user.getLogin ());
    // The entry exists only if putEntry stored one for this id. Otherwise getEntry returns null.
    final UserProfile stored = chatService.historyStore.getEntry (userId);
    user.copyFrom (stored);
    objectRequest.execute ();
  }
}
