package com.mideto;

import androidx.lifecycle.ComputableLiveData;

/**
 * Runs one of two static ComputableLiveData entry points: kind 0 picks one, and any other value
 * the other.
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
                ComputableLiveData.a(this.liveData);
                return;
            default:
                ComputableLiveData.b(this.liveData);
                return;
        }
    }
}
