/*
 * Base adapter for dropdown lists. Subclasses supply the items and labels, and getView builds each
 * row from the spinner_dropdown_item2 layout, reusing recycled rows through an ItemViewHolder kept
 * in the view tag.
 */
package com.mideto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mideto.stm32utils.R;

import java.util.ArrayList;

public abstract class DropdownAdapter extends BaseAdapter {
    public final Context context;
    public final int textColor;

    public DropdownAdapter(Context context) {
        this.textColor = -1;
        this.context = context;
    }

    public abstract ArrayList getItems();

    public abstract String getLabel(int position);

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView titleView;

        // Inflating, looking up titleText and setting RTL text direction happen only for a new
        // row. A recycled row keeps its holder and these settings, and only its text is replaced.
        if (view == null) {
            Context context = this.context;
            view = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item2, viewGroup, false);
            titleView = (TextView) view.findViewById(R.id.titleText);
            int i = this.textColor;
            if (i >= 0) {
                titleView.setTextColor(i);
            }
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                titleView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            view.setTag(new ItemViewHolder(titleView));
        } else {
            titleView = ((ItemViewHolder) view.getTag()).titleView;
        }

        // The row text comes from getItem(position).toString(), not from getLabel.
        titleView.setText(getItem(position).toString());
        return view;
    }
}
