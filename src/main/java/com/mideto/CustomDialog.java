/*
 * Builds a TransparentDialog and installs layout dialog_custom in the constructor, so the layout's
 * views can be looked up as soon as the dialog exists.
 */
package com.mideto;

import android.content.Context;

import com.mideto.stm32utils.R;

/**
 * The transparent dialog with the title, message, OK and Cancel of layout dialog_custom.
 */
public final class CustomDialog extends TransparentDialog {
    public CustomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_custom);
    }
}
