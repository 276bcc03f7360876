package com.mideto;

import android.view.View;

public final class IndexedClickListener2 implements View.OnClickListener {
    public final FirmwareViewHolder target;
    public final int index;
    public final MarkerInterface holder;

    public IndexedClickListener2(FirmwareViewHolder target, int index, MarkerInterface holder) {
        this.target = target;
        this.index = index;
        this.holder = holder;
    }

    /**
     * holder must be a TaskDispatcher whose target is a FirmwareAdapter. Otherwise every click
     * throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        ((FirmwareAdapter)(((TaskDispatcher) holder).target)).selectItem(target, index);
    }
}
