/*
 * Runnable that performs one fixed action on target, chosen by kind. Kind 0 recreates an Activity,
 * 1 refreshes a Carousel and 2 invalidates a ComponentActivity's menu. Kinds 3 and 5 forward a
 * back press to a dialog or a dispatcher. Kind 4 reports state 20 to the listener of a
 * UsbDeviceScanTask's owner, 6 runs the pause and stop checks of ProcessLifecycleOwner, and 7
 * invokes a Function0. Any other kind makes WorkInitializer schedule its contexts. target's type
 * must match kind, or run throws ClassCastException.
 */
package com.mideto;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import kotlin.jvm.functions.Function0;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(
        Object target,
        int i
    ) {
        this.kind = i;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityCompat.recreate((Activity) this.target);
                return;
            case 1:
                ((Carousel) this.target).refresh();
                return;
            case 2:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 3:
                ((ComponentDialog) this.target).onBackPressed();
                return;
            case 4:
                UsbDeviceScanTask task = (UsbDeviceScanTask) this.target;
                // The owner is cast to BluetoothUsbManager; when it has no listener, the run does
                // nothing.
                if (((BluetoothUsbManager) task.owner).listener != null) {
                    ((BluetoothUsbManager) task.owner).listener.onStateChanged(20);
                    return;
                }
                return;
            case 5:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            case 6:
                ((ProcessLifecycleOwner) this.target).dispatchPauseIfNeeded$lifecycle_process_release();
                ((ProcessLifecycleOwner) this.target).dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 7:
                ((Function0) this.target).invoke();
                return;
            default:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                return;
        }
    }
}
