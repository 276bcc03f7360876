package com.mideto;

import org.apache.commons.io.function.IORunnable;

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
        // The mode fixed at construction picks the helper that runs the task; every value other
        // than 0 takes the second branch.
        switch (mode) {
            case 0:
                org.apache.commons.io.function.d.j(task);
                return;
            default:
                org.apache.commons.io.function.j.b(task);
                return;
        }
    }
}
