/*
 * A Runnable that forwards a fixed index to the warning box's progress display. It captures the
 * activity and the index when built, so the update can run later on whichever thread executes it.
 */
package com.mideto;

import com.mideto.stm32utils.MainActivity;

public final class ProgressUpdateTask implements Runnable {
    public final MainActivity activity;
    public final int index;

    public ProgressUpdateTask(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // Passes the stored index unchanged to the warning box; the activity's binding must
        // already exist when this runs.
        activity.binding.warningBox.updateProgress(index);
    }
}
