/*
 * A blank page built in code with no layout, whose touch listener is bound to this fragment.
 */
package ru.welvivel.chat.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.welvivel.chat.ui.fragment.PresenterFragment;

/**
 * The pager's empty page; touching it tells the chat screen.
 */
public class ChatHeadPageEmpty extends PresenterFragment {

    public static ChatHeadPageEmpty newInstance(int position) {
        return new ChatHeadPageEmpty();
    }

    @Override
    public void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare view fills the page, so a touch anywhere on it reaches the listener.
        View view = new View(getActivity());
        view.setOnTouchListener(new PageTouchListener(this));
        return view;
    }
}
