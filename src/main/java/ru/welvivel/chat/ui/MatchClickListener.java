package ru.welvivel.chat.ui;

import android.view.View;

import ru.welvivel.chat.ui.fragment.Toggleable;

/**
 * Index 0 accepts and index 2 declines. Any other checked state, including none at all, falls
 * through to a random choice.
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
				fragment.acceptMatch();
			}
			else if (fragment.choiceButtons[2].isChecked()) {
				fragment.declineMatch();
			}
			else {
				// Neither side chosen: pick one at random
				if (fragment.random.nextBoolean()) {
					fragment.acceptMatch();
				}
				else {
					fragment.declineMatch();
				}
			}
		}
	}
}
