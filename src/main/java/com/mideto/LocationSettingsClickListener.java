/*
 * Handles a dialog button click. The click may open the system location settings screen, and it
 * always dismisses the dialog.
 */
package com.mideto;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.mideto.stm32utils.MainActivity;

public final class LocationSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final FunctionAdapter helper;
    public final CustomDialog dialog;

    public LocationSettingsClickListener(FunctionAdapter ioFunction, CustomDialog customDialog) {
        mode = 0;
        this.helper = ioFunction;
        this.dialog = customDialog;
    }

    public LocationSettingsClickListener(CustomDialog customDialog) {
        // This constructor leaves helper null, so in this mode a click only dismisses the dialog.
        mode = 1;
        this.helper = null;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing; the behaviour differs only through helper, which the
        // chosen constructor sets.
        switch (mode) {
            case 0:
                if (helper != null) {
                    // Request code 2 tells MainActivity's result handler that the settings screen
                    // returned. MainActivity.instance must be set before the click.
                    MainActivity.instance.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
                }
                dialog.dismiss();
                break;
            default:
                if (helper != null) {
                    MainActivity.instance.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
                }
                dialog.dismiss();
                break;

        }

    }
}
