/*
 * Caches one room row's title, text, button and icon views for reuse.
 */
package ru.welvivel.chat.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder {
    TextView title;
    TextView text;
    Button button;
    ImageView icon;
}
