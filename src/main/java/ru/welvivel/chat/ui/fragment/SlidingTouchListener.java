/*
 * Handles touches on the content container. It computes the view's hit rectangle, shifted by the
 * view's scroll offset. A touch inside that rectangle is consumed; any other touch goes to the
 * view's own onTouchEvent.
 */
package ru.welvivel.chat.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SlidingTouchListener implements View.OnTouchListener {

    final SlidingMenuActivity host;

    SlidingTouchListener(SlidingMenuActivity host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        view.getHitRect(host.hitRect);
        // Shifts the rectangle by the negative scroll so it tracks where the slid content is
        // drawn.
        host.hitRect.offset(-view.getScrollX(), -view.getScrollY());
        if (!host.hitRect.contains((int) e.getX(), (int) e.getY()))
            return view.onTouchEvent(e);
        return true;
    }
}
