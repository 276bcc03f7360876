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

/**
 * kind picks the action; target must be the type that case casts to, or run throws
 * ClassCastException.
 */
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
                ActivityCompat.a((Activity) this.target);
                return;
            case 1:
                Carousel.a((Carousel) this.target);
                return;
            case 2:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 3:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 4:
                UsbDeviceScanTask task = (UsbDeviceScanTask) this.target;
                // Reports state 20 only when the owner has a listener; otherwise does nothing.
                if (((UsbConnection) task.owner).listener != null) {
                    ((UsbConnection) task.owner).listener.onStateChanged(20);
                    return;
                }
                return;
            case 5:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            case 6:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 7:
                ViewKt.a((Function0) this.target);
                return;
            // Any kind outside 0 to 7 lands here, so target must be a WorkInitializer.
            default:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
        }
    }
}
