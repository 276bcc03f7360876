/*
 * Executor whose constructor mode picks where each Runnable goes: the main thread, the shared
 * disk-IO executor, or the calling thread.
 */
package com.mideto;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchExecutor implements Executor {
    public final int mode;

    public ArchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch(this.mode) {
            case 0:
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                return;
            case 1:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            default:
                // Any mode other than 0 or 1, negatives included, runs the task synchronously
                // before execute returns.
                runnable.run();
                return;
        }
    }
}
