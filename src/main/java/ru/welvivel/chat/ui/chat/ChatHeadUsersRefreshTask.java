/*
 * On each DelayedRunner tick, has the users page request its user list again, so the list in the
 * chat head stays current.
 */
package ru.welvivel.chat.ui.chat;

import ru.welvivel.chat.ui.fragment.DelayedRunner;

    class ChatHeadUsersRefreshTask extends DelayedRunner {
        final ChatHeadPageUsers page;

        ChatHeadUsersRefreshTask(ChatHeadPageUsers page) {
            this.page = page;
        }

        @Override
        protected void onTick() {
            page.requestUsersList();
        }
    }
