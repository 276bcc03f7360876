/*
 * DropdownAdapter backed by a string array. Each row is inflated from a layout the caller
 * supplies, and the string is placed in that layout's titleText view. A null array counts as
 * empty, so getCount returns 0, getLabel returns null and getItems returns an empty list.
 */
package com.mideto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mideto.stm32utils.R;

import java.util.ArrayList;

public final class StringArrayAdapter extends DropdownAdapter {
    public final Context context2;
    public final String[] items;
    /**
     * Row layout resource ID, which must contain a TextView with the id titleText.
     */
    public final int layoutResource;

    public StringArrayAdapter(Context context, int i, String[] strArr) {
        super(context);
        this.layoutResource = i;
        this.context2 = context;
        this.items = strArr;
    }

    @Override // com.mideto.DropdownAdapter
    public final String getLabel(int i) {
        String[] strArr = this.items;
        if (strArr == null) {
            return null;
        }
        return strArr[i];
    }

    @Override // com.mideto.DropdownAdapter
    public final ArrayList getItems() {
        ArrayList arrayList = new ArrayList();
        // Bounded by getCount, so a null array yields an empty list without indexing items.
        for (int i = 0; i < getCount(); i++) {
            arrayList.add(this.items[i]);
        }
        return arrayList;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        String[] strArr = this.items;
        if (strArr == null) {
            return 0;
        }
        return strArr.length;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Indexes the array directly, so an out-of-range position throws
        // ArrayIndexOutOfBoundsException.
        return this.items[i];
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The position serves as the ID, so IDs stay stable only while the array order is
        // unchanged.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is passed and inflates only otherwise; attachToRoot false
        // leaves adding the row to the parent.
        if (view == null) {
            view = LayoutInflater.from(this.context2).inflate(this.layoutResource, viewGroup, false);
        }
        String[] strArr = this.items;
        // For a position past the array end, the row is returned with whatever text it already
        // held.
        if (i < strArr.length) {
            ((TextView) view.findViewById(R.id.titleText)).setText(strArr[i]);
        }
        return view;
    }
}
