package com.mideto;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Stands for one Uploader call run as a SynchronizationGuard critical section; that call reads
 * Uploader's private event store, so execute returns null.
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
        // Mode 0 stood for hasPendingEventsFor; every other mode value for loadBatch.
        switch (mode) {
            case 0:
                // dropped: eventStore.hasPendingEventsFor (private to Uploader), no public counterpart
                return null;
            default:
                // dropped: eventStore.loadBatch (private to Uploader), no public counterpart
                return null;
        }
    }
}
