/*
 * Forwards each click to an IndexedClickListener together with a fixed position and the clicked
 * view.
 */
package com.mideto;

import android.view.View;

public final class IndexedClickHandler implements View.OnClickListener {
    public final IndexedClickListener listener;
    /**
     * Captured at construction, so a reused view needs a new handler to report a different
     * position.
     */
    public final int position;

    public IndexedClickHandler(IndexedClickListener indexedClickListener, int i) {
        this.listener = indexedClickListener;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
