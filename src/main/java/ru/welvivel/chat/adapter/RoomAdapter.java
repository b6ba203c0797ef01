/*
 * Binds RoomInfo items to room_item rows and reuses inflated rows through a RoomViewHolder kept in
 * each row's tag. Each row shows the room's label and a user count. Its button carries the row's
 * RoomName as its tag, so one shared click listener can tell which room was tapped.
 */
package ru.welvivel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.welvivel.chat.R;
import ru.welvivel.chat.util.ResourceUtils;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomInfo;

public class RoomAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    /**
     * Attached to a button only when its row is first inflated, so it has to be set before rows
     * are drawn; a later change doesn't reach rows that already exist.
     */
    private View.OnClickListener clickListener;

    public RoomAdapter(Context context, int resource, List objects) {
        // The text view id is 0; getView here never calls the superclass version, so
        // ArrayAdapter's own text binding isn't used for these rows.
        super(context, resource, 0, objects);
        this.inflater = LayoutInflater.from(context);
    }

    public RoomName getRoom(int position) {
        // Casts the item to RoomInfo, so the list has to hold RoomInfo objects; any other type
        // throws ClassCastException.
        return ((RoomInfo) getItem(position)).getRoom();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RoomViewHolder holder;
        // при первом обращении, view = null
        if (view == null) {
            view = inflater.inflate(R.layout.room_item, parent, false);
            holder = new RoomViewHolder();
            holder.title = (TextView) view.findViewById(R.id.item_title);
            holder.text = (TextView) view.findViewById(R.id.item_text);
            holder.icon = (ImageView) view.findViewById(R.id.img_user);
            holder.button = (Button) view.findViewById(R.id.item_btn);
            holder.button.setOnClickListener(clickListener);
            view.setTag(holder);
        } else {
            holder = (RoomViewHolder) view.getTag();
        }
        // Set on every bind because a recycled row still carries the tag of the room it showed
        // before.
        holder.button.setTag(getRoom(position));
        RoomInfo inf = ((RoomInfo) getItem(position));
        if (inf != null) {
            String count = String.valueOf(inf.getUserCount());
            // Below 20 seats the seat count is appended, e.g. 5 users of 8 seats give "5 /8", and
            // text and icon show. From 20 up only the user count shows, and text and icon are hidden
            // when the room is empty.
            if (inf.getMaxUsers() < 20) {
                count += " /" + inf.getMaxUsers();
                holder.text.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                if (inf.getUserCount() == 0) {
                    holder.text.setVisibility(View.INVISIBLE);
                    holder.icon.setVisibility(View.INVISIBLE);
                } else {
                    holder.text.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                }
            }
            // The title comes from the room's label resource id, resolved through ResourceUtils
            // rather than through the adapter's context.
            holder.title.setText(ResourceUtils.getString(inf.getRoom().getLabelRes()));
            holder.text.setText(count);
        }
        return view;
    }

}
