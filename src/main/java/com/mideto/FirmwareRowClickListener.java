package com.mideto;

import android.view.View;

public final class FirmwareRowClickListener implements View.OnClickListener {
    public final FirmwareViewHolder target;
    public final int index;
    public final MarkerInterface holder;

    public FirmwareRowClickListener(FirmwareViewHolder target, int index, MarkerInterface holder) {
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
