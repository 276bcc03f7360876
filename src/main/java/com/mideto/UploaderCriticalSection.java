package com.mideto;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * A SynchronizationGuard critical section for one Uploader call; that call reads Uploader's
 * private event store, so execute returns null.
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
        // Mode 0 is for hasPendingEventsFor; every other mode value for loadBatch.
        switch (mode) {
            case 0:
                // eventStore.hasPendingEventsFor is private to Uploader; nothing to call.
                return null;
            default:
                // eventStore.loadBatch is private to Uploader; nothing to call.
                return null;
        }
    }
}
