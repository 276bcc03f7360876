package com.mideto;

import androidx.lifecycle.ComputableLiveData;

/**
 * Runs one of two ComputableLiveData runnables: kind 0 picks the refresh one, and any other value
 * the invalidation one.
 */
public final class LiveDataTask implements Runnable {
    public final int kind;
    public final ComputableLiveData liveData;

    public LiveDataTask(ComputableLiveData computableLiveData, int i) {
        this.kind = i;
        this.liveData = computableLiveData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.liveData.refreshRunnable.run();
                return;
            default:
                this.liveData.invalidationRunnable.run();
                return;
        }
    }
}
