package com.mideto;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int mode;
    public final ContentLoadingProgressBar bar;

    /**
     * The argument order is bar, mode. Each mode passes bar to a different
     * ContentLoadingProgressBar helper.
     */
    public ProgressBarRunnable(ContentLoadingProgressBar bar, int mode) {
        this.mode = mode;
        this.bar = bar;
    }

    @Override
    public final void run() {
        // Modes 0, 1 and 2 each have a branch. Every other value, negatives included, uses the
        // last helper.
        switch(this.mode) {
            case 0:
                ContentLoadingProgressBar.d(this.bar);
                return;
            case 1:
                ContentLoadingProgressBar.c(this.bar);
                return;
            case 2:
                ContentLoadingProgressBar.a(this.bar);
                return;
            default:
                ContentLoadingProgressBar.b(this.bar);
                return;
        }
    }
}
