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
	
	private VolumeController tracker;
	private RoomKind mode;
	private RoomName category;
	private int position;
	private SoundSet currentView;
	private SoundSet defaultView;
	
	public DefaultChatSession(Session session) {

		tracker = VolumeController.getInstance();
		defaultView = new BaseSoundSet();
		currentView = defaultView;
		
		// The base set is loaded at construction, so sounds work before any switchMode call.
		tracker.load(defaultView, Chat.getInstance());
	}

	@Override
	public SoundSet getCurrentView() {
		return currentView;
	}

	@Override
	public void sendMessage(int style) {
		// The index is set before playing, so the send sound follows the chosen style.
		currentView.setIndex(style);
		tracker.play(EventType.SEND_MESSAGE);
	}
	
	@Override
	public void switchMode(RoomKind mode, RoomName category, int position) {
		this.mode = mode;
		this.category = category;

		if(category == RoomName.CATS) {
			// A fresh CatSoundSet is built on each switch to CATS. Its index comes from the
			// argument, not from the stored position field.
			currentView = new CatSoundSet();
			currentView.setIndex(position);
			
			tracker.load(currentView, Chat.getInstance());
		}
		else {
			currentView = defaultView;
			tracker.load(defaultView, Chat.getInstance());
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
