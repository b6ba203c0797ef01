/*
 * Shows ads in the chat activity whenever the empty head page is touched; returning false lets
 * other handlers still receive the touch.
 */
package ru.welvivel.chat.ui.chat;

import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener {
    final ChatHeadPageEmpty page;

    PageTouchListener(ChatHeadPageEmpty page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        page.getChatActivity().setAdsVisible(true);
        return false;
    }

}
