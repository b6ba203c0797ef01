/*
 * Chooses which sound set the VolumeController holds. It starts with the BaseSoundSet and switches
 * to a fresh CatSoundSet whenever switchMode enters the CATS category. Every switch reloads the
 * chosen set into the controller. playMessageSound sets the style index on the current set before
 * playing SEND_MESSAGE.
 */
package ru.welvivel.chat.state;

import ru.welvivel.chat.Chat;
import ru.welvivel.chat.controller.VolumeController;
import ru.welvivel.chat.enums.EventType;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.sound.BaseSoundSet;
import ru.welvivel.chat.sound.CatSoundSet;
import ru.welvivel.chat.sound.SoundSet;

/**
 * Default chat session; loads the sound set that fits the current room.
 */
public class DefaultChatSession implements ChatSession {
	
	private VolumeController volumeController;
	private RoomKind mode;
	private RoomName category;
	private int position;
	private SoundSet currentSet;
	private SoundSet defaultSet;
	
	/**
	 * The default set is loaded into the controller at construction, so sounds can play before any
	 * switchMode call.
	 */
	public DefaultChatSession(Session session) {

		volumeController = VolumeController.getInstance();
		defaultSet = new BaseSoundSet();
		currentSet = defaultSet;
		
		volumeController.load(defaultSet, Chat.getInstance());
	}

	@Override
	public SoundSet getSoundSet() {
		return currentSet;
	}

	@Override
	public void playMessageSound(int style) {
		currentSet.setIndex(style);
		volumeController.play(EventType.SEND_MESSAGE);
	}
	
	@Override
	public void switchMode(RoomKind mode, RoomName category, int position) {
		this.mode = mode;
		this.category = category;

		// Each CATS switch builds a new CatSoundSet, using the given position as its index. Any
		// other category goes back to the single shared default set and loads it again.
		if(category == RoomName.CATS) {
			currentSet = new CatSoundSet();
			currentSet.setIndex(position);
			
			volumeController.load(currentSet, Chat.getInstance());
		}
		else {
			currentSet = defaultSet;
			volumeController.load(defaultSet, Chat.getInstance());
		}
		
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void setPosition(int pos) {
		position = pos;
	}

}
