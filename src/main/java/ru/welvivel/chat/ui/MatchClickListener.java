package ru.welvivel.chat.ui;

import android.view.View;

import ru.welvivel.chat.ui.fragment.Toggleable;

/**
 * Index 0 joins a one-to-one chat and index 2 the fullest room. Any other checked state,
 * including none at all, falls through to a random choice.
 */
class MatchClickListener implements View.OnClickListener {
	final MatchFragment fragment;

	MatchClickListener(MatchFragment fr) {
		fragment = fr;
	}

	public void onClick(View v) {
		if (v == fragment.toggleView) {
			((Toggleable) fragment.getActivity()).toggle();
		}
		else if (v == fragment.matchButton) {
			if (fragment.choiceButtons[0].isChecked()) {
				fragment.joinChat();
			}
			else if (fragment.choiceButtons[2].isChecked()) {
				fragment.joinFullestRoom();
			}
			else {
				// Neither side chosen: pick one at random
				if (fragment.random.nextBoolean()) {
					fragment.joinChat();
				}
				else {
					fragment.joinFullestRoom();
				}
			}
		}
	}
}
