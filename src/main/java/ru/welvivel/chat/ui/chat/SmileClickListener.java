/*
 * Passes the string stored under the clicked view's smile_string tag to the fragment's
 * smileListener, which inserts that smile.
 */
package ru.welvivel.chat.ui.chat;

import android.view.View;

import ru.welvivel.chat.R;

/*package*/class SmileClickListener implements View.OnClickListener {

	final SmileFragment fragment;

	SmileClickListener(SmileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String smile = (String) view.getTag(R.id.smile_string);
		fragment.smileListener.insertSmile(smile);
	}
}
