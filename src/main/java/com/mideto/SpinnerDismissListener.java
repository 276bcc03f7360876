/*
 * Popup dismiss callback bound at construction to one MaterialSpinner. onDismiss reads the
 * spinner's nothingSelected flag and changes no state.
 */
package com.mideto;

import android.widget.PopupWindow;

import com.mideto.stm32utils.ui.materialspinner.MaterialSpinner;

public final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    public final MaterialSpinner spinner;

    public SpinnerDismissListener(MaterialSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        MaterialSpinner materialSpinner = this.spinner;
        if (materialSpinner.nothingSelected) {
            materialSpinner.getClass();
        }
    }
}
