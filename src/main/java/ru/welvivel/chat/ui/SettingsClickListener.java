/*
 * Routes clicks on the settings fragment's sound switch, language switch and clear button to their
 * handlers; any other view is ignored.
 */
package ru.welvivel.chat.ui;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	SettingsClickListener(SettingsFragment fr) {
		fragment = fr;
	}

	public void onClick(View v) {
		if (v == fragment.soundSwitch) {
			fragment.toggleSound();
		}
		else if (v == fragment.languageSwitch) {
			fragment.toggleLanguage();
		}
		else if (v == fragment.clearButton) {
			fragment.disableClear();
		}
	}
}
