/*
 * Updates the footer's input hint whenever either radio panel changes its checked button.
 */
package ru.welvivel.chat.ui.chat;

import android.widget.RadioGroup;

class PanelCheckListener implements RadioGroup.OnCheckedChangeListener {

	final ChatFooterFragment footerFragment;

	PanelCheckListener(ChatFooterFragment fragment) {
		this.footerFragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// -1 means the group was cleared, as in resetInput and showSelectedUser, so the hint
		// stays.
		if (checkedId != -1) {
    		String hint = footerFragment.getHintForPanel(checkedId);
    		footerFragment.messageInput.setHint(hint);
		}
	}
}
