/*
 * Shows the firmware items of the "Generic" category from a FirmwareManager as RecyclerView rows,
 * each with up to three version buttons, and tracks which row and version are picked. selectItem
 * and selectVersion write the choice into this adapter and into the manager's selectedId and
 * selectedVersion. selectItem also fills the description, status label and donate text in the
 * fragment binding. Rows call back through FirmwareRowClickListener and VersionClickListener. The
 * constructor calls selectItem(null, 0), so row 0 and version 0 are set before any row is bound.
 */
package com.mideto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideto.stm32utils.R;

import java.util.ArrayList;

public final class FirmwareAdapter extends RecyclerView.Adapter {
    /**
     * Stays -1 until the first selectItem call; onBindViewHolder compares it with each position to
     * mark the selected row.
     */
    public int selectedIndex = -1;
    public int selectedVersion = 0;
    /**
     * Handed to every row's click listener in onBindViewHolder; it wraps this adapter.
     */
    public final TaskDispatcher adapterRef = new TaskDispatcher(this, 5);
    public final FirmwareManager manager = new FirmwareManager();
    /**
     * Field initializers run in order, so manager exists before items is read from it.
     */
    public FirmwareItem[] items = manager.getFirmwaresByCategory("Generic");
    public final MainFragmentBinding binding;

    public FirmwareAdapter(MainFragmentBinding binding) {
        this.binding = binding;
        selectItem(null, 0);
    }

    /**
     * Clears all three version buttons, then highlights the chosen one. When the selected row has
     * no file list, the version falls back to 0 and no view is touched. An index that is too large
     * is clamped: with two files, a request for 2 becomes 1 and the second button lights up.
     */
    public final void selectVersion(FirmwareViewHolder viewHolder, int i) {
        FirmwareItem[] currentItems = this.items;
        ArrayList files;
        if (currentItems == null || this.selectedIndex >= currentItems.length || (files = currentItems[this.selectedIndex].files) == null || files.isEmpty()) {
            this.selectedVersion = 0;
            this.manager.selectedVersion = 0;
            return;
        }
        if (i >= files.size()) {
            // Clamp to the last available version
            i = files.size() - 1;
        }
        this.selectedVersion = i;
        // manager.selectedVersion is kept equal to selectedVersion.
        this.manager.selectedVersion = i;
        viewHolder.version1.setBackgroundResource(R.drawable.btn_firmware);
        viewHolder.version2.setBackgroundResource(R.drawable.btn_firmware);
        viewHolder.version3.setBackgroundResource(R.drawable.btn_firmware);
        // Entries marked checked get btn_firmware_on_y; the others get btn_firmware_on.
        int i2 = ((FirmwareEntry) this.items[this.selectedIndex].files.get(i)).checked ? R.drawable.btn_firmware_on_y : R.drawable.btn_firmware_on;
        if (i == 0) {
            viewHolder.version1.setBackgroundResource(i2);
            return;
        }
        if (i == 1) {
            viewHolder.version2.setBackgroundResource(i2);
        } else {
            // An index above 2 has no button, so all three buttons stay plain.
            if (i != 2) {
                return;
            }
            viewHolder.version3.setBackgroundResource(i2);
        }
    }

    /**
     * Refreshes the previously selected row, stores the new item's id in the manager and updates
     * the binding from that item. With a holder, the current version is reapplied to that row and
     * its version strip is shown. Without one, as in the constructor, the version resets to 0.
     */
    public final void selectItem(FirmwareViewHolder viewHolder, int i) {
        if (this.selectedIndex != i) {
            // Rebinding the old position clears its selected look, because onBindViewHolder
            // derives selection from selectedIndex.
            notifyItemChanged(this.selectedIndex);
            this.selectedIndex = i;
        }
        if (this.items.length > 0) {
            this.manager.selectedId = this.items[i].id;
        }
        int length = this.items.length;
        MainFragmentBinding mainFragmentBinding = this.binding;
        if (length > 0) {
            mainFragmentBinding.googleplayText.setText(this.items[i].description);
            String str = this.items[i].article;
            // The literal string "null" counts as no article, just as null and empty do.
            if (str == null || str.isEmpty() || str.equals("null")) {
                mainFragmentBinding.statusLabel.setVisibility(View.GONE);
            } else {
                mainFragmentBinding.statusLabel.setVisibility(View.VISIBLE);
            }
            FirmwareItem item = this.items[i];
            // Shown when the item has at least one file or exists in assets.
            if (item.files.size() > 0 || item.existsInAssets()) {
                mainFragmentBinding.donateThanksText.setVisibility(View.VISIBLE);
            } else {
                mainFragmentBinding.donateThanksText.setVisibility(View.GONE);
            }
        } else {
            mainFragmentBinding.googleplayText.setText("");
            mainFragmentBinding.statusLabel.setVisibility(View.GONE);
            mainFragmentBinding.donateThanksText.setVisibility(View.GONE);
        }
        if (viewHolder != null) {
            selectVersion(viewHolder, this.selectedVersion);
            viewHolder.versionLayout.setVisibility(View.VISIBLE);
        } else {
            this.selectedVersion = 0;
            this.manager.selectedVersion = 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FirmwareViewHolder firmwareViewHolder = (FirmwareViewHolder) viewHolder;
        firmwareViewHolder.title.setText(this.items[i].title);
        firmwareViewHolder.info.setText(this.items[i].subtitle);
        // The version strip starts collapsed on every bind; selectItem shows it again when the row
        // is clicked.
        firmwareViewHolder.versionLayout.setVisibility(View.GONE);
        ArrayList files = this.items[i].files;
        TextView textView = firmwareViewHolder.version1;
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = firmwareViewHolder.version2;
        textView2.setVisibility(View.VISIBLE);
        TextView textView3 = firmwareViewHolder.version3;
        textView3.setVisibility(View.VISIBLE);
        // With no files, the first button reads "N/A". With two files, the third button is hidden.
        textView.setText(files.size() > 0 ? ((FirmwareEntry) files.get(0)).name : "N/A");
        if (files.size() > 1) {
            textView2.setText(((FirmwareEntry) files.get(1)).name);
        } else {
            textView2.setVisibility(View.GONE);
        }
        if (files.size() > 2) {
            textView3.setText(((FirmwareEntry) files.get(2)).name);
        } else {
            textView3.setVisibility(View.GONE);
        }
        firmwareViewHolder.itemLayout.setOnClickListener(new FirmwareRowClickListener(firmwareViewHolder, i, this.adapterRef));
        firmwareViewHolder.itemLayout.setSelected(this.selectedIndex == i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new FirmwareViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diy_item, viewGroup, false));
    }
}
