/*
 * Caches the single smile text view of one cell for reuse.
 */
package ru.welvivel.chat.adapter;

import android.widget.TextView;

class SmileViewHolder {
    TextView text;
}
