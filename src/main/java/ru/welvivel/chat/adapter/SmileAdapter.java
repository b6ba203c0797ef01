/*
 * Binds smile strings to smile_item cells and reuses inflated cells through a SmileViewHolder kept
 * in each cell's tag. Each text view gets the FontManager typeface and the shared click listener.
 * It also stores its smile string under the R.id.smile_string tag key, so the listener can read
 * which smile was tapped.
 */
package ru.welvivel.chat.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.welvivel.chat.R;
import ru.welvivel.chat.controller.FontManager;

public class SmileAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private Typeface typeface;
    private View.OnClickListener clickListener;

    public SmileAdapter(Context context, int resource, List objects) {
        super(context, resource, 0, objects);
        this.inflater = LayoutInflater.from(context);
        // Read once, at construction; cells keep this value even if FontManager's typeface changes
        // later.
        this.typeface = FontManager.getTypeface();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SmileViewHolder holder;
        // при первом обращении, view = null
        if (view == null) {
            view = inflater.inflate(R.layout.smile_item, parent, false);
            holder = new SmileViewHolder();
            holder.text = (TextView) view.findViewById(R.id.item_smile);
            holder.text.setTypeface(typeface);
            // Attached only when a cell is inflated, so setClickListener has to be called before
            // the first cells are drawn.
            holder.text.setOnClickListener(clickListener);
            view.setTag(holder);
        } else {
            holder = (SmileViewHolder) view.getTag();
        }
        String smile = (String) getItem(position);
        // A null item leaves a recycled cell's old text and smile tag in place.
        if (smile != null) {
            holder.text.setText(smile);
            holder.text.setTag(R.id.smile_string, smile);
        }
        return view;
    }

}
