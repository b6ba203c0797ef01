/*
 * Adapter that draws each user profile as one colored name row, reusing recycled rows through a
 * view holder stored as the view tag.
 */
package ru.welvivel.chat.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.welvivel.chat.R;
import ru.welvivel.chat.profile.UserProfile;

public class UserListAdapter extends ArrayAdapter {

	private LayoutInflater inflater;

	public UserListAdapter(Context context, int textViewResourceId, List users) {
		super(context, textViewResourceId, 0, users);
		inflater = LayoutInflater.from(context);
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserItemViewHolder holder;
        // A new row is inflated only when none is recycled. The holder sits in the untagged slot
        // while the login goes under R.id.user_id, so the two tags never collide.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.chat_head_user_item, parent, false);
            holder = new UserItemViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (UserItemViewHolder) convertView.getTag();
        }
        UserProfile user = (UserProfile) getItem(position);
        // A null item leaves a recycled row showing the previous user's name and login.
        if(user != null) {
            holder.nameText.setText(user.getName());
            holder.nameText.setTextColor(user.getColor());
            convertView.setTag(R.id.user_id, user.getLogin());
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

}
