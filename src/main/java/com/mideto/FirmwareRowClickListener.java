/*
 * Forwards a row click to the adapter's selectItem with the holder and the index captured when the
 * listener was built.
 */
package com.mideto;

import android.view.View;

public final class FirmwareRowClickListener implements View.OnClickListener {
    public final FirmwareViewHolder viewHolder;
    public final int index;
    public final MarkerInterface adapterRef;

    public FirmwareRowClickListener(FirmwareViewHolder viewHolder, int index, MarkerInterface adapterRef) {
        this.viewHolder = viewHolder;
        // The index is fixed here, so if the row moves, selectItem still receives the old position
        // until a new listener is made.
        this.index = index;
        this.adapterRef = adapterRef;
    }

    /**
     * adapterRef must be a TaskDispatcher whose target is a FirmwareAdapter. Otherwise every click
     * throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        ((FirmwareAdapter)(((TaskDispatcher) adapterRef).target)).selectItem(viewHolder, index);
    }
}
