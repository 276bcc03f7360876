/*
 * Shows a centred dialog with no title and a transparent background, and dismisses it when App
 * reports state 304 or 305. Before the base show, show marks the window as not focusable and sets
 * system UI visibility flags.
 */
package com.mideto;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mideto.stm32utils.App;

public class TransparentDialog extends Dialog {
    public TransparentDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        // Each dialog registers its own App listener at construction, so every instance reacts to
        // state changes independently.
        App.addListener(state -> handleState(this, state));
    }

    private static void handleState(final TransparentDialog d, final int pState) {
        switch (pState) {
            case 304:
                // Dismisses through superDismiss only while the dialog is showing; all other
                // states are ignored.
                if (d.isShowing())
                    d.superDismiss();
                break;
            case 305:
                if (d.isShowing())
                    d.superDismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public final void show() {
        // The flags are set before super.show, so the window appears without taking input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        super.show();
    }

    // Dismisses through Dialog's own implementation, bypassing overrides
    private void superDismiss() {
        super.dismiss();
    }
}
