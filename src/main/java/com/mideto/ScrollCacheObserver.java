/*
 * Adapter data observer tied to one FastScrollRecyclerView. Every change notification, whole-list
 * or ranged, with or without payload, triggers the same action: calling clear() on the view's g
 * field.
 */
package com.mideto;

import androidx.recyclerview.widget.RecyclerView;

import com.mideto.views.recyclerview_fastscroll.views.FastScrollRecyclerView;

public final class ScrollCacheObserver extends RecyclerView.AdapterDataObserver {
    public final FastScrollRecyclerView view;

    public ScrollCacheObserver(FastScrollRecyclerView recyclerView) {
        this.view = recyclerView;
    }

    public final void invalidateCache() {
        FastScrollRecyclerView recyclerView = this.view;
        // Positions, counts and payloads are ignored, so any change, however small, empties it
        // completely.
        recyclerView.g.clear();
    }

    @Override
    public void onChanged() {
        invalidateCache();
    }

    @Override
    public void onItemRangeChanged(int i, int i2) {
        invalidateCache();
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        invalidateCache();
    }

    @Override
    public void onItemRangeMoved(int i, int i2, int i3) {
        invalidateCache();
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        invalidateCache();
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        invalidateCache();
    }
}
