package com.mideto;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int mode;
    public final ContentLoadingProgressBar bar;

    /**
     * The argument order is bar, mode. Modes 1 and 2 hide bar; mode 0 and every other mode
     * show it.
     */
    public ProgressBarRunnable(ContentLoadingProgressBar bar, int mode) {
        this.mode = mode;
        this.bar = bar;
    }

    @Override
    public final void run() {
        // Modes 0, 1 and 2 each have a branch. Every other value, negatives included, uses the
        // last branch.
        switch(this.mode) {
            case 0:
                this.bar.show();
                return;
            case 1:
                this.bar.hide();
                return;
            case 2:
                this.bar.hide();
                return;
            default:
                this.bar.show();
                return;
        }
    }
}
