/*
 * One click listener is shared by the footer's views, and it tells them apart by comparing each
 * view with the fragment's fields. The private and ignore buttons are also registered here but
 * match no branch; their checks reach PanelCheckListener instead.
 */
package ru.welvivel.chat.ui.chat;

import android.view.View;

class ChatFooterClickListener implements View.OnClickListener {

	final ChatFooterFragment footerFragment;

	ChatFooterClickListener(ChatFooterFragment fragment) {
		this.footerFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == footerFragment.sendButton) {
			footerFragment.sendMessage();
		}
		else if (v == footerFragment.smileTextView) {
			footerFragment.getChatActivity().toggleSmiles();
		}
		else if (v == footerFragment.addButton) {
			// the add button has no action
		}
		else if (v == footerFragment.clearButton) {
			footerFragment.resetInput();
		}
	}
}
