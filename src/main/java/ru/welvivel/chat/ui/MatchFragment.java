/*
 * Inflates the home screen and wires the menu toggle and the match button to one click listener
 * bound to this fragment. It keeps the three choice buttons in a fixed order. The package-private
 * join methods post request packets through the presenter base.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.Random;

import ru.welvivel.chat.R;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.protocol.SimplePacket;
import ru.welvivel.chat.ui.fragment.PresenterFragment;

/**
 * The home screen: choose a one-to-one chat with a stranger, the common room, or either.
 */
public class MatchFragment extends PresenterFragment {
	View toggleView;
	View matchButton;
	CompoundButton[] choiceButtons;
	final Random random = new Random();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		View content = inflater.inflate(R.layout.ui_match_fragment, container, false);
		View.OnClickListener listener = new MatchClickListener(this);
		toggleView = content.findViewById(R.id.btn_menu);
		toggleView.setOnClickListener(listener);
		matchButton = content.findViewById(R.id.btn_match);
		matchButton.setOnClickListener(listener);
		// The array order is one, any, room, and code that indexes choiceButtons relies on it.
		choiceButtons = new CompoundButton[]{(CompoundButton) content.findViewById(R.id.rb_match_one),
				(CompoundButton) content.findViewById(R.id.rb_match_any),
				(CompoundButton) content.findViewById(R.id.rb_match_room)};
		return content;
	}

	@Override
	public void init() {
	}

	/** A one-to-one chat with a stranger. */
	final void joinChat() {
		postEvent(new SimplePacket(RequestType.JOIN));
	}

	/** The fullest common room. */
	final void joinFullestRoom() {
		postEvent(new SimplePacket(RequestType.JOIN_IN_ROOM_BIG));
	}
}
