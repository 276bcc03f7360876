package com.mideto;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Runs one Uploader call as a SynchronizationGuard critical section and returns that call's
 * result.
 */
public final class UploaderCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int mode;

    public UploaderCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        this.mode = i;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        // Only mode 0 calls d; every other mode value calls a.
        switch (mode) {
            case 0:
                return Uploader.d(uploader, transportContext);
            default:
                return Uploader.a(uploader, transportContext);
        }
    }
}
