/*
 * Updates the activity's progress view from a fixed kind and progress value, and is meant to be
 * posted to the UI thread.
 */
package com.mideto;

import android.graphics.Color;

import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final int progress;
    public final MainActivity activity;

    public ProgressRunnable(final MainActivity activity, final int kind, final int progress) {
        this.activity = activity;
        this.kind = kind;
        this.progress = progress;
    }

    @Override
    public final void run() {
        final int progress = this.progress;

        // Kind 0 draws in red with the wdata label, kind 1 in green with rdata, and kind 2 in red
        // with edata and 0 as the first argument. Any other kind leaves the view unchanged.
        switch (kind) {
            case 0:
                activity.binding.progressView.update(1, Color.RED, progress, activity.getString(R.string.wdata));
                break;
            case 1:
                activity.binding.progressView.update(1, Color.GREEN, progress, activity.getString(R.string.rdata));
                break;
            case 2:
                activity.binding.progressView.update(0, Color.RED, progress, activity.getString(R.string.edata));
                break;
        }
    }
}
