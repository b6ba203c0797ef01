/*
 * Builds text watchers that turn typing into chat events on a given dispatcher.
 */
package ru.welvivel.chat.factory;

import android.text.Editable;
import android.text.TextWatcher;

import ru.welvivel.api.events.IDispatcher;
import ru.welvivel.chat.event.ChatEvent;

public class ChatFactory {

	/**
	 * A watcher that dispatches a typing notice each time characters are typed.
	 */
	public static TextWatcher createTextChangedListener(final IDispatcher dispatcher) {
		return new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// count is the number of characters inserted, so deleting sends nothing, and
				// pasting five characters sends one event.
				if (count > 0) {
					dispatcher.dispatchEvent(new ChatEvent(ChatEvent.SEND_MESSAGE_WRITE));
				}
			}

			public void afterTextChanged(Editable s) {
			}
		};
	}
}
