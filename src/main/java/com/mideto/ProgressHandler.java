/*
 * Android Handler that, for any message, rebuilds the subText of a WarningViewProgress from its
 * fields and then asks the view to lay out and redraw. The message contents are not read.
 */
package com.mideto;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mideto.views.WarningViewProgress;

public final class ProgressHandler extends Handler {
    public final WarningViewProgress view;

    public ProgressHandler(WarningViewProgress view) {
        // The no-argument super() binds to the Looper of the constructing thread, so handleMessage
        // runs on that thread.
        super();
        this.view = view;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        String str;
        WarningViewProgress warningViewProgress = view;
        // With no maximum, shows elapsedTime as milliseconds in minutes : seconds . millis, hours
        // dropped; 125430 gives "02 : 05 . 430".
        if (warningViewProgress.maxProgress == 0) {
            long j = this.view.elapsedTime;
            str = String.format("%02d : %02d . %03d", Long.valueOf((j / 1000) % 3600 / 60), Long.valueOf((j / 1000) % 60), Long.valueOf(j % 1000));
        } else {
            // With a maximum set, progress 30 and maximum 100 give "30 / 100".
            str = warningViewProgress.progress + " / " + warningViewProgress.maxProgress;
        }
        warningViewProgress.subText = str;
        WarningViewProgress view = this.view;
        // Both calls are made so the new subText is measured and drawn.
        view.requestLayout();
        view.invalidate();
    }

}
