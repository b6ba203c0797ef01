/*
 * Sends a write notice packet through the given client each time text is inserted in the watched
 * field.
 */
package ru.welvivel.chat.text;

import android.text.Editable;
import android.text.TextWatcher;

import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.protocol.SimplePacket;
import ru.welvivel.core.events.ChatClient;

/**
 * Tells the client each time characters are typed, so the partner sees the typing notice.
 */
class ClientTextWatcher implements TextWatcher {

	private final ChatClient client;

	ClientTextWatcher(ChatClient client) {
		this.client = client;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only insertions count: deleting leaves count at 0 and sends nothing, while each typed
		// key sends one packet.
		if (count > 0) {
			client.send(new SimplePacket(RequestType.SEND_MESSAGE_WRITE));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
