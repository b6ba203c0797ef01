/*
 * Caches a user row's name view so getView can skip repeated lookups.
 */
package ru.welvivel.chat.ui.chat;

import android.widget.TextView;

class UserItemViewHolder {
    TextView nameText;
}
