package ru.welvivel.chat.state;

import ru.welvivel.chat.room.Room2;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.sound.SoundSet;

/**
 * Per-room sound set and list position for the active chat.
 */
public interface ChatSession {
	SoundSet getCurrentView();
	void sendMessage(int style);
	void switchMode(RoomKind mode, Room2 category, int pos);
	int getPosition();
	void setPosition(int pos);
}
