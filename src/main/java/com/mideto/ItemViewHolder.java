/*
 * Holds a row's title TextView in the view tag so DropdownAdapter.getView finds it again without a
 * lookup.
 */
package com.mideto;

import android.widget.TextView;

public final class ItemViewHolder {
    public final TextView titleView;

    public ItemViewHolder(TextView titleView) {
        this.titleView = titleView;
    }
}
