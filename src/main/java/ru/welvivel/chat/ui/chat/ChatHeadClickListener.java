/*
 * Dispatches clicks from the main head page by comparing the clicked view against that page's list
 * toggle, sound toggle and exit button; any other view is ignored.
 */
package ru.welvivel.chat.ui.chat;

import android.view.View;

class ChatHeadClickListener implements View.OnClickListener {
    final ChatHeadPageMain page;

    ChatHeadClickListener(ChatHeadPageMain page) {
        this.page = page;
    }
        @Override
        public void onClick(View view) {
            if(view == page.listToggle) {
                page.onListToggled();
            } else if(view == page.soundToggle) {
                page.toggleSound();
            } else if(view == page.exitButton) {
                page.getChatActivity().trackExit();
            }
        }
    }
