/*
 * Contract for session sound and room mode: the active sound set, message sounds, mode switching
 * and a stored position.
 */
package ru.welvivel.chat.state;

import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.sound.SoundSet;

public interface ChatSession {
	SoundSet getSoundSet();
	void playMessageSound(int style);
	void switchMode(RoomKind mode, RoomName category, int pos);
	int getPosition();
	void setPosition(int pos);
}
