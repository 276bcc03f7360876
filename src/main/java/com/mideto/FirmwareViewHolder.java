/*
 * Holds the views of one firmware row. Its three version buttons are wired to VersionClickListener
 * kinds 0, 1 and 2, which call adapter.selectVersion with this holder and the matching index.
 */
package com.mideto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideto.stm32utils.R;

public final class FirmwareViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that version clicks can reach the owning adapter's selection state.
     */
    public final FirmwareAdapter adapter;
    public final RelativeLayout itemLayout;
    public final TextView title;
    public final TextView info;
    public final TextView version1;
    public final TextView version2;
    public final TextView version3;
    public final LinearLayout versionLayout;

    public FirmwareViewHolder(FirmwareAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
        this.title = (TextView) view.findViewById(androidx.loader.R.id.title);
        this.info = (TextView) view.findViewById(androidx.loader.R.id.info);
        this.versionLayout = (LinearLayout) view.findViewById(R.id.versionLayout);
        this.version1 = (TextView) view.findViewById(R.id.v1);
        this.version2 = (TextView) view.findViewById(R.id.v2);
        this.version3 = (TextView) view.findViewById(R.id.v3);
        // The kind passed here is the index selectVersion receives, so version1 selects index 0.
        this.version1.setOnClickListener(new VersionClickListener(this, 0));
        this.version2.setOnClickListener(new VersionClickListener(this, 1));
        this.version3.setOnClickListener(new VersionClickListener(this, 2));
    }
}
