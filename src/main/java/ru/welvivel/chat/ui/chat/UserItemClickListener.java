/*
 * When a row of the users list is tapped, takes the profile at that row position from the adapter
 * and selects it in the chat activity.
 */
package ru.welvivel.chat.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import ru.welvivel.chat.profile.UserProfile;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final ChatHeadPageUsers page;

    UserItemClickListener(ChatHeadPageUsers page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        UserProfile user = (UserProfile) page.userAdapter.getItem(position);
        page.getChatActivity().selectUser(user);
    }
}
