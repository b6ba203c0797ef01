/*
 * Routes clicks on the profile fragment's color swatch to pickColor and ignores clicks from any
 * other view.
 */
package ru.welvivel.chat.ui;

import android.view.View;

class ColorPickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	ColorPickListener(ProfileFragment fr) {
		fragment = fr;
	}

	public void onClick(View v) {
		if (v == fragment.colorView) {
			fragment.pickColor();
		}
	}
}
