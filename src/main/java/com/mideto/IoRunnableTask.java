package com.mideto;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.Uncheck;

// Runnable adapter for an IORunnable
public final class IoRunnableTask implements Runnable {
    public final int mode;
    public final IORunnable task;

    public IoRunnableTask(IORunnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        // Both branches run the task through Uncheck.run, so the mode fixed at construction does
        // not change the result.
        switch (mode) {
            case 0:
                Uncheck.run(task);
                return;
            default:
                Uncheck.run(task);
                return;
        }
    }
}
