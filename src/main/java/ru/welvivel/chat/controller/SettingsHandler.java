/*
 * One listener for the three settings request names, told apart by a case-insensitive name match.
 * Any other name falls through and is ignored. SET_SETTINGS applies filter, text size, sound and
 * optional ignore clearing. SAVE_SHARED persists the session's current values. SET_PROFILE copies
 * profile data into the session's user info.
 */
package ru.welvivel.chat.controller;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.Chat;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.state.UserPreferences;
import ru.welvivel.chat.ui.ProfileData;
import ru.welvivel.chat.ui.SettingsData;

class SettingsHandler implements ChatEventListener {
  final ChatService chatService;

  SettingsHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  @Override public void handleEvent (AppEvent cmd) {
    final String event = cmd.getName ();
    if (event.equalsIgnoreCase (RequestType.SET_SETTINGS.toString ())) {
      final ParamsPacket paramsPacket = (ParamsPacket) cmd;
      final SettingsData settings = (SettingsData) paramsPacket.getParam (PacketField.APP_SETTINGS);
      // The filter, text size and sound flag are applied on every call. The ignore list is cleared
      // only when requested.
      chatService.session.getUserInfo ().applyFilter (settings);
      // Текущий шрифт
      chatService.session.setTextSize (settings.textSize);
      // Воспроизведение звука
      chatService.volumeController.setEnabled (settings.soundEnabled);
      if (settings.ignoreCleared) {
        chatService.sfsManager.clearIgnored ();
      }
    } else if (event.equalsIgnoreCase (RequestType.SAVE_SHARED.toString ())) {
      // Writes whatever the session holds at this moment, so values reach storage only if a
      // SET_SETTINGS or SET_PROFILE was handled before.
      UserPreferences.saveUserSettings (Chat.getInstance (), chatService.session);
    } else if (event.equalsIgnoreCase (RequestType.SET_PROFILE.toString ())) {
      final ParamsPacket paramsPacket = (ParamsPacket) cmd;
      final ProfileData profile = (ProfileData) paramsPacket.getParam (PacketField.APP_PROFILE);
      chatService.session.getUserInfo ().applyUserData (profile);
    }
  }
}
