/*
 * Periodic task that, on each DelayedRunner tick, has the main head page request its room info
 * again.
 */
package ru.welvivel.chat.ui.chat;

import ru.welvivel.chat.ui.fragment.DelayedRunner;

class ChatHeadRefreshTask extends DelayedRunner {
    final ChatHeadPageMain page;

    ChatHeadRefreshTask(ChatHeadPageMain page) {
        this.page = page;
    }
        @Override
        protected void onTick() {
            page.loadRoomInfo();
        }
    }
